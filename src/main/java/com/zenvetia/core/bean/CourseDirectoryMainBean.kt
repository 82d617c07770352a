/*
 * The whole course directory: the lesson live now, if any, and the categories with their lessons.
 */
package com.zenvetia.core.bean

class CourseDirectoryMainBean {
    var livingLesson: CourseDirectoryBean? = null
    var resourceList: List<CourseDirectoryCategoryBean>? = null
}
