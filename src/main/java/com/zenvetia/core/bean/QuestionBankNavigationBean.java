/*
 * Counts for one exercise type of the question bank (papers, total questions and questions done),
 * all starting at 0.
 */
package com.zenvetia.core.bean;

public class QuestionBankNavigationBean {
    public int exerciseType, paperTotal, totalQuestionNum, hasDoneQuestionNum;
}
