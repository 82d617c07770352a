/*
 * Each kind's type string equals the constant's name, so VIDEO.type matches VIDEO.name(), and
 * ordinal order runs VIDEO 0 to PPT 3.
 */
package com.zenvetia.core.greendao.entity;

/** Courseware kinds in the order of the download page's tabs after "all". */
public enum CoursewareTypeEnum {
    VIDEO("VIDEO"), AUDIO("AUDIO"), PDF("PDF"), PPT("PPT");

    public final String type;

    CoursewareTypeEnum(String type) {
        this.type = type;
    }
}
