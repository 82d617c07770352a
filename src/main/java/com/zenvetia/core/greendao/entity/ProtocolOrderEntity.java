/*
 * Read-only order data for signing: the private fields have only getters, so they are filled by
 * reflection. serialNo is a primitive long that reads 0 when absent, and isInsurance reads false.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/** An order whose course agreement (and insurance, if insured) the user signs. */
public class ProtocolOrderEntity implements Serializable {
    private long serialNo;
    private String orderTime;
    private boolean isInsurance;
    private String insuranceAgreement;
    private String insuranceMsg;
    private String packageName;
    private String courseAgreement;

    public long getSerialNo() {
        return serialNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    /**
     * Named getIsInsurance after the field, rather than the usual isInsurance form for a boolean.
     */
    public boolean getIsInsurance() {
        return isInsurance;
    }

    public String getInsuranceAgreement() {
        return insuranceAgreement;
    }

    public String getInsuranceMsg() {
        return insuranceMsg;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCourseAgreement() {
        return courseAgreement;
    }
}
