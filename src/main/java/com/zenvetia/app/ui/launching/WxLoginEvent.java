/*
 * Holds a single code string, set once in the constructor and read with getCode.
 */
package com.zenvetia.app.ui.launching;

/** Posted on EventBus with the code WeChat returns after the user authorises login. */
public class WxLoginEvent {
    private final String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
