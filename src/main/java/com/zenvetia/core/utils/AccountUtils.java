/*
 * Keeps the signed-in account's profile, session flags and many per-user and per-device settings
 * in the key-value store reached through PreferenceUtil, with one static getter, setter or remover
 * per key. Login data arrives through handleUserResponse, which parses a JSON object into a User
 * and writes its fields. When that user's id differs from the stored one, it first wipes the
 * previous account's preference keys and greenDAO tables. Logout runs the other way: it checks
 * has_login, clears identity and session keys, cancels notifications, calls each
 * SessionClearListener, then opens the login screen through ARouter as a fresh task. The auth
 * token is also cached in a static field, and a session start time is appended to the user URL
 * built here.
 */
package com.zenvetia.core.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.app.DaoSession;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.entity.User;
import com.zenvetia.core.net.ApiUrls;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the two static fields and the preference store are shared by every
 * caller in the process.
 */
public class AccountUtils {
	/**
	 * Set when the class loads and again by resetSessionStartTime; buildUrl appends it to the user
	 * URL, so a reset gives later URLs a different tail than earlier ones for the same user.
	 */
	private static Long sessionStartTime = System.currentTimeMillis();

	/**
	 * 用户登出SESSION被清除时的回调
	 */
	public interface SessionClearListener {
		/**
		 * Called from clearSessionState after has_login has already been removed and notifications
		 * cancelled, once per listener in list order.
		 */
		void onSessionClear();
	}
	/**
	 * 登出清除SESSION时依次通知的回调
	 */
	private static List<SessionClearListener> sessionClearListeners = new ArrayList<>();

	/**
	 * In-memory copy of the user_auth preference; null means it has not been loaded yet. It is
	 * read and written only inside the synchronized setUserAuth and getUserAuth.
	 */
	private static String cachedUserAuth = null;

	public static void resetSessionStartTime() {
		sessionStartTime = System.currentTimeMillis();
	}

	/**
	 * int form of buildUrl; the id becomes text through string concatenation.
	 */
	public static String buildUserUrl(int userId) {
		return buildUrl(userId + "");
	}

	public static String buildUrl(String userId) {
		// Example: base URL B, userId "42" and start time 12345 give B?userId=42&12345; the
		// timestamp is a bare query part with no parameter name.
		return ApiUrls.getUserBaseUrl() + "?userId=" + userId + "&"
				+ sessionStartTime;
	}

	public static String getPalyVideoOnBack(Context context) {
		// Reads the key that clearPlayVideoOnBack removes; returns an empty string when it is
		// unset.
		return PreferenceUtil.getInstance(context).getString("palyVideoOnBack", "");
	}


	public static void clearPlayVideoOnBack(Context context) {
		PreferenceUtil.getInstance(context).remove("palyVideoOnBack");
	}


	public static void setChangeShopDialog(Context context, boolean info) {
		PreferenceUtil.getInstance(context).putBoolean("change_shop_dialog", info);
	}

    /**
     * False until setChangeShopDialog stores true; logout removes the key.
     */
    public static boolean isChangeShopDialog(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("change_shop_dialog", false);
    }



	public static void clearChangeShopDialog(Context context) {
		PreferenceUtil.getInstance(context).remove("change_shop_dialog");
	}


	public static void setDownloadId(Context context, Long downLoadId) {
		PreferenceUtil.getInstance(context).putLong("DOWN_LOAD_ID", downLoadId);
	}

	/**
	 * Called from clearRelatedDatabases when the account changes, alongside the table wipes.
	 */
	public static void clearCoursePackageUpdateTime(Context context) {
		PreferenceUtil.getInstance(context).remove("course_package_update_time");
	}

	/**
	 * Also called from clearRelatedDatabases, next to the course package update time.
	 */
	public static void clearCoursePackageModulesUpdateTime(Context context) {
		PreferenceUtil.getInstance(context).remove("course_package_modules_update_time");
	}

	public static void setCourseTip(Context context, boolean courseTip) {
		PreferenceUtil.getInstance(context).putBoolean("courseTip", courseTip);
	}

	/**
	 * Defaults to true, so the tip shows until setCourseTip(false) is stored; clearUserData
	 * removes the key when a different user signs in.
	 */
	public static boolean isCourseTip(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("courseTip", true);
	}

	public static void clearCourseTip(Context context) {
		PreferenceUtil.getInstance(context).remove("courseTip");
	}

	public static void setTabVoice(Context context, boolean tabVoice) {
		PreferenceUtil.getInstance(context).putBoolean("tabVoice", tabVoice);
	}

	/**
	 * Defaults to true when never set.
	 */
	public static boolean isTabVoice(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("tabVoice", true);
	}

	public static void setTrafficForPhone(Context context, boolean trafficForPhone) {
		PreferenceUtil.getInstance(context).putBoolean("trafficForPhone", trafficForPhone);
	}

	/**
	 * Defaults to false; clearUserData removes it when a different user signs in.
	 */
	public static boolean isTrafficForPhone(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("trafficForPhone", false);
	}

	public static void clearTrafficForPhone(Context context) {
		PreferenceUtil.getInstance(context).remove("trafficForPhone");
	}

	public static void setMessageTip(Context context, boolean messageTip) {
		PreferenceUtil.getInstance(context).putBoolean("messageTip", messageTip);
	}

	/**
	 * Defaults to true when never set.
	 */
	public static boolean isMessageTip(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("messageTip", true);
	}

	public static void setSystemTip(Context context, boolean systemTip) {
		PreferenceUtil.getInstance(context).putBoolean("systemTip", systemTip);
	}

	/**
	 * Defaults to true when never set.
	 */
	public static boolean isSystemTip(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("systemTip", true);
	}

	public static void setClassNumber(Context context, String classnumber) {

		// Uses the value as both the key suffix and the stored value, so the entry acts as a
		// presence marker: setClassNumber("A1") writes "A1" under classNumberA1.
		PreferenceUtil.getInstance(context).putString("classNumber" + classnumber, classnumber);
	}

	public static String getClassNumber(Context context, String current) {
		// Returns current when setClassNumber was called with the same text, otherwise an empty
		// string.
		return PreferenceUtil.getInstance(context).getString("classNumber" + current, "");
	}


	public static String getRemindTime(Context context) {
		// Falls back to a fixed text default when no reminder time is stored; clearUserData
		// removes the key.
		return PreferenceUtil.getInstance(context).getString("remindTime", "关闭");
	}

	public static void clearRemindTime(Context context) {
		PreferenceUtil.getInstance(context).remove("remindTime");
	}


	public static int getUserIntId(Context context) {
		// Reads id as text with "0" as its default and parses it. A stored id of 0 falls back to
		// the visitor id, so visitId "88" yields 88.
		Integer id = Integer.valueOf(PreferenceUtil.getInstance(context).getString("id", "0"));
		if (id == 0) {
			try {
				// When no visitor id exists getVisitId returns null, Integer.valueOf throws
				// NumberFormatException, the catch swallows it and the result stays 0.
				id = Integer.valueOf(getVisitId(context));
			} catch (NumberFormatException e) {
			}
		}
		return id;
	}

	public static String getUserId(Context context) {
		// Prefers the signed-in id; when id is empty it returns the visitor id, which may be null.
		// Several per-user keys in this class are built from this value.
		String id = PreferenceUtil.getInstance(context).getString("id", "");
		if (!TextUtils.isEmpty(id)) {
			return id;
		} else {
			return getVisitId(context);
		}

	}

	public static String getVisitId(Context context) {
		String visitId = PreferenceUtil.getInstance(context).getString("visitId", "");
		if (!TextUtils.isEmpty(visitId)) {
			return visitId;
		}
		// An empty stored visitor id is turned into null, so callers can tell a missing id apart
		// from a value.
		return null;
	}

	public static void clearUserId(Context context) {
		// Called by logout and clearUserData; afterwards getUserId falls back to the visitor id.
		PreferenceUtil.getInstance(context).remove("id");
	}

	public static void setSignUpCourseSyncCalendar(Context context,
                                                   int syncCalendar) {
		PreferenceUtil.getInstance(context).putInt("sign_up_course_sync_calendar", syncCalendar);
	}

	public static int getSignUpCourseSyncCalendar(Context context) {
		// Returns 0 when never set.
		return PreferenceUtil.getInstance(context).getInt("sign_up_course_sync_calendar", 0);
	}

    private static PreferenceUtil getPreferences(Context context) {
        // Shorthand used by several clear methods; it returns the same object as
        // PreferenceUtil.getInstance.
        return PreferenceUtil.getInstance(context);
    }



	/**
	 * Wipes all rows of each greenDAO table listed below, then removes the two course package
	 * timestamps and the teacher qrcode flag.
	 */
	private static void clearRelatedDatabases(Context context) {
        try {
            DaoSession dao = DaoUtil.getDaoSession(context);
            // A null session skips the table wipes, but the preference clears after the try block
            // still run.
            if(dao != null) {
                // If one deleteAll throws SQLiteException, the remaining calls in this block are
                // skipped and control moves to the catch.
                dao.getUserCourseDao().deleteAll();
                dao.getHomeworkDao().deleteAll();
                dao.getNoteDao().deleteAll();
                dao.getLessonDao().deleteAll();
                dao.getMessageDao().deleteAll();
                dao.getPostDao().deleteAll();
                dao.getTeacherDao().deleteAll();
                dao.getVideoRecordDao().deleteAll();
                dao.getQuestionDao().deleteAll();
                dao.getChatMessageDao().deleteAll();
                dao.getTermDao().deleteAll();
                dao.getCourseDownloadDao().deleteAll();
                dao.getExamRecordDao().deleteAll();
                dao.getVodDownloadDao().deleteAll();
                dao.getSubjectDao().deleteAll();
                dao.getCourseDao().deleteAll();
            }
        } catch (SQLiteException e) {
            // The error is logged and reported to Bugly as a caught exception rather than
            // propagated, so saveUserInfo goes on to store the new user.
            Log.e("AccountUtils", "clearRelatedDatabases error");
            CrashReport.postCatchedException(e);
        }

		// Runs whether or not the database step failed.
		clearCoursePackageUpdateTime(context);
		clearCoursePackageModulesUpdateTime(context);
		clearBlockTeacherQrcode(context);
	}

	private static void clearCalendarCache(Context context) {
		// Removes both the cached calendar date and its cache time, so the next account gets no
		// leftover calendar data.
		getPreferences(context).remove("calendar_date");
		getPreferences(context).remove("calendar_cache_time");
	}

	private static void clearClassNameList(Context context) {
		getPreferences(context).remove("classNameList");
	}

	private static void saveClassNameList(Context context,
                                          List<String> classNameList) {
		// Stores the list as a JSON string produced by JsonUtil; clearClassNameList removes it.
		getPreferences(context).putString("classNameList", JsonUtil.toJson(classNameList));
	}

	public static void clearIsPayUser(Context context) {
		getPreferences(context).remove("isPayUser");
	}

	public static String getPushRegId(Context context) {
		// Returns the stored push registration id, or the visitor id (possibly null) when none is
		// stored.
		String regid = PreferenceUtil.getInstance(context).getString("xiaomi_push_regid", "");
		if (!TextUtils.isEmpty(regid)) {
			return regid;
		} else {
			return getVisitId(context);
		}
	}


	public static void clearBlockTeacherQrcode(Context context) {
		PreferenceUtil.getInstance(context).remove("block_teacher_qrcode");
	}




	/**
	 * Removes profile, flag and cache keys of the current account; saveUserInfo calls it only when
	 * the incoming user id differs from the stored one. Keys such as night_mode, country_code and
	 * device_uuid are not in this list and survive the switch.
	 */
	private static void clearUserData(Context context) {
		clearHasLogin(context);
		clearUserId(context);
		clearUserIMId(context);
		clearPhoneNum(context);
		clearAddress(context);
		clearDistrict(context);
		clearBirthday(context);
		clearSex(context);
		clearNickName(context);
		clearUserName(context);
		clearAddress(context);
		clearBirthday(context);
		clearUserMark(context);
		clearCollege(context);
		clearShowCollege(context);
		clearConstellation(context);
		clearHobby(context);
		clearDistrict(context);
		clearImageUrl(context);
		clearVip(context);
		clearIsPayUser(context);
		clearRemindTime(context);
		clearTrafficForPhone(context);
		clearComplaintTemp(context);
		clearCourseTip(context);
		clearUserCache(context);
		clearWatchedVideo(context);
		clearAccountState(context);
		clearUserState(context);
		clearIdentity(context);
		clearRecordedIds(context);
		clearPlayVideoOnBack(context);
		// clearIndicator removes the indicator entry for whatever user key LoginManager reports at
		// this moment.
		clearIndicator(context);
		clearCalendarCache(context);
		clearWatchedVideoCourse(context);
		clearShowOldQuestionTag(context);
		clearClassNameList(context);
		clearYouzanTipDisplay(context);
		clearOrderSum(context);
		clearAbTestKey(context);
	}

	public static void clearUserMark(Context context) {
		PreferenceUtil.getInstance(context).remove("userMark");
	}


	/**
	 * Writes one User into preferences; a null user is ignored. The order matters: clearUserData
	 * removes has_login and id, and the setters below write them again for the new account.
	 */
	private static void saveUserInfo(Context context, User user) {
		if (user == null) {
			return;
		}
		// A null from getUserId also counts as different, so a first login on a device clears any
		// leftover data before storing the user.
		if (!user.getUserID().equals(getUserId(context))) {
			clearUserData(context);
			clearRelatedDatabases(context);
		}
		// logout and logoutWithToast both do nothing until this flag is true.
		setHasLogin(context, true);
		setUserId(context, user.getUserID());
		// Goes through setUserAuth, so the in-memory token cache is replaced together with the
		// stored value.
		setUserAuth(context, user.getUserAuth());
		setUserIMId(context, user.getUserIMID());
		setPhoneNum(context, user.getPhoneNumber());

		setAddress(context, user.getAddress());

		setDistrict(context, user.getAddress());
		setBirthday(context, user.getBirthday());
		setSex(context, user.getSex());
		setNickName(context, user.getNickName());
		setUserName(context, user.getUserName());
		setSignature(context, user.getSignature());
		setImageUrl(context, user.getAvatar());
		setVip(context, user.isVip());
		saveClassNameList(context, user.getClassNameList());
		setOrderSum(context, user.getOrderSum());
	}

	public static void handleUserResponse(Context context, JSONObject json, String storeKey) {
		// Turns the JSONObject back into text so JsonUtil can map it onto User before it is saved.
		saveUserInfo(context, JsonUtil.fromJson(json.toString(), User.class));
	}




	/**
	 * Both token methods lock the class, so a getUserAuth call waits until the cache and the
	 * stored value have both been updated.
	 */
	public static synchronized void setUserAuth(Context context, String userAuth) {
		cachedUserAuth = userAuth;
		PreferenceUtil.getInstance(context).putString("user_auth", userAuth);
	}

	public static synchronized String getUserAuth(Context context) {
		if (cachedUserAuth == null) {
			// The first call reads user_auth, an empty string if absent, and caches it; later
			// calls return the cached value without reading preferences.
			cachedUserAuth = PreferenceUtil.getInstance(context).getString("user_auth", "");
		}
		return cachedUserAuth;
	}

	public static void setUserId(Context context, String userID) {
		// A plain write of the id; it does not touch has_login or the visitor id.
		PreferenceUtil.getInstance(context).putString("id", userID);
	}

	public static void setPhoneNum(Context context, String phoneNum) {
		PreferenceUtil.getInstance(context).putString("phone_num", phoneNum);
	}

	public static String getPhoneNum(Context context) {
		return PreferenceUtil.getInstance(context).getString("phone_num", "");
	}

	/** The account the user signs in with: the mobile number. */
	public static String getLoginAccount(Context context) {
		return getPhoneNum(context);
	}

	public static void clearPhoneNum(Context context) {
		PreferenceUtil.getInstance(context).remove("phone_num");
	}

	public static void setUserName(Context context, String userName) {

		PreferenceUtil.getInstance(context).putString("userName", userName);
	}

	public static String getUserName(Context context) {
		return PreferenceUtil.getInstance(context).getString("userName", "");
	}

	public static void setAddress(Context context, String address) {
		PreferenceUtil.getInstance(context).putString("address", address);
	}

	public static void clearAddress(Context context) {
		PreferenceUtil.getInstance(context).remove("address");
	}

	public static void setBirthday(Context context, String birthday) {
		PreferenceUtil.getInstance(context).putString("birthday", birthday);
	}

	public static void setDistrict(Context context, String district) {
		PreferenceUtil.getInstance(context).putString("district", district);
	}

	public static void clearDistrict(Context context) {
		PreferenceUtil.getInstance(context).remove("district");
	}

	public static void setProvinceId(Context context, long provinceId) {
		PreferenceUtil.getInstance(context).putLong("provinceId", provinceId);
	}

	public static String getLatLng(Context context) {
		// When no location was saved the result is "-1;-1", two -1 values joined by a semicolon.
		return PreferenceUtil.getInstance(context).getString("latlng", "-1;-1");
	}
	public static String getAddress(Context context) {
		return PreferenceUtil.getInstance(context).getString("address", "");
	}


	public static void setOpenedCourseCalendarFlag(Context context, boolean flag) {
		PreferenceUtil.getInstance(context).putBoolean("opened_course_calendar_flag", flag);
	}


	public static boolean isOpenedCourseCalendarFlag(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("opened_course_calendar_flag", false);
	}

	public static int getCollegeId(Context context) {
		// Returns -1 when no college id was stored.
		return PreferenceUtil.getInstance(context).getInt("collegeId", -1);
	}

	public static String getCollege(Context context) {
		return PreferenceUtil.getInstance(context).getString("college", "");
	}

	public static void setCollegeName(Context context, String collegeName) {
		PreferenceUtil.getInstance(context).putString("collegeName", collegeName);
	}

	public static String getCollegeName(Context context) {
		return PreferenceUtil.getInstance(context).getString("collegeName", "");
	}

	public static void clearCollege(Context context) {
		PreferenceUtil.getInstance(context).remove("college");
	}


	public static void setWxCode(Context context, String wxCode) {
		PreferenceUtil.getInstance(context).putString("wx_code", wxCode);
	}

    public static String getWxCode(Context context) {
        return PreferenceUtil.getInstance(context).getString("wx_code", "");
    }

	public static void clearWatchedVideoCourse(Context context) {
		getPreferences(context).remove("watchedVideo");
	}

	public static void setHasWatchedCoupon(Context context, boolean isHasWatchedCoupon) {

		PreferenceUtil.getInstance(context).putBoolean("hasWatchedCoupon", isHasWatchedCoupon);
	}

	public static void clearIndicator(Context context) {
		// The indicator store is per user: its key is indicator_ followed by LoginManager's user
		// key.
		PreferenceUtil.getInstance(context).remove("indicator_" + LoginManager.getInstance().getUserKey());
	}

	public static String getIndicatorJson(Context context) {
		String userKey = LoginManager.getInstance().getUserKey();
        return PreferenceUtil.getInstance(context).getString("indicator_" + userKey, "");
	}

	/**
	 * Sets key to true in the current user's indicator JSON. Example: stored {"a":true} and key
	 * "b" give {"a":true,"b":true}. If the key is already true, nothing is written.
	 */
	public static void markIndicatorFlag(Context context, String key) {
		String oldJson = getIndicatorJson(context);
		JSONObject json;
		try {
			// An empty or malformed stored string fails to parse and is replaced with an empty
			// object, which drops any unreadable content.
			json = new JSONObject(oldJson);
		} catch (JSONException e) {
			json = new JSONObject();
		}
		try {
			// getBoolean throws when the key is missing or not a boolean; that case is swallowed
			// and the flag is written below.
			if (json.getBoolean(key)) {
				return;
			}
		} catch (JSONException e) {
		}
		try {
			json.put(key, true);
		} catch (JSONException e) {
		}
		// The user key is read again here instead of reused from getIndicatorJson, so both reads
		// must return the same key for the read and the write to hit one entry.
		String userKey = LoginManager.getInstance().getUserKey();
		PreferenceUtil.getInstance(context).putString("indicator_" + userKey, json.toString());
	}

	/**
	 * Returns false for an empty store, unparsable JSON, a missing key or a non-boolean value.
	 */
	public static boolean hasIndicatorFlag(Context context, String key) {
		String oldJson = getIndicatorJson(context);
		if (TextUtils.isEmpty(oldJson)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(oldJson);
			return json.getBoolean(key);
		} catch (JSONException e) {
			return false;
		}
	}


	public static boolean isExamQuizzes(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("examQuizzes", false);
	}

	public static void setExamQuizzesShown(Context context) {
		// A one-way flag: nothing in this class sets examQuizzes back to false.
		PreferenceUtil.getInstance(context).putBoolean("examQuizzes", true);
	}

	public static boolean isShowExamGuide(Context context) {
		// Defaults to true, so the guide shows until setShowExamGuide(false) is stored.
		return PreferenceUtil.getInstance(context).getBoolean("SHOW_EXAM_GUIDE", true);
	}

	public static void setShowExamGuide(Context context, boolean shown) {
		PreferenceUtil.getInstance(context).putBoolean("SHOW_EXAM_GUIDE", shown);
	}

	/**
	 * 首次调用时记录礼包弹窗已显示
	 */
	public static boolean hasShownGiftPopup(Context context) {
		// Check-and-set in one call: the first call returns false and stores true, and later calls
		// return true, so the caller shows the popup only on a false result.
		PreferenceUtil prefs = PreferenceUtil.getInstance(context);
		if (prefs.getBoolean("have_show_gift_popup", false)) {
			return true;
		}
		prefs.putBoolean("have_show_gift_popup", true);
		return false;
	}



	public static void setNightMode(Context context, boolean isNight) {
		PreferenceUtil.getInstance(context).putBoolean("night_mode", isNight);
	}

	public static boolean isNightMode(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("night_mode", false);
	}


    public static boolean isPostLikeMeTip(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("postLikeMeTip",true);
    }

	public static void setPostLikeMeTip(Context context, boolean postLikeMeTip) {
		PreferenceUtil.getInstance(context).putBoolean("postLikeMeTip", postLikeMeTip);
	}

	public static boolean isPostPraiseTip(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("postPraiseTip", true);
	}

	public static void setPostPraiseTip(Context context, boolean postPraiseTip) {
		PreferenceUtil.getInstance(context).putBoolean("postPraiseTip", postPraiseTip);
	}






	public static void setLastLoginType(Context context, String loginType) {
		// logout reads this value back to choose the login screen mode.
		PreferenceUtil.getInstance(context).putString("last_login_type", loginType);
	}

	public static String getLastLoginType(Context context) {
		return PreferenceUtil.getInstance(context).getString("last_login_type", "");
	}

	public static void setSmsToken(Context context, String value) {
		PreferenceUtil.getInstance(context).putString("smsToken", value);
	}

	public static String getSmsToken(Context context) {
		return PreferenceUtil.getInstance(context).getString("smsToken", "");
	}

	public static void setUserIMId(Context context, String userIMID) {
		PreferenceUtil.getInstance(context).putString("userIMId", userIMID);
	}

	public static void clearUserIMId(Context context) {
        PreferenceUtil.getInstance(context).remove("userIMId");
	}

	/**
	 * 以逗号分隔追加记录的id
	 */
	public static void addRecordedId(Context context, int id) {
		// Appends id to a comma-separated list with no duplicate check. Example: an empty list
		// plus 5 gives "5"; adding 7 then gives "5,7".
		PreferenceUtil prefs = PreferenceUtil.getInstance(context);
		String ids = prefs.getString(PreferenceKeys.RECORDED_IDS, "");
		String newIds = ids + (ids.length() >= 1 ? "," : "") + id;
		prefs.putString(PreferenceKeys.RECORDED_IDS, newIds);
	}

	public static void clearRecordedIds(Context context) {
		PreferenceUtil.getInstance(context).remove(PreferenceKeys.RECORDED_IDS);
	}

	public static void setUserKeyValue(Context context, String value) {
		// The key is the current user id followed by value, and value is stored under it as a
		// per-user presence marker: user "42" and value "x" give key "42x". A null user id becomes
		// the text null in the key.
		PreferenceUtil.getInstance(context).putString(getUserId(context) + value, value);
	}

	public static boolean isUserKeyEmpty(Context context, String key) {
		// True when no marker exists under getUserId() plus key, that is, when setUserKeyValue was
		// never called with that text for this user.
		return TextUtils.isEmpty(PreferenceUtil.getInstance(context).getString(getUserId(context) + key, ""));
	}

	public static void setSignBgUrl(Context context, String imgUrl) {
		PreferenceUtil.getInstance(context).putString("sign_bg_url", imgUrl);
	}

	public static String getSignBgUrl(Context context) {
		return PreferenceUtil.getInstance(context).getString("sign_bg_url", "");
	}


	public static void setSignature(Context context, String signature) {
		PreferenceUtil.getInstance(context).putString("signature", signature);
	}

	public static String getSignature(Context context) {
		return PreferenceUtil.getInstance(context).getString("signature", "");
	}

	public static boolean isUserStateSet(Context context) {
		// Returns false when the key is absent; clearUserData removes it.
		return PreferenceUtil.getInstance(context).getBoolean(PreferenceKeys.USER_STATE, false);
	}

	private static void clearUserState(Context context) {
		PreferenceUtil.getInstance(context).remove(PreferenceKeys.USER_STATE);
	}


	private static void clearAccountState(Context context) {
		PreferenceUtil.getInstance(context).remove(PreferenceKeys.ACCOUNT_STATE);
	}

	public static boolean isAccountStateSet(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean(PreferenceKeys.ACCOUNT_STATE, false);
	}

	public static void clearUserCache(Context context) {
		PreferenceUtil.getInstance(context).remove(PreferenceKeys.USER_CACHE);
	}

	public static void setQuestionEncryptStatus(Context context, Boolean isEncryptStatus) {
		// Stored as a boolean; isQuestionEncryptStatus reads it back and returns true when it was
		// never set.
		PreferenceUtil.getInstance(context).putBoolean("questionencryptStatus", isEncryptStatus);
	}

	public static void setEncryptStatus(Context context, Boolean isEncryptStatus) {
		PreferenceUtil.getInstance(context).putBoolean("encryptStatus", isEncryptStatus);
	}

	public static boolean isQuestionEncryptStatus(Context context) {
        // Defaults to true when never set, like isEncryptStatus.
        return PreferenceUtil.getInstance(context).getBoolean("questionencryptStatus", true);
	}

	public static void setQaStatisticsStatus(Context context, Boolean isAskreportStatus) {
        PreferenceUtil.getInstance(context).putBoolean("qa_statistics_status", isAskreportStatus);
	}

	public static boolean isQaStatisticsStatus(Context context) {
        // Defaults to false when never set.
        return PreferenceUtil.getInstance(context).getBoolean("qa_statistics_status", false);
	}

	public static boolean isEncryptStatus(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("encryptStatus", true);
	}

	public static void setVip(Context context, boolean value) {

		PreferenceUtil.getInstance(context).putBoolean(PreferenceKeys.IS_VIP, value);
	}

	public static boolean isVip(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean(PreferenceKeys.IS_VIP, false);
	}

	public static void clearVip(Context context) {
		PreferenceUtil.getInstance(context).remove(PreferenceKeys.IS_VIP);
	}


	public static void setCountryCode(Context context, String countryCode) {
        PreferenceUtil.getInstance(context).putString("country_code", countryCode);
	}

    public static String getCountryCode(Context context,String defaultValue) {
        // Returns defaultValue when no country code is stored.
        return PreferenceUtil.getInstance(context).getString("country_code", defaultValue);
    }

	public static String getDefaultCountryCode(Context context) {
		// Falls back to the fixed text "CN,86". Neither clearUserData nor logout removes
		// country_code, so the stored choice survives an account switch.
		return getCountryCode(context,"CN,86");
	}

	public static void clearCountryCode(Context context) {
		PreferenceUtil.getInstance(context).remove("country_code");
	}


	public static void setShowCardSequenceTag(Context context, boolean show) {
		PreferenceUtil.getInstance(context).putBoolean("show_card_sequence_tag", show);
	}

	public static boolean isShowCardSequenceTag(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("show_card_sequence_tag", true);
	}


	public static void clearAbTestKey(Context context) {
		PreferenceUtil.getInstance(context).remove("ab_test_key");
	}


	private static void clearSession(Context context) {
		// Calls the full variant; logoutWithToast calls clearSessionState directly with false
		// instead.
		clearSessionState(context, true);
	}


	public static void clearHomeBbsTag(Context context) {
		getPreferences(context).remove("home_bbs_tag");
	}

	/**
	 * Shared tail of both logout paths. has_login is removed first, so the listeners below already
	 * see hasLogin as false and a second logout call returns early.
	 */
	private static void clearSessionState(Context context, boolean full) {
		clearHasLogin(context);


		// Removes the app's shown notifications so none of them still refers to the ended session.
		cancelAllNotifications(context);
		for (SessionClearListener listener : sessionClearListeners) {
			listener.onSessionClear();
		}

		PreferenceUtil prefs = PreferenceUtil.getInstance(context);
		// These session keys are removed only after the listeners have run.
		prefs.remove("change_exam_plan_interval_time");


		clearHomeBbsTag(context);

		prefs.remove("last_sign_time");
	}

	private static void cancelAllNotifications(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/**
	 * 已登录时清除账号信息并跳转到登录页
	 */
	public static void logout(Context context) {
		logout(context, true);
	}

	public static void logout(Context context, boolean full) {
		// Does nothing unless has_login is true, so only the first of repeated calls acts.
		if (!hasLogin(context)) {
			return;
		}
		// Identity and home-learn keys are cleared before clearSession removes has_login.
		clearUserId(context);
		clearAccountState(context);
		clearChangeShopDialog(context);
		clearHomeLearnLastShopId(context);
		clearHomeLearnLastOrderGoodsIdKey(context);
		clearHomeLearnLastSubjectId(context);
		clearSession(context);
		// Read after the clears because last_login_type is not among the removed keys.
		String loginType = getLastLoginType(context);
		// NEW_TASK with CLEAR_TASK starts the login activity as the root of a fresh task and
		// finishes the existing activities, so Back does not return to signed-in screens. pswLogin
		// is true only when the last login type was usernamePswLogin.
		ARouter.getInstance().build("/app/freeloginactivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
				.withBoolean("pswLogin", loginType.equals("usernamePswLogin")).navigation();
	}

	/**
	 * A lighter logout: it clears only the session state, keeping the user id and account state
	 * that logout removes, and passes the toast text to the login screen under the Toast extra.
	 */
	public static void logoutWithToast(Context context, String toast) {
		if (!hasLogin(context)) {
			return;
		}
		clearSessionState(context, false);
		ARouter.getInstance().build("/app/freeloginactivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
				.withString("Toast", toast).navigation();
	}

	public static void setHasLogin(Context context, boolean hasLogin) {
		PreferenceUtil.getInstance(context).putBoolean("has_login", hasLogin);
	}

	public static boolean hasLogin(Context context) {
		// saveUserInfo sets it to true, and clearSessionState and clearUserData remove it; both
		// logout methods check it first.
		return PreferenceUtil.getInstance(context).getBoolean("has_login", false);
	}

	public static void clearHasLogin(Context context) {
		PreferenceUtil.getInstance(context).remove("has_login");
	}

	public static void setShowCollege(Context context, boolean value) {
        PreferenceUtil.getInstance(context).putBoolean("show_college", value);
	}

	public static boolean isShowCollege(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("show_college", true);
	}

	public static void clearShowCollege(Context context) {
		PreferenceUtil.getInstance(context).remove("show_college");
	}

	public static void clearShowOldQuestionTag(Context context) {
		PreferenceUtil.getInstance(context).remove("show_old_question_tag");
	}

	public static void clearHomeLearnLastOrderGoodsIdKey(Context context) {
		PreferenceUtil.getInstance(context).remove("home_learn_last_order_goods_id");
	}

	public static void clearHomeLearnLastShopId(Context context) {
		PreferenceUtil.getInstance(context).remove("home_learn_last_shop_id");
	}

	public static void clearHomeLearnLastSubjectId(Context context) {
		PreferenceUtil.getInstance(context).remove("home_learn_last_subject_id");
	}

	public static void setAddressInfo(Context context, String address) {
		PreferenceUtil.getInstance(context).putString("addressInfo", address);
	}

	public static String getAddressInfo(Context context) {
		return PreferenceUtil.getInstance(context).getString("addressInfo", "");
	}

	public static void setAuthByWx(Context context, boolean authByWx) {
		PreferenceUtil.getInstance(context).putBoolean("auth_by_wx", authByWx);
	}

	public static void setCollegeId(Context context, int collegeId) {
		PreferenceUtil.getInstance(context).putInt("collegeId", collegeId);
	}

	public static void setLastExercisePosition(Context context, String position) {
		// Writes through PreferenceUtil.saveString, while the getter reads the same key with
		// getString.
		PreferenceUtil.getInstance(context).saveString("LAST_EXERCISE_POSITION", position);
	}

	public static String getLastExercisePosition(Context context) {
		return PreferenceUtil.getInstance(context).getString("LAST_EXERCISE_POSITION", "");
	}


	public static String getDistrict(Context context) {

		// Falls back to a fixed text default when no district is stored; getProvinceName and
		// getCityName use the same default.
		return PreferenceUtil.getInstance(context).getString("district", "北京市");
	}

	public static String getProvinceName(Context context) {

		return PreferenceUtil.getInstance(context).getString("provinceName", "北京市");
	}

	public static String getCityName(Context context) {

		return PreferenceUtil.getInstance(context).getString("cityName", "北京市");
	}

	public static void setOrderSum(Context context, int orderSum) {

		PreferenceUtil.getInstance(context).putInt("orderSum", orderSum);
	}

	public static int getOrderSum(Context context) {
        // Returns 0 when never set; clearUserData removes the key.
        return PreferenceUtil.getInstance(context).getInt("orderSum", 0);
	}

	public static void clearOrderSum(Context context) {

		PreferenceUtil.getInstance(context).remove("orderSum");
	}

	
	public static void setImageUrl(Context context, String imgUrl) {
		PreferenceUtil.getInstance(context).putString("imageUrl", imgUrl);
	}
	
	public static String getImageUrl(Context context) {
		return PreferenceUtil.getInstance(context).getString("imageUrl", "");
	}
	
	public static void clearImageUrl(Context context) {
		PreferenceUtil.getInstance(context).remove("imageUrl");
	}

	public static void setNickName(Context context, String nickName) {
		PreferenceUtil.getInstance(context).putString("nickName", nickName);
	}

	public static String getNickName(Context context) {
		return PreferenceUtil.getInstance(context).getString("nickName", "");
	}
	
	public static void clearNickName(Context context) {
		PreferenceUtil.getInstance(context).remove("nickName");
	}
	
	public static void setSex(Context context, String sex) {
		PreferenceUtil.getInstance(context).putString("sex", sex);
	}
	
	public static void clearSex(Context context) {
		PreferenceUtil.getInstance(context).remove("sex");
	}
	
	public static String getSex(Context context) {
		return PreferenceUtil.getInstance(context).getString("sex", "");
	}
	
	public static void clearBirthday(Context context) {
		PreferenceUtil.getInstance(context).remove("birthday");
	}
	public static String getBirthday(Context context) {
		return PreferenceUtil.getInstance(context).getString("birthday", "");
	}
	
	private static void clearIdentity(Context context) {
		PreferenceUtil.getInstance(context).remove("identity");
	}
	
	public static void clearHobby(Context context) {
		PreferenceUtil.getInstance(context).remove("hobby");
	}

	public static void clearUserName(Context context) {

        PreferenceUtil.getInstance(context).remove("userName");
	}
	
	public static void clearConstellation(Context context) {
		PreferenceUtil.getInstance(context).remove("constellation");
	}

	public static void setIsCanLoginFast(Context context, boolean isCanLoginFast) {

        PreferenceUtil.getInstance(context).putBoolean("isCanLoginFast", isCanLoginFast);
		
	}
	
	public static boolean isCanLoginFast(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("isCanLoginFast", false);
	}

	public static String getPageKey(Context context) {
		return PreferenceUtil.getInstance(context).getString("page_key", "");
	}

	public static void clearWatchedVideo(Context context) {

		PreferenceUtil.getInstance(context).remove("watchedVideo");
	}

	public static String getUserMark(Context context) {
		return PreferenceUtil.getInstance(context).getString("userMark", "");
	}

	public static boolean isConfirmUserPrivacy(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("confirm_user_privacy", false);
	}

	public static void setConfirmUserPrivacy(Context context, boolean confirmed) {
		PreferenceUtil.getInstance(context).putBoolean("confirm_user_privacy", confirmed);
	}

	public static boolean isAutomaticNext(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("automatic_next", false);
	}

	public static void setAutomaticNext(Context context, boolean automaticNext) {
		PreferenceUtil.getInstance(context).putBoolean("automatic_next", automaticNext);
	}

	public static void setNumberOfScreenshotsShow(Context context, int num) {
		PreferenceUtil.getInstance(context).putInt("number_of_screenshots_show", num);
	}

	public static int getNumberOfScreenshotsShow(Context context) {

		return PreferenceUtil.getInstance(context).getInt("number_of_screenshots_show", 0);
	}


	private static void clearComplaintTemp(Context context) {

		PreferenceUtil.getInstance(context).remove("complaint_temp");
	}

	public static void setDeviceUuid(Context context, long deviceUuid) {

		PreferenceUtil.getInstance(context).putLong("device_uuid", deviceUuid);
	}

    public static void clearDeviceUuid(Context context) {
        PreferenceUtil.getInstance(context).remove("device_uuid");
    }

	public static long getDeviceUuid(Context context) {
        // Returns -1 when no device uuid has been stored; clearUserData does not remove it.
        return PreferenceUtil.getInstance(context).getLong("device_uuid", -1L);
	}

	public static void clearYouzanTipDisplay(Context context) {
		PreferenceUtil.getInstance(context).remove("is_youzan_tip_display");
	}

	public static void setNotificationTime(Context context, long time) {
		PreferenceUtil.getInstance(context).putLong("notification_time", time);
	}

	public static void clearNotificationTime(Context context) {
		PreferenceUtil.getInstance(context).remove("notification_time");
	}

	public static void setVideoChatAlpha(Context context, float alpha) {
		PreferenceUtil.getInstance(context).putFloat("video_chat_alpha", alpha);
	}

	public static float getVideoChatAlpha(Context context) {
		// Returns 1.0 when no alpha has been stored.
		return PreferenceUtil.getInstance(context).getFloat("video_chat_alpha", 1.0F);
	}

	public static void setVideoChatLines(Context context, int lines) {
		PreferenceUtil.getInstance(context).putInt("video_chat_lines", lines);
	}

	public static int getVideoChatLines(Context context, int defaultLines) {
		// The caller supplies the fallback used when no line count is stored.
		return PreferenceUtil.getInstance(context).getInt("video_chat_lines", defaultLines);
	}

	public static void setLoginAgreementChecked(Context context, boolean checked) {
		PreferenceUtil.getInstance(context).putBoolean("login_agreement_checked", checked);
	}

	public static boolean isLoginAgreementChecked(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("login_agreement_checked", false);
	}

    public static void markValidTermWarningNoticeClosed(Context context,int termID) {
        // The key combines user id and term id, so each user closes the notice per term: user "42"
        // and term 7 give has_valid_term_warning_notice_closed_42_7.
        String key = "has_valid_term_warning_notice_closed_" + AccountUtils.getUserId(context) + "_" + termID;
        PreferenceUtil.getInstance(context).putBoolean(key, true);
	}

    public static boolean isValidTermWarningNoticeClosed(Context context,int termID) {
        // Reads the same per-user, per-term key that markValidTermWarningNoticeClosed writes.
        String key = "has_valid_term_warning_notice_closed_" + AccountUtils.getUserId(context) + "_" + termID;
        return PreferenceUtil.getInstance(context).getBoolean(key, false);
	}

	/**
	 * 返回之前是否已显示过，未显示过时记为已显示
	 */
    public static boolean isValidTermWarningDialogShown(Context context,int termID) {
        // Check-and-set per user and term: the first call for a pair returns false and stores
        // true, and later calls return true.
        String key = "has_valid_term_warning_dialog_showed_" + AccountUtils.getUserId(context) + "_" + termID;
        PreferenceUtil prefs = PreferenceUtil.getInstance(context);
        boolean shown = prefs.getBoolean(key, false);
        if (!shown) {
            prefs.putBoolean(key, true);
        }
        return shown;
	}

	/**
	 * The same once-only pattern, but the state is a single JSON object keyed by term id only, not
	 * by user. Example: with {"3":1} stored, term 3 returns true, while term 4 stores
	 * {"3":1,"4":1} and returns false.
	 */
	public static boolean markPackageExpireNoteShown(Context context, int termID) {
        PreferenceUtil prefs = PreferenceUtil.getInstance(context);
		// An absent entry defaults to the text of an empty object.
		String json = prefs.getString("package_expire_note_showed", new JSONObject().toString());
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optInt yields 0 for a missing key, so terms not yet seen take the else branch.
			int isCurrentTermShown = jsonObject.optInt("" + termID);
			if (isCurrentTermShown == 1) {
				return true;
			} else {
				jsonObject.put("" + termID, 1);
				prefs.putString("package_expire_note_showed", jsonObject.toString());
			}
		} catch (JSONException e) {
			// ignored
		}
		// Reached both after marking a new term and after a JSONException, in which case nothing
		// was stored.
		return false;
	}

    public static boolean isRemindDueToNoticeClosed(Context context,int termId) {
        // Reads the per-user, per-term key that markRemindDueToNoticeClosed writes.
        String termKey = "has_remind_due_to_notice_closed_" + getUserId(context) + "_" + termId;
        return PreferenceUtil.getInstance(context).getBoolean(termKey, false);
	}

	public static void markRemindDueToNoticeClosed(Context context,int termId) {
        String key = "has_remind_due_to_notice_closed_" + AccountUtils.getUserId(context) + "_" + termId;
        PreferenceUtil.getInstance(context).putBoolean(key, true);
	}

	public static boolean isHomeLearnGuideMask(Context context) {
		// Defaults to true, so the guide mask shows until it is set to false.
		return PreferenceUtil.getInstance(context).getBoolean("home_learn_guide_mask", true);
	}

	public static void setHomeLearnGuideMask(Context context,boolean isHomeLearnGuideMask) {
		PreferenceUtil.getInstance(context).putBoolean("home_learn_guide_mask",isHomeLearnGuideMask);
	}

	public static void setHomeLearnLastOrderGoodsId(Context context,String orderGoodsId) {
        PreferenceUtil.getInstance(context).putString("home_learn_last_order_goods_id",orderGoodsId);
	}

	public static String getHomeLearnLastOrderGoodsId(Context context) {
		return PreferenceUtil.getInstance(context).getString("home_learn_last_order_goods_id","");
	}

	public static void setHomeLearnLastShopId(Context context,long shopId) {
        // logout removes this key through clearHomeLearnLastShopId.
        PreferenceUtil.getInstance(context).putLong("home_learn_last_shop_id",shopId);
	}

	public static long getHomeLearnLastShopId(Context context) {
		// Returns 0 when no shop id is stored.
		return PreferenceUtil.getInstance(context).getLong("home_learn_last_shop_id",0L);
	}

	public static void setHomeLearnLastSubjectId(Context context,long subjectId) {
        PreferenceUtil.getInstance(context).putLong("home_learn_last_subject_id",subjectId);
	}

	public static long getHomeLearnLastSubjectId(Context context) {
		// Returns 0 when no subject id is stored; logout removes the key.
		return PreferenceUtil.getInstance(context).getLong("home_learn_last_subject_id", 0L);
	}

	public static String getCourseDirectoryRecyclerView(Context context) {
        return PreferenceUtil.getInstance(context).getString("course_directory_recycler_view","");
	}

	public static void setCourseDirectoryRecyclerView(Context context,String values) {
        PreferenceUtil.getInstance(context).putString("course_directory_recycler_view",values);
	}





	public static String getFromPage(Context context) {
		return PreferenceUtil.getInstance(context).getString("from_page", "");
	}

	public static void setFromPage(Context context,String values) {
		PreferenceUtil.getInstance(context).putString("from_page", values);
	}


	public static void setAbroadPhone(Context context,boolean isOversea) {
        PreferenceUtil.getInstance(context).putBoolean("abroad_phone",isOversea);
	}

	public static void setAbroadChangePhone(Context context,boolean isOversea) {
        PreferenceUtil.getInstance(context).putBoolean("abroad_change_phone",isOversea);
	}

	public static boolean isAbroadPhone(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("abroad_phone",false);
	}

	public static boolean isAbroadChangePhone(Context context) {
		return PreferenceUtil.getInstance(context).getBoolean("abroad_change_phone",false);
	}

}
