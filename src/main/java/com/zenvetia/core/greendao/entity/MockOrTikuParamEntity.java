/*
 * Parameters of a mock exam or check-in card. entranceTest and expired are private with getters
 * only, and isExpired returns the int itself rather than a boolean.
 */
package com.zenvetia.core.greendao.entity;

public class MockOrTikuParamEntity {
    public String statusCode, startTime, endTime, score, secondProjName;
    public Long leftTime;
    public Integer waitDays, mockExamId, completeStatus, currentStudyTime, targetTime, continueDays, beyondPercent,
            totalDays, ifShowStudyResult;
    private boolean entranceTest;
    private int expired;

    public boolean isEntranceTest() {
        return entranceTest;
    }

    public int isExpired() {
        return expired;
    }
}
