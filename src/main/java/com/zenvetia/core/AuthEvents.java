/*
 * Has the single constant AUTH_FINISHED, so subscribers match on the AuthEvents type and receive
 * no payload.
 */
package com.zenvetia.core;

/** Posted on EventBus when the one-click auth page is done with. */
public enum AuthEvents {
    AUTH_FINISHED
}
