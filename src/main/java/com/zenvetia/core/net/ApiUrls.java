/*
 * Builds every server address by appending a path to one host string, which host() reads from
 * system properties on each call, so a change of environment reaches all later calls. The
 * environment itself is stored in preferences and defaults to RELEASE. Some results end in a slash
 * and some don't, so callers must join their paths to match.
 */
package com.zenvetia.core.net;

import com.zenvetia.core.utils.LoginManager;
import com.zenvetia.core.utils.PreferenceUtil;

import java.util.Locale;

/**
 * The app's server addresses. Every host derives from one setting: the system property zenvetia.server (scheme, host
 * and port, e.g. http://host:8080), or zenvetia.server.debug / .release / .staging for one environment only.
 */
public class ApiUrls {
    public static final String[] ENTER_DEBUG = {"personal", "community", "im", "questionBank", "mobile", "order",
            "appServer", "user", "exam", "learnerCenter", "courseEnv", "api", "live", "vod", "homework", "message",
            "push", "pay", "coupon", "score", "sign", "contacts", "protocol", "download", "debug"};
    private static final String ENVIRONMENT_KEY = "server_environment";
    public static String channelCode = "android";

    private static String host() {
        // With STAGING stored, this reads zenvetia.server.staging and falls back to
        // zenvetia.server only when that property is unset.
        String host = System.getProperty("zenvetia.server." + getEnvironment().name().toLowerCase(Locale.ROOT),
                System.getProperty("zenvetia.server"));
        if (host == null) {
            throw new IllegalStateException("No server host set: -Dzenvetia.server=http://host:port");
        }
        return host;
    }

    public static String getDebugUrl(String entry) {
        return host() + "/" + entry + "/";
    }

    public static String getBaseUrl() {
        return host() + "/";
    }

    public static String getAppServer() {
        return host() + "/appServer/";
    }

    public static String getUserBaseUrl() {
        return getAppServer() + "user/avatar";
    }

    public static String getCommunityHost() {
        return host();
    }

    /**
     * Joined to getCommunityHost, which has no trailing slash, this gives host/community/.
     */
    public static String getCommunityPath() {
        return "/community/";
    }

    public static String getIpCourseEnv() {
        return host() + "/courseEnv";
    }

    public static String getExamServer() {
        return host() + "/exam";
    }

    public static String getLearnerCenterDomain() {
        return host() + "/learnerCenter/";
    }

    public static String getZenvetiaApi() {
        return host() + "/api/";
    }

    public static String getPersonalHost() {
        return host() + "/personal";
    }

    public static String getImHost() {
        return host() + "/im";
    }

    public static String getQuestionBankHost() {
        return host() + "/questionBank";
    }

    public static String getMobileHost() {
        return host() + "/mobile";
    }

    public static String getOrderHost() {
        return host() + "/order";
    }

    public static ServerEnvironment getEnvironment() {
        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        return ServerEnvironment.valueOf(preferences().getString(ENVIRONMENT_KEY, ServerEnvironment.RELEASE.name()));
    }

    public static void setEnvironment(ServerEnvironment environment) {
        preferences().putString(ENVIRONMENT_KEY, environment.name());
    }

    /**
     * Reading and writing the environment both go through the Application that LoginManager
     * returns.
     */
    private static PreferenceUtil preferences() {
        return PreferenceUtil.getInstance(LoginManager.getInstance().getApplication());
    }
}
