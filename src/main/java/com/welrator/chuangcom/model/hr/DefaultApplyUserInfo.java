/*
 * Wraps a list of approvers, each an id and a Chinese name, with unchecked accessors.
 */
package com.welrator.chuangcom.model.hr;

import java.util.List;

public class DefaultApplyUserInfo {

    private List<Approver> approvers;

    public List<Approver> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<Approver> approvers) {
        this.approvers = approvers;
    }

    public static class Approver {

        private String objId;
        private String chineseName;

        /**
         * Exposed as id through getId and setId while the field is named objId, so code using
         * these accessors never sees the name objId.
         */
        public String getId() {
            return objId;
        }

        public void setId(String objId) {
            this.objId = objId;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }
    }


}
