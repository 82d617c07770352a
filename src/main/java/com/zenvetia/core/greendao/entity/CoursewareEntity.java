package com.zenvetia.core.greendao.entity;

/** A courseware file of a course package; localPath is set once it is downloaded. */
public class CoursewareEntity {
    public String fileName, type, filePath, localPath;
}
