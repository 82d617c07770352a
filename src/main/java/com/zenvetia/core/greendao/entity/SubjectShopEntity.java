/*
 * A subject's name, id and int live status as plain mutable public fields.
 */
package com.zenvetia.core.greendao.entity;

public class SubjectShopEntity {
    public String subjectName;
    public int liveStatus;
    public long subjectId;
}
