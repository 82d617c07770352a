/*
 * A category row of the directory list: itemType 1 sets it apart from lesson rows (0), and
 * lessonList holds the lessons shown under it.
 */
package com.zenvetia.core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A category of the course directory (resourceType 1-3 recorded, 6-8 live) with its lessons. */
class CourseDirectoryCategoryBean : MultiItemEntity {
    var resourceType: Int? = null
    var resourceName: String? = null
    var resourceId: Long? = null
    var lessonList: MutableList<CourseDirectoryBean>? = null

    override val itemType: Int
        get() = 1
}
