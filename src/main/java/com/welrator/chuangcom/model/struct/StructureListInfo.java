/*
 * Wraps a list of StructureInfo department nodes in one serializable object; the list is null
 * until set.
 */
package com.welrator.chuangcom.model.struct;

import java.io.Serializable;
import java.util.List;

public class StructureListInfo implements Serializable {

    private List<StructureInfo> infoList;

    public List<StructureInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<StructureInfo> infoList) {
        this.infoList = infoList;
    }
}
