/*
 * Holds one approval record as a mutable bean: merchant, corp, process and instance ids, the
 * request's times, reason and address, the initiator, four numbered approval nodes with candidate
 * ids/names and the final approver's id, name and time, copy recipients, a refund total and image
 * URLs. Two lists attach node status views and detail lines of the inner ReimBurshRecordInfo type.
 * Each getter returns its field and each setter replaces it with no checks, so unset fields stay
 * null and no call order is required.
 */
package com.welrator.chuangcom.model.hr;

import java.util.List;

public class ApproveRecordInfo {

    /**
     * Start and end status are unchecked strings; nothing here requires them to differ or to come
     * from a known set of values.
     */
    private String startStatus;
    private String endStatus;

    public String getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(String startStatus) {
        this.startStatus = startStatus;
    }

    public String getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(String endStatus) {
        this.endStatus = endStatus;
    }

    /**
     * Reads a primitive boolean, so a record whose status was never set reports false rather than
     * null.
     */
    public boolean isMessageStatus() {
        return messageStatus;
    }

    /**
     * The only primitive field in the outer class; every other field is a String or a List that
     * stays null until set.
     */
    public void setMessageStatus(boolean messageStatus) {
        this.messageStatus = messageStatus;
    }

    private boolean messageStatus;

    /**
     * Hands back the stored list itself, so a caller's add or remove changes this record; returns
     * null until a list is set.
     */
    public List<ApproveStatusInfo> getBusinessRecordNodeViews() {
        return businessRecordNodeViews;
    }

    /**
     * Keeps the caller's list by reference, not a copy, so later edits to that list show up here.
     */
    public void setBusinessRecordNodeViews(List<ApproveStatusInfo> businessRecordNodeViews) {
        this.businessRecordNodeViews = businessRecordNodeViews;
    }

    private List<ApproveStatusInfo> businessRecordNodeViews;

    /**
     * Returns the detail lines, whose element type is the inner class at the end of this class;
     * same sharing and null rules as the node views.
     */
    public List<ReimBurshRecordInfo> getBusinessRecordDetails() {
        return businessRecordDetails;
    }

    /**
     * Because the element type is a non-static inner class, each element must be created through
     * an existing ApproveRecordInfo.
     */
    public void setBusinessRecordDetails(List<ReimBurshRecordInfo> businessRecordDetails) {
        this.businessRecordDetails = businessRecordDetails;
    }

    private List<ReimBurshRecordInfo> businessRecordDetails;
    /**
     * The identifiers below are plain strings with no format rule; empty strings and null are both
     * stored as given.
     */
    private String id;
    private String merchantNo;
    private String corpNo;
    private String approveProcessId;
    private String businessType;
    private String nodeKey;
    private String rulerId;
    private String rulerName;
    /**
     * Work type, swap and ruler fields are independent strings; setting swapType does not set or
     * clear swapRulerId.
     */
    private String extraWorkType;
    private String swapType;
    private String swapRulerId;

    private String calStatus;
    /**
     * Start, end and timeNum are text, so this class never checks that the end follows the start
     * or that timeNum matches the span; callers must parse them to compare.
     */
    private String startTime;
    private String endTime;
    private String timeNum;
    private String address;
    private String reason;
    /**
     * Initiator id, name and department name are set separately, so they can fall out of step if
     * only one is updated.
     */
    private String initiateId;
    private String initiateName;
    private String initiateDeptName;
    /**
     * Approvers sit in four fixed numbered slots, each an ids string paired with a names string; a
     * fifth node needs new fields and accessors, and nothing keeps a slot's ids and names in step.
     */
    private String approveIdsNode1;
    private String approveNamesNode1;
    private String approveIdsNode2;
    private String approveNamesNode2;
    private String approveIdsNode3;
    private String approveNamesNode3;
    private String approveIdsNode4;
    private String approveNamesNode4;

    /**
     * Each node's final approver is spread over a time, an id and a name field; setting one leaves
     * the other two as they were.
     */
    private String finalApproveTimeNode1;
    private String finalApproveTimeNode2;
    private String finalApproveTimeNode3;
    private String finalApproveTimeNode4;
    private String finalApproveIdNode1;
    private String finalApproveNameNode1;
    private String finalApproveIdNode2;
    private String finalApproveNameNode2;
    private String finalApproveIdNode3;
    private String finalApproveNameNode3;
    private String finalApproveIdNode4;
    private String finalApproveNameNode4;
    /**
     * The total is text and is not computed from the detail lines, so it matches their amounts
     * only if the setter is given a matching value.
     */
    private String refundMoneyAll;

    /**
     * Copy recipients use the same paired ids/names pattern as the approver slots.
     */
    private String copyIds;
    private String copyNames;
    private String branch;
    private String branchNum;
    /**
     * Create and update times are stored as given; no setter stamps them automatically.
     */
    private String createTime;
    private String updateTime;
    private String processInstanceId;

    /**
     * All image URLs share one string; this class does not split it into separate URLs.
     */
    private String imageUrls;

    /**
     * The four node time accessors are independent, so a later node's time can be set while
     * earlier nodes stay null.
     */
    public String getFinalApproveTimeNode1() {
        return finalApproveTimeNode1;
    }

    public void setFinalApproveTimeNode1(String finalApproveTimeNode1) {
        this.finalApproveTimeNode1 = finalApproveTimeNode1;
    }

    public String getFinalApproveTimeNode2() {
        return finalApproveTimeNode2;
    }

    public void setFinalApproveTimeNode2(String finalApproveTimeNode2) {
        this.finalApproveTimeNode2 = finalApproveTimeNode2;
    }

    public String getFinalApproveTimeNode3() {
        return finalApproveTimeNode3;
    }

    public void setFinalApproveTimeNode3(String finalApproveTimeNode3) {
        this.finalApproveTimeNode3 = finalApproveTimeNode3;
    }

    public String getFinalApproveTimeNode4() {
        return finalApproveTimeNode4;
    }

    public void setFinalApproveTimeNode4(String finalApproveTimeNode4) {
        this.finalApproveTimeNode4 = finalApproveTimeNode4;
    }

    /**
     * Declared between methods; its accessors near the end of the class behave like every other
     * String pair.
     */
    private String refundDate;

    /**
     * Record id, unrelated by code to processInstanceId or approveProcessId; each is set on its
     * own.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getApproveProcessId() {
        return approveProcessId;
    }

    public void setApproveProcessId(String approveProcessId) {
        this.approveProcessId = approveProcessId;
    }

    /**
     * Business type stays raw text; it is not converted to ApplyType here.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getNodeKey() {
        return nodeKey;
    }

    public void setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    public String getRulerId() {
        return rulerId;
    }

    public void setRulerId(String rulerId) {
        this.rulerId = rulerId;
    }

    public String getRulerName() {
        return rulerName;
    }

    public void setRulerName(String rulerName) {
        this.rulerName = rulerName;
    }

    public String getExtraWorkType() {
        return extraWorkType;
    }

    public void setExtraWorkType(String extraWorkType) {
        this.extraWorkType = extraWorkType;
    }

    public String getSwapType() {
        return swapType;
    }

    public void setSwapType(String swapType) {
        this.swapType = swapType;
    }

    public String getSwapRulerId() {
        return swapRulerId;
    }

    public void setSwapRulerId(String swapRulerId) {
        this.swapRulerId = swapRulerId;
    }

    /**
     * calStatus is stored as given; no allowed set of values is checked.
     */
    public String getCalStatus() {
        return calStatus;
    }

    public void setCalStatus(String calStatus) {
        this.calStatus = calStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(String timeNum) {
        this.timeNum = timeNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getInitiateId() {
        return initiateId;
    }

    public void setInitiateId(String initiateId) {
        this.initiateId = initiateId;
    }

    public String getInitiateName() {
        return initiateName;
    }

    public void setInitiateName(String initiateName) {
        this.initiateName = initiateName;
    }

    public String getInitiateDeptName() {
        return initiateDeptName;
    }

    public void setInitiateDeptName(String initiateDeptName) {
        this.initiateDeptName = initiateDeptName;
    }

    /**
     * Returns node 1's ids string exactly as set; no splitting or trimming is done.
     */
    public String getApproveIdsNode1() {
        return approveIdsNode1;
    }

    public void setApproveIdsNode1(String approveIdsNode1) {
        this.approveIdsNode1 = approveIdsNode1;
    }

    public String getApproveNamesNode1() {
        return approveNamesNode1;
    }

    public void setApproveNamesNode1(String approveNamesNode1) {
        this.approveNamesNode1 = approveNamesNode1;
    }

    public String getApproveIdsNode2() {
        return approveIdsNode2;
    }

    public void setApproveIdsNode2(String approveIdsNode2) {
        this.approveIdsNode2 = approveIdsNode2;
    }

    public String getApproveNamesNode2() {
        return approveNamesNode2;
    }

    public void setApproveNamesNode2(String approveNamesNode2) {
        this.approveNamesNode2 = approveNamesNode2;
    }

    public String getApproveIdsNode3() {
        return approveIdsNode3;
    }

    public void setApproveIdsNode3(String approveIdsNode3) {
        this.approveIdsNode3 = approveIdsNode3;
    }

    public String getApproveNamesNode3() {
        return approveNamesNode3;
    }

    public void setApproveNamesNode3(String approveNamesNode3) {
        this.approveNamesNode3 = approveNamesNode3;
    }

    public String getApproveIdsNode4() {
        return approveIdsNode4;
    }

    public void setApproveIdsNode4(String approveIdsNode4) {
        this.approveIdsNode4 = approveIdsNode4;
    }

    /**
     * Node 4 is the last slot; there is no accessor for a higher node number.
     */
    public String getApproveNamesNode4() {
        return approveNamesNode4;
    }

    public void setApproveNamesNode4(String approveNamesNode4) {
        this.approveNamesNode4 = approveNamesNode4;
    }

    public String getCopyIds() {
        return copyIds;
    }

    public void setCopyIds(String copyIds) {
        this.copyIds = copyIds;
    }

    public String getCopyNames() {
        return copyNames;
    }

    public void setCopyNames(String copyNames) {
        this.copyNames = copyNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(String branchNum) {
        this.branchNum = branchNum;
    }

    /**
     * Process instance id is kept apart from approveProcessId; both must be set separately when a
     * record is built.
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    /**
     * Final approver id of node 1, independent of approveIdsNode1, so it is not checked to be one
     * of that node's candidates.
     */
    public String getFinalApproveIdNode1() {
        return finalApproveIdNode1;
    }

    public void setFinalApproveIdNode1(String finalApproveIdNode1) {
        this.finalApproveIdNode1 = finalApproveIdNode1;
    }

    public String getFinalApproveNameNode1() {
        return finalApproveNameNode1;
    }

    public void setFinalApproveNameNode1(String finalApproveNameNode1) {
        this.finalApproveNameNode1 = finalApproveNameNode1;
    }

    public String getFinalApproveIdNode2() {
        return finalApproveIdNode2;
    }

    public void setFinalApproveIdNode2(String finalApproveIdNode2) {
        this.finalApproveIdNode2 = finalApproveIdNode2;
    }

    public String getFinalApproveNameNode2() {
        return finalApproveNameNode2;
    }

    public void setFinalApproveNameNode2(String finalApproveNameNode2) {
        this.finalApproveNameNode2 = finalApproveNameNode2;
    }

    public String getFinalApproveIdNode3() {
        return finalApproveIdNode3;
    }

    public void setFinalApproveIdNode3(String finalApproveIdNode3) {
        this.finalApproveIdNode3 = finalApproveIdNode3;
    }

    public String getFinalApproveNameNode3() {
        return finalApproveNameNode3;
    }

    public void setFinalApproveNameNode3(String finalApproveNameNode3) {
        this.finalApproveNameNode3 = finalApproveNameNode3;
    }

    public String getFinalApproveIdNode4() {
        return finalApproveIdNode4;
    }

    public void setFinalApproveIdNode4(String finalApproveIdNode4) {
        this.finalApproveIdNode4 = finalApproveIdNode4;
    }

    public String getFinalApproveNameNode4() {
        return finalApproveNameNode4;
    }

    public void setFinalApproveNameNode4(String finalApproveNameNode4) {
        this.finalApproveNameNode4 = finalApproveNameNode4;
    }

    public String getRefundMoneyAll() {
        return refundMoneyAll;
    }

    public void setRefundMoneyAll(String refundMoneyAll) {
        this.refundMoneyAll = refundMoneyAll;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance, for example record.new
     * ReimBurshRecordInfo(), and each line keeps a reference to that record.
     */
    public class ReimBurshRecordInfo {
        /**
         * Amount is text, so summing lines means parsing each one; a blank or non-numeric value is
         * stored without complaint.
         */
        private String amount;
        /**
         * Separate string; it is not filled from the enclosing record's id.
         */
        private String businessRecordId;
        private String categoryId;
        /**
         * Date is stored as text with no format check, and remark accepts any string.
         */
        private String date;
        private String remark;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBusinessRecordId() {
            return businessRecordId;
        }

        public void setBusinessRecordId(String businessRecordId) {
            this.businessRecordId = businessRecordId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
