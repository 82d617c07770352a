/*
 * Maps each exercise kind to its integer code: real exams 1, chapter exercises 2.
 */
package com.zenvetia.core.bean;

public enum ExerciseTypeEnum {
    REAL_EXAM(1), CHAPTER_EXERCISE(2);

    public final int type;

    ExerciseTypeEnum(int type) {
        this.type = type;
    }
}
