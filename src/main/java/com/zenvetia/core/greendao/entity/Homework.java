/*
 * Adds no fields to IdEntity, so only the inherited id is carried.
 */
package com.zenvetia.core.greendao.entity;

public class Homework extends IdEntity {
}
