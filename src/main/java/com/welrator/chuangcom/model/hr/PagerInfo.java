/*
 * Carries one page of a paged list response as Gson binds it. Each field takes the JSON key named
 * in its @SerializedName, and the page's entries arrive as WfqdInfo objects under "list". Values
 * are only stored and returned, and nothing here computes them or checks them against each other.
 */
package com.welrator.chuangcom.model.hr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * function: 分页对象
 */

public class PagerInfo {
    /**
     * Every field is a boxed type, so a key missing from the JSON leaves it null. Unboxing it
     * directly, as in if (info.getFirstPage()), then throws NullPointerException.
     */
    @SerializedName("firstPage")
    private Boolean mFirstPage;
    @SerializedName("firstResult")
    private Long mFirstResult;
    @SerializedName("lastPage")
    private Boolean mLastPage;
    /**
     * The JSON key, not the field name, decides the binding, so mItemInfo can be renamed freely
     * while getList and setList keep exposing it. Changing the "list" string breaks the mapping.
     */
    @SerializedName("list")
    private List<WfqdInfo> mItemInfo;
    @SerializedName("nextPage")
    private Long mNextPage;
    @SerializedName("pageNo")
    private Long mPageNo;
    @SerializedName("pageSize")
    private Long mPageSize;
    @SerializedName("prePage")
    private Long mPrePage;
    /**
     * totalCount and totalPage are kept as received, and nothing derives totalPage from totalCount
     * and pageSize. So for 45 items at size 20, the 3 must come from the data.
     */
    @SerializedName("totalCount")
    private Long mTotalCount;
    @SerializedName("totalPage")
    private Long mTotalPage;

    public Boolean getFirstPage() {
        return mFirstPage;
    }

    public void setFirstPage(Boolean firstPage) {
        mFirstPage = firstPage;
    }

    public Long getFirstResult() {
        return mFirstResult;
    }

    public void setFirstResult(Long firstResult) {
        mFirstResult = firstResult;
    }

    public Boolean getLastPage() {
        return mLastPage;
    }

    public void setLastPage(Boolean lastPage) {
        mLastPage = lastPage;
    }

    public List<WfqdInfo> getList() {
        return mItemInfo;
    }

    public void setList(List<WfqdInfo> itemInfo) {
        mItemInfo = itemInfo;
    }

    public Long getNextPage() {
        return mNextPage;
    }

    public void setNextPage(Long nextPage) {
        mNextPage = nextPage;
    }

    public Long getPageNo() {
        return mPageNo;
    }

    public void setPageNo(Long pageNo) {
        mPageNo = pageNo;
    }

    public Long getPageSize() {
        return mPageSize;
    }

    public void setPageSize(Long pageSize) {
        mPageSize = pageSize;
    }

    public Long getPrePage() {
        return mPrePage;
    }

    public void setPrePage(Long prePage) {
        mPrePage = prePage;
    }

    public Long getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(Long totalCount) {
        mTotalCount = totalCount;
    }

    public Long getTotalPage() {
        return mTotalPage;
    }

    public void setTotalPage(Long totalPage) {
        mTotalPage = totalPage;
    }
}
