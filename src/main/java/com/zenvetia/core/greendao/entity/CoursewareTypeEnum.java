package com.zenvetia.core.greendao.entity;

public enum CoursewareTypeEnum {
    VIDEO("VIDEO");

    public final String type;

    CoursewareTypeEnum(String type) {
        this.type = type;
    }
}
