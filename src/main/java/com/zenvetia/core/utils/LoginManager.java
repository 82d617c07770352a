/*
 * A process-wide singleton that holds the Application set by init and reads account state and
 * strings through it.
 */
package com.zenvetia.core.utils;

import android.app.Application;

/** Holds the application for code that has no context of its own, and names the signed-in user. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private Application application;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before the other methods: until then getApplication returns null and getString
     * throws NullPointerException.
     */
    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** The key that per-user preferences are stored under: the user id. */
    public String getUserKey() {
        return AccountUtils.getUserId(application);
    }

    public String getString(int resId) {
        return application.getString(resId);
    }

    public boolean isLoggedIn() {
        return AccountUtils.hasLogin(application);
    }
}
