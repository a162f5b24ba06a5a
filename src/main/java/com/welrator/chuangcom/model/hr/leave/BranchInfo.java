/*
 * Models the response that describes an approval flow: a status code and message, branch values
 * sent back with the application, and the ordered list of nodes. Each node has a candidate type
 * and a list of persons. Persons can be edited on the client, marked as default or as the add
 * button, and compare equal by employee id, so lists can find and remove them.
 */
package com.welrator.chuangcom.model.hr.leave;

import java.io.Serializable;
import java.util.List;

/**
 * 审批流程的节点（该接口直接返回 code/message/allNodes/branch/branchNum）。
 * branch、branchNum 原样随申请提交。
 */
public class BranchInfo {
    private String code;
    private String message;
    private String branch;
    private String branchNum;
    /**
     * Nodes stay in list order, and each node carries its own list of persons.
     */
    private List<AllNodesBean> allNodes;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchNum() {
        return branchNum;
    }

    public List<AllNodesBean> getAllNodes() {
        return allNodes;
    }

    /**
     * 一个节点。candidateType: "0" 发起人, "1" 审批人, "2" 抄送人。
     */
    public static class AllNodesBean implements Serializable {
        private String candidateType;
        private List<PersonsBean> persons;

        public String getCandidateType() {
            return candidateType;
        }

        public List<PersonsBean> getPersons() {
            return persons;
        }

        /**
         * Replaces the whole persons list instead of editing it in place.
         */
        public void setPersons(List<PersonsBean> persons) {
            this.persons = persons;
        }

        /**
         * 节点上的人员。isDefault 表示服务器给定（不能删除），isAdd 表示列表末尾的“添加”按钮。
         * 两个人员的 employeeId 相同即视为同一人。
         */
        public static class PersonsBean implements Serializable {
            private String employeeId;
            private String chineseName;
            private boolean isDefault;
            private boolean isAdd;

            public String getEmployeeId() {
                return employeeId;
            }

            public void setEmployeeId(String employeeId) {
                this.employeeId = employeeId;
            }

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public boolean isDefault() {
                return isDefault;
            }

            public void setDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }

            public boolean isAdd() {
                return isAdd;
            }

            public void setAdd(boolean isAdd) {
                this.isAdd = isAdd;
            }

            /**
             * Equality depends only on employeeId. Two beans with id "e1" are equal even if their
             * names or flags differ, so contains or remove on a list matches either one.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // instanceof also rejects null, and a subclass instance can compare equal. A bean
                // whose id is null equals only itself.
                if (!(o instanceof PersonsBean) || employeeId == null) {
                    return false;
                }
                return employeeId.equals(((PersonsBean) o).employeeId);
            }

            @Override
            public int hashCode() {
                // Agrees with equals: a null id falls back to the identity hash, matching equality
                // only to itself. Changing employeeId after the bean is put in a hash set changes
                // its hash, so the set would no longer find it.
                return employeeId == null ? System.identityHashCode(this) : employeeId.hashCode();
            }
        }
    }
}
