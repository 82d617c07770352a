/*
 * Adds no fields to IdEntity, so an instance carries only its inherited id.
 */
package com.zenvetia.core.greendao.entity;

public class Course extends IdEntity {
}
