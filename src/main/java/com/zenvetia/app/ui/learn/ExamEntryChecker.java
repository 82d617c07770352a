/*
 * Decides entry to an exam from a single flag and shows a toast with the reason when it refuses.
 */
package com.zenvetia.app.ui.learn;

import android.content.Context;

import com.zenvetia.app.R;

import com.zenvetia.core.utils.ToastUtils;

/** Lets a student into an exam only while the order's service period runs. */
public class ExamEntryChecker {
    public static boolean checkAccess(Context context, int isExpired, String secondProjName, long orderDetailId) {
        // Only 1 blocks entry; 0 or any other value lets the student in.
        if (isExpired == 1) {
            ToastUtils.show(context, context.getString(R.string.exam_service_expired, secondProjName));
            return false;
        }
        return true;
    }
}
