/*
 * An empty class with no fields or methods.
 */
package com.zenvetia.core.greendao.entity;

public class LessonEntity {
}
