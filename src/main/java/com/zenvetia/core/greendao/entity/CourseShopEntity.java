/*
 * Carries only the shop's merchantId, which is null until set.
 */
package com.zenvetia.core.greendao.entity;

public class CourseShopEntity {
    public Long merchantId;
}
