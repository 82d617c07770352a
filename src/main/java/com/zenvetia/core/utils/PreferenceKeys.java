/*
 * Key names shared by code that writes and reads PreferenceUtil, so both sides use the same
 * string; the private constructor stops instantiation.
 */
package com.zenvetia.core.utils;

public final class PreferenceKeys {
    public static final String RECORDED_IDS = "recorded_ids";
    public static final String USER_STATE = "user_state";
    public static final String ACCOUNT_STATE = "account_state";
    public static final String USER_CACHE = "user_cache";
    public static final String IS_VIP = "is_vip";

    private PreferenceKeys() {
    }
}
