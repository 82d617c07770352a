/*
 * Holds one level-table row. gradeCode and experience are primitives that start at 0, and
 * gradeName and iconUrl are strings that start as null. iconUrl has a setter but no getter in this
 * class.
 */
package com.zenvetia.core.greendao.entity;

/** One row of the level table: a grade and the experience it starts at. */
public class ScoreGradeListEntity {
    private int gradeCode;
    private String gradeName;
    /**
     * A float, so a threshold such as 150.5 is stored exactly, and an int experience compared
     * against it is widened to float.
     */
    private float experience;
    private String iconUrl;

    public int getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public float getExperience() {
        return experience;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
