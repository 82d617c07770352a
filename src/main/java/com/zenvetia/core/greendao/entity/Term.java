/*
 * Term records as their own type, carrying only IdEntity's fields.
 */
package com.zenvetia.core.greendao.entity;

public class Term extends IdEntity {
}
