/*
 * Holds one repair order as a Serializable bean: who reported it, where, its status and level, a
 * timestamp string for each stage, the assigned repairers and the costs. Every value is stored and
 * returned as given, since no setter validates, parses or converts. Status, times and costs stay
 * strings that callers must interpret.
 */
package com.welrator.chuangcom.model.repair;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes previously serialized copies fail to deserialize.
 */
public class RepairListItem implements Serializable {
    private String maintenanceNo;
    private String corpNo;
    private String maintenanceLocation;
    private String maintenanceDescription;
    /**
     * Kept as a raw string. RepairStatus.getContent turns a code such as "started" into its
     * display text and returns an empty string for anything it does not know.
     */
    private String maintenanceStatus;
    private String maintenanceLevel;
    private String maintenanceReporterName;
    /**
     * initiateTime and subscribeTime are separate strings with no enforced format, so compare them
     * only after parsing with the format the data uses.
     */
    private String initiateTime;
    private String maintenanceReporterId;
    private String maintenanceResource;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int reject;
    private String maintenanceType;
    private String contactPhone;
    private String subscribeTime;
    /**
     * This class does not link cancelerId with cancelReason, so either may be set without the
     * other.
     */
    private String cancelerId;    //取消人id
    /**
     * A primitive boolean that defaults to false. It is not transient, so it is written out with
     * the rest of the object when serialized and keeps its value through a round trip.
     */
    private boolean flag;         //展开按钮

    private String processInstanceId;     //流程id
    /**
     * A single string holds the pictures, and nothing in this class splits it into separate
     * images.
     */
    private String maintenanceReportPictures;//维修照片(维修确认时)
    private String costType;         //报销方式
    private String repairerPhone;    //维修人电话
    private String repairDescription;//维修描述
    private String maintenancePictures;//维修现场图片
    private String maintenanceResult;//维修结果
    private String problemReason;    //未解决原因
    private String cancelReason;     //取消原因
    /**
     * Serializing this object also serializes the repairer list, which works only if RepairerInfo
     * and the list implementation are serializable.
     */
    private List<RepairerInfo> repairers;//维修人和联系电话信息
    /**
     * Stage times are plain strings, and nothing here parses them or checks that start comes
     * before finish.
     */
    private String startMaintenanceTime; //开始维修时间
    private String finishMaintenanceTime; //完成维修时间
    private String dispatchTaskTime; //派工时间
    private String evaluateMaintenanceTime; //维修评价时间
    private String merchantNo;


    /**
     * Costs are strings, so adding them with + concatenates: "12.5" + "3" gives "12.53", not 15.5.
     * Parse each to a number first.
     */
    private String artificialCost;
    private String materialCost;
    public String getArtificialCost() {
        return artificialCost;
    }
    public void setArtificialCost(String artificialCost) {
        this.artificialCost = artificialCost;
    }
    public String getMaterialCost() {
        return materialCost;
    }
    public void setMaterialCost(String materialCost) {
        this.materialCost = materialCost;
    }
    public String getCancelerId() {
        return cancelerId;
    }
    public void setCancelerId(String cancelerId) {
        this.cancelerId = cancelerId;
    }
    /**
     * The boolean getter uses the is prefix, so bean tools see a property named flag.
     */
    public boolean isFlag() {
        return flag;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public String getStartMaintenanceTime() {
        return startMaintenanceTime;
    }
    public void setStartMaintenanceTime(String startMaintenanceTime) {
        this.startMaintenanceTime = startMaintenanceTime;
    }
    public String getFinishMaintenanceTime() {
        return finishMaintenanceTime;
    }
    public void setFinishMaintenanceTime(String finishMaintenanceTime) {
        this.finishMaintenanceTime = finishMaintenanceTime;
    }
    public String getDispatchTaskTime() {
        return dispatchTaskTime;
    }
    public void setDispatchTaskTime(String dispatchTaskTime) {
        this.dispatchTaskTime = dispatchTaskTime;
    }
    public String getEvaluateMaintenanceTime() {
        return evaluateMaintenanceTime;
    }
    public void setEvaluateMaintenanceTime(String evaluateMaintenanceTime) {
        this.evaluateMaintenanceTime = evaluateMaintenanceTime;
    }
    public String getCancelReason() {
        return cancelReason;
    }
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
    public String getProblemReason() {
        return problemReason;
    }
    public void setProblemReason(String problemReason) {
        this.problemReason = problemReason;
    }
    public String getMaintenanceResult() {
        return maintenanceResult;
    }
    public void setMaintenanceResult(String maintenanceResult) {
        this.maintenanceResult = maintenanceResult;
    }
    public String getMaintenancePictures() {
        return maintenancePictures;
    }
    public void setMaintenancePictures(String maintenancePictures) {
        this.maintenancePictures = maintenancePictures;
    }
    public String getRepairDescription() {
        return repairDescription;
    }
    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }
    public String getRepairerPhone() {
        return repairerPhone;
    }
    public void setRepairerPhone(String repairerPhone) {
        this.repairerPhone = repairerPhone;
    }
    /**
     * Returns the stored list itself, which is null until set. Changes a caller makes to it show
     * up in this object.
     */
    public List<RepairerInfo> getRepairers() {
        return repairers;
    }
    public void setRepairers(List<RepairerInfo> repairers) {
        this.repairers = repairers;
    }

    /**
     * costType is free text, and no enum here limits its values.
     */
    public String getCostType() {
        return costType;
    }
    public void setCostType(String costType) {
        this.costType = costType;
    }
    public String getMaintenanceReportPictures() {
        return maintenanceReportPictures;
    }
    public void setMaintenanceReportPictures(String maintenanceReportPictures) {
        this.maintenanceReportPictures = maintenanceReportPictures;
    }
    public String getProcessInstanceId() {
        return processInstanceId;
    }
    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getMaintenanceLocation() {
        return maintenanceLocation;
    }
    public void setMaintenanceLocation(String maintenanceLocation) {
        this.maintenanceLocation = maintenanceLocation;
    }
    public String getInitiateTime() {
        return initiateTime;
    }
    public void setInitiateTime(String initiateTime) {
        this.initiateTime = initiateTime;
    }
    public String getMaintenanceReporterId() {
        return maintenanceReporterId;
    }
    public void setMaintenanceReporterId(String maintenanceReporterId) {
        this.maintenanceReporterId = maintenanceReporterId;
    }
    public String getSubscribeTime() {
        return subscribeTime;
    }
    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }
    public String getMaintenanceResource() {
        return maintenanceResource;
    }
    public void setMaintenanceResource(String maintenanceResource) {
        this.maintenanceResource = maintenanceResource;
    }
    public String getMaintenanceLevel() {
        return maintenanceLevel;
    }
    public void setMaintenanceLevel(String maintenanceLevel) {
        this.maintenanceLevel = maintenanceLevel;
    }
    public String getCorpNo() {
        return corpNo;
    }
    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }
    public String getMaintenanceNo() {
        return maintenanceNo;
    }
    public void setMaintenanceNo(String maintenanceNo) {
        this.maintenanceNo = maintenanceNo;
    }
    public String getMaintenanceDescription() {
        return maintenanceDescription;
    }
    public void setMaintenanceDescription(String maintenanceDescription) {
        this.maintenanceDescription = maintenanceDescription;
    }
    public String getMaintenanceStatus() {
        return maintenanceStatus;
    }
    public void setMaintenanceStatus(String maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }
    /**
     * Returns 0 when setReject was never called.
     */
    public int getReject() {
        return reject;
    }
    public void setReject(int reject) {
        this.reject = reject;
    }
    public String getMaintenanceType() {
        return maintenanceType;
    }
    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }
    public String getContactPhone() {
        return contactPhone;
    }
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
    public String getMaintenanceReporterName() {
        return maintenanceReporterName;
    }
    public void setMaintenanceReporterName(String maintenanceReporterName) {
        this.maintenanceReporterName = maintenanceReporterName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    /**
     * Like the other setters, this accepts null without complaint, and the getter then returns
     * null.
     */
    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }



}
