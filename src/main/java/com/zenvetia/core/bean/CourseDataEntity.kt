/*
 * Plain holder for one lesson material; every field is nullable and starts as null.
 */
package com.zenvetia.core.bean

/** A material file of a lesson. */
class CourseDataEntity {
    var url: String? = null
    var createTime: String? = null
    var size: Long? = null
    var dataName: String? = null
    var dataId: Long? = null
    var dataType: Int? = null
}
