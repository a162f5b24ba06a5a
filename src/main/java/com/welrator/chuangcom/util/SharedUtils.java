/*
 * Persists the signed-in user's profile, session token and assorted app settings as separate keys
 * in one SharedPreferences file named "chuangCom", opened with mode 0 (MODE_PRIVATE). Every getter
 * and setter reopens that file by name, so all methods share one store, and a value written by any
 * setter is visible to every later getter. getUserInfo and setUserInfo map a UserInfo to and from
 * a subset of these keys. The token, ad, flag, file name and view settings are read and written
 * only through their own methods. clear wipes every key at once.
 */
package com.welrator.chuangcom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.welrator.chuangcom.model.UserInfo;

/**
 * 存储类
 *
 */
public class SharedUtils {

	/**
	 * Builds a fresh UserInfo on every call, so the result is never null. A key that was never
	 * written comes back as an empty string, and the leader flag as false, so a user who has not
	 * been saved yet yields an object of blank fields. The department name is read from the flat
	 * "departmentName" key, while setUserInfo writes it from the nested department object. Corp
	 * id, token and user type are not part of this object.
	 */
	public static UserInfo getUserInfo(Context context) {
		UserInfo userInfo = new UserInfo();
		userInfo.setAddress(getAddress(context));
		userInfo.setCardNo(getCardNo(context));
		userInfo.setChineseName(getName(context));
		userInfo.setCorpNo(getCorpNo(context));
		userInfo.setId(getId(context));
		userInfo.setPhone(getPhone(context));
		userInfo.setMerchantNo(getMerchantNo(context));
		userInfo.setPhotoUrl(getPhotoUrl(context));
		userInfo.setPositionName(getPosition(context));
		userInfo.setDepartmentName(getDepartmentName(context));
		userInfo.setCorpName(getCompanyName(context));
		userInfo.setCorpType(getCropType(context));
		userInfo.setLeader(getIsLeader(context));
		return userInfo;
	}

	/**
	 * Writes each field through its own setter, so every field is a separate synchronous commit
	 * rather than one batched edit, and a null userInfo writes nothing. A null string field clears
	 * its key, because SharedPreferences treats putString with null as a removal; the matching
	 * getter then returns an empty string.
	 */
	public static void setUserInfo(Context context, UserInfo userInfo) {
		if (userInfo != null) {
			setAddress(context, userInfo.getAddress());
			setCardNo(context, userInfo.getCardNo());
			setName(context, userInfo.getChineseName());
			setCorpNo(context, userInfo.getCorpNo());
			setId(context, userInfo.getId());
			setPhone(context, userInfo.getPhone());
			setMerchantNo(context, userInfo.getMerchantNo());
			setPhotoUrl(context, userInfo.getPhotoUrl());
			setPosition(context, userInfo.getPositionName());
			setCompanyName(context, userInfo.getCorpName());
			setCropType(context, userInfo.getCorpType());
			setIsLeader(context, userInfo.isLeader());
			// The department name is only overwritten when a department object is present.
			// Otherwise the name from an earlier save stays in place, and getUserInfo keeps
			// returning it.
			if (userInfo.getDepartment() != null) {
				setDepartmentName(context, userInfo.getDepartment().getDepartName());
			}
		}
	}

	/**
	 * Every setter follows the same pattern: open the shared "chuangCom" file, put one key in a
	 * new editor, and commit. commit writes to disk on the calling thread, and its boolean result
	 * is discarded here, so a failed write is not reported to the caller.
	 */
	public static void setPosition(Context context, String position) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("positionName", position);
		editor.commit();
	}

	/**
	 * Every string getter falls back to an empty string when its key is absent, so callers detect
	 * a missing value by checking for "" rather than null.
	 */
	public static String getPosition(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("positionName", "");
	}

	public static void setDepartmentName(Context context, String departmentName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("departmentName", departmentName);
		editor.commit();
	}

	public static String getDepartmentName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("departmentName", "");
	}

	/**
	 * The token lives outside UserInfo, so setUserInfo never touches it; only setToken or clear
	 * change it.
	 */
	public static String getToken(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("token", "");
	}

	public static void setToken(Context context, String token) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("token", token);
		editor.commit();
	}

	/**
	 * The "usertype" key is independent of the "repairUserType" and "pollingType" keys stored
	 * further down.
	 */
	public static String getUserType(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("usertype", "");
	}

	public static void setUserType(Context context, String usertype) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("usertype", usertype);
		editor.commit();
	}

	/**
	 * The profile photo key "photoUrl" is distinct from the ad image key "adPhotoUrl", so saving
	 * one never replaces the other.
	 */
	public static String getPhotoUrl(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("photoUrl", "");
	}

	public static void setPhotoUrl(Context context, String photoUrl) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("photoUrl", photoUrl);
		editor.commit();
	}

	public static String getAddress(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("address", "");
	}

	public static void setAddress(Context context, String address) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("address", address);
		editor.commit();
	}

	public static String getCardNo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("cardNo", "");
	}

	public static void setCardNo(Context context, String cardNo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("cardNo", cardNo);
		editor.commit();
	}

	public static String getCorpNo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("corpNo", "");
	}

	public static void setCorpNo(Context context, String corpNo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("corpNo", corpNo);
		editor.commit();
	}

	/**
	 * The corp id has its own key and is neither read by getUserInfo nor written by setUserInfo,
	 * unlike the corp number.
	 */
	public static String getCorpId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("corpId", "");
	}

	public static void setCorpId(Context context, String corpId) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("corpId", corpId);
		editor.commit();
	}

	public static void setCompanyName(Context context, String companyName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("companyName", companyName);
		editor.commit();
	}

	public static String getCompanyName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("companyName", "");
	}

	/**
	 * Stored under the key "cropType". setUserInfo passes the corp type here and getUserInfo reads
	 * it back, so any other reader of this value must use the same key spelling.
	 */
	public static void setCropType(Context context, String type) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("cropType", type);
		editor.commit();
	}

	public static String getCropType(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("cropType", "");
	}

	/**
	 * Stored with putBoolean, so reading this key through getString would throw a
	 * ClassCastException.
	 */
	public static void setIsLeader(Context context, boolean isLeader) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("isLeader", isLeader);
		editor.commit();
	}

	/**
	 * Returns false until a value has been stored, which also covers the state right after clear.
	 */
	public static boolean getIsLeader(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		return sharedPreferences.getBoolean("isLeader", false);
	}


	public static String getMerchantNo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("merchantNo", "");
	}

	public static void setMerchantNo(Context context, String merchantNo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("merchantNo", merchantNo);
		editor.commit();
	}

	public static String getPhone(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("phone", "");
	}

	public static void setPhone(Context context, String phone) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("phone", phone);
		editor.commit();
	}

	public static String getName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("name", "");
	}

	public static void setName(Context context, String name) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("name", name);
		editor.commit();
	}

	public static String getId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("id", "");
	}

	public static void setId(Context context, String id) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("id", id);
		editor.commit();
	}

	public static String getFlag(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("flag", "");
	}

	public static void setFlag(Context context, String flag) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("flag", flag);
		editor.commit();
	}

	/**
	 * Removes every key in the file in one commit, not just the UserInfo fields: the token, device
	 * token, ad and view settings go too. Afterwards every string getter returns "", getIsLeader
	 * returns false and isShowDakaView returns true.
	 */
	public static void clear(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

	public static String getAdPhotoUrl(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("adPhotoUrl", "");
	}

	public static void setAdPhotoUrl(Context context, String adPhotoUrl) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("adPhotoUrl", adPhotoUrl);
		editor.commit();
	}

	public static String getAdJumpLink(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("jumpLink", "");
	}

	public static void setAdJumpLink(Context context, String jumpLink) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("jumpLink", jumpLink);
		editor.commit();
	}

	public static String getAdId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("adId", "");
	}

	/**
	 * The ad id uses the "adId" key, separate from the user's "id" key, so saving an ad never
	 * overwrites the user id.
	 */
	public static void setAdId(Context context, String id) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("adId", id);
		editor.commit();
	}

	public static String getFileName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("fileName", "");
	}

	public static void setFileName(Context context, String fileName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("fileName", fileName);
		editor.commit();
	}

	/**
	 * "cardNoStr" is a separate key from "cardNo", and getUserInfo reads only "cardNo".
	 */
	public static String getCardNoStr(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("cardNoStr", "");
	}

	public static void setCardNoStr(Context context, String cardNoStr) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("cardNoStr", cardNoStr);
		editor.commit();
	}

	/**
	 * Stored under "deviceToken", separate from the session "token" key, so setToken and
	 * setDeviceTokenStr never affect each other.
	 */
	public static String getDeviceTokenStr(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		return sharedPreferences.getString("deviceToken", "");
	}

	public static void setDeviceTokenStr(Context context, String deviceToken) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("deviceToken", deviceToken);
		editor.commit();
	}

	public static String getRepairUserType(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		return sharedPreferences.getString("repairUserType", "");
	}

	public static void setRepairUserType(Context context, String repairUserType) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("repairUserType", repairUserType);
		editor.commit();
	}

	public static String getPollingType(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		return sharedPreferences.getString("pollingType", "");
	}

	public static void setPollingType(Context context, String pollingType) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putString("pollingType", pollingType);
		editor.commit();
	}

	/**
	 * Unlike getIsLeader, this defaults to true, so the view counts as shown until false is stored
	 * explicitly, including right after clear.
	 */
	public static boolean isShowDakaView(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		return sharedPreferences.getBoolean("isShow", true);
	}

	public static void setIsShowDakaView(Context context, boolean isShow) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("chuangCom", 0);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("isShow", isShow);
		editor.commit();
	}

}
