/*
 * Lets a caller ask its owner to fetch the re-sign information.
 */
package com.zenvetia.app.ui.signin;

public interface SignCardCallback {
    void requestReSignInfo();
}
