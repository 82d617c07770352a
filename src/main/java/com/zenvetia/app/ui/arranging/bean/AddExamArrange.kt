/*
 * An immutable record of one exam arrangement in which every field may be null.
 */
package com.zenvetia.app.ui.arranging.bean

data class AddExamArrange(val subjectName: String?, val difficulty: String?, val labelType: String?, val examTime: String?, val period: String?, val beginDate: String?)
