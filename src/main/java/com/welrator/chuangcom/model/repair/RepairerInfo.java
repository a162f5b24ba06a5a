/*
 * Describes a repairer with contact, position, photo and status fields, plus a check flag for
 * selection. Identity goes by repairerId, through equals and hashCode.
 */
package com.welrator.chuangcom.model.repair;

import java.io.Serializable;

/**
 * 维修工。status 为 EmployeeStatus 的编码；check 为界面勾选状态。
 * 两个维修工的 repairerId 相同即视为同一人（用于在不同列表之间匹配）。
 */
public class RepairerInfo implements Serializable {
    private String repairerId;
    private String name;
    private String phone;
    private String positionName;
    private String photoUrl;
    private String status;
    private boolean check;

    public String getRepairerId() {
        return repairerId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Two repairers with id "r7" are equal whatever their check flags, so a checked copy in one
     * list matches the unchecked one in another. A repairer whose id is null equals only the same
     * instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RepairerInfo) || repairerId == null) {
            return false;
        }
        return repairerId.equals(((RepairerInfo) o).repairerId);
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when the id is null, in step with equals.
        return repairerId == null ? System.identityHashCode(this) : repairerId.hashCode();
    }
}
