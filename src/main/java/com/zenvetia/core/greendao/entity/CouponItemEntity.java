/*
 * Read-only coupon data. The fields have getters but no setters or constructor, so they can be
 * filled only by reflection, as JSON parsing does.
 */
package com.zenvetia.core.greendao.entity;

/** A user's coupon as the coupon list hands it to the detail screen (JSON). */
public class CouponItemEntity {
    private String couponStatus;
    private String couponDescrib;
    private String couponType;
    /**
     * Kept as a string; nothing here parses it as a number.
     */
    private String couponValue;
    private String couponNumber;
    /**
     * validBegin, validEnd and useTime are strings, and no date parsing happens in this class.
     */
    private String validBegin;
    private String validEnd;
    private String useTime;

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCouponDescrib() {
        return couponDescrib;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public String getUseTime() {
        return useTime;
    }
}
