/*
 * Holds an ID document type with getters and setters for both fields. Both strings start as null,
 * and being Serializable, the object can be put into a Bundle or intent extra.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/** An ID document type: its code (certType, e.g. "IDCARD") and its label (certTypeValue). */
public class ProtocolLicenseTypeEntity implements Serializable {
    private String certType;
    private String certTypeValue;

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    public void setCertTypeValue(String certTypeValue) {
        this.certTypeValue = certTypeValue;
    }
}
