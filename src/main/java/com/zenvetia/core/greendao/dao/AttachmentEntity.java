/*
 * Fields of one course attachment: its name, address, id, file size, creation time and type code.
 */
package com.zenvetia.core.greendao.dao;

/** A material file attached to a course. */
public class AttachmentEntity {
    public String createTime, coursePdfName, coursePdfUrL;
    public Long fileSize, coursePdfId;
    public Integer type;
}
