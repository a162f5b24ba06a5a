/*
 * Gson maps one item entry onto this bean through SerializedName keys such as applyType, cc, code
 * and noticeCCType, and the class implements Serializable so instances can pass through Java
 * serialization with all their fields.
 */
package com.welrator.chuangcom.model.hr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemInfo implements Serializable {
    @SerializedName("applyType")
    private String mApplyType;
    /**
     * The cc list is stored and returned by reference without copying.
     */
    @SerializedName("cc")
    private List<String> mCc;
    @SerializedName("code")
    private String mCode;
    @SerializedName("description")
    private String mDescription;
    /**
     * Boxed Boolean: null when the key is missing, so a test like if (getEnable()) throws on a
     * missing value.
     */
    @SerializedName("enable")
    private Boolean mEnable;
    @SerializedName("id")
    private String mId;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("name")
    private String mName;
    @SerializedName("noticeCCType")
    private String mNoticeCCType;
    /**
     * Has no SerializedName, so under Gson's default naming it matches a key named srcIds; as a
     * primitive int it stays 0 when absent, unlike the boxed and String fields which stay null.
     */
    private int srcIds;

    public int getSrcIds() {
        return srcIds;
    }

    public void setSrcIds(int srcIds) {
        this.srcIds = srcIds;
    }

    public String getApplyType() {
        return mApplyType;
    }

    public void setApplyType(String applyType) {
        mApplyType = applyType;
    }

    public List<String> getCc() {
        return mCc;
    }

    public void setCc(List<String> cc) {
        mCc = cc;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Boolean getEnable() {
        return mEnable;
    }

    public void setEnable(Boolean enable) {
        mEnable = enable;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNoticeCCType() {
        return mNoticeCCType;
    }

    public void setNoticeCCType(String noticeCCType) {
        mNoticeCCType = noticeCCType;
    }
}
