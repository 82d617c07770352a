/*
 * Holds an order's serial number and its status and datumScope codes, all null until set.
 */
package com.zenvetia.core.greendao.entity;

/** The order the learn page shows. */
public class OrderGoodsEntity {
    public String ordSerialNo;
    public Integer status, datumScope;
}
