/*
 * Adds no fields to IdEntity, so an instance holds only the inherited id.
 */
package com.zenvetia.core.greendao.entity;

public class Message extends IdEntity {
}
