/*
 * Wraps an order detail id, boxed as Long so it may be null.
 */
package com.zenvetia.core.greendao.entity;

public class SubjectEntityNew {
    public Long orderDetailId;
}
