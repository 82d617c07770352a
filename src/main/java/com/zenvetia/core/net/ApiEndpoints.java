/*
 * Collects fixed page addresses and endpoint paths shared by several screens.
 */
package com.zenvetia.core.net;

/** Pages the app opens and endpoints named by more than one screen; relative ones resolve against the base URL. */
public class ApiEndpoints {
    /**
     * These two are joined once, when the class first loads, so they keep that moment's host even
     * if the environment changes later; the relative paths below resolve again on every request.
     */
    public static final String SERVICE_AGREEMENT_URL = ApiUrls.getBaseUrl() + "agreement/service.html";
    public static final String PRIVACY_POLICY_URL = ApiUrls.getBaseUrl() + "agreement/privacy.html";
    public static final String FEEDBACK_URL = "mobile_um/userManage/feedback.action";
    public static final String channelEndpoint = "mobile_um/debug/channel.action";
    public static final String userEndpoint = "mobile_um/debug/user.action";
}
