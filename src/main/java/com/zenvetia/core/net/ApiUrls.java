package com.zenvetia.core.net;

/** The app's server addresses. */
public class ApiUrls {
    private static String baseUrl = System.getProperty("zenvetia.server", "https://app.zenvetia.com/");

    public static String getUserBaseUrl() {
        return baseUrl + "user/avatar";
    }
}
