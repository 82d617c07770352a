/*
 * Each provider carries a string value that is compared with lesson data;
 * AppNavigator.getVideoSupplier matches only SUNLANDS, whose value is "OWN".
 */
package com.zenvetia.core.bean;

/** The platform a lesson is played on. */
public enum LiveProvider {
    SUNLANDS("OWN"), SUNLND_LIVE_PRO("OWN_LIVE_PRO"), TALK_FUN("TALK_FUN"), RYE_TEACH("RYE_TEACH"), BAI_JIA("BAI_JIA");

    public final String value;

    LiveProvider(String value) {
        this.value = value;
    }
}
