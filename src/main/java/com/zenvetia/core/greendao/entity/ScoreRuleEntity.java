/*
 * Carries one experience rule exactly as deserialized: Gson fills the private fields by
 * reflection, so the getters are the only way out and there are no setters. Every value, even
 * isOperation and experience, stays a String that callers must parse, and an absent key reads as
 * null.
 */
package com.zenvetia.core.greendao.entity;

/** An experience rule as the server sends it (read with Gson, so the names are its JSON keys). */
public class ScoreRuleEntity {
    private String ruleType;
    private String ruleName;
    private String isOperation;
    private String experienceOperationFormula;
    private String experience;
    private String experienceRemark;

    public String getRuleType() {
        return ruleType;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getIsOperation() {
        return isOperation;
    }

    public String getExperienceOperationFormula() {
        return experienceOperationFormula;
    }

    public String getExperience() {
        return experience;
    }

    public String getExperienceRemark() {
        return experienceRemark;
    }
}
