/*
 * Checks under Robolectric that ExamEntryChecker.checkAccess returns false for subject 汉语言文学 with
 * the arguments 1 and 5001L, and that the refusal is shown as a toast naming that subject.
 */
package com.zenvetia.app.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamEntryCheckerTest {
    @Test
    public void anExpiredServicePeriodKeepsTheStudentOutOfTheExam() {
        assertFalse(ExamEntryChecker.checkAccess(RuntimeEnvironment.getApplication(), 1, "汉语言文学", 5001L));
        assertEquals("汉语言文学的服务期已过，不能参加考试", ShadowToast.getTextOfLatestToast());
    }
}
