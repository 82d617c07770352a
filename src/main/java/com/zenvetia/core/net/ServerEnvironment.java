/*
 * The server environments; ApiUrls reads the host property named after the stored one.
 */
package com.zenvetia.core.net;

public enum ServerEnvironment {
    DEBUG, RELEASE, STAGING
}
