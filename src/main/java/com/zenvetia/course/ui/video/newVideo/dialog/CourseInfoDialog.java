/*
 * Shows an AlertDialog titled with the class name. Its message has one labelled line each for
 * teacher, room and date, and its single button only closes it.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/** A lesson's details: name, teacher, room and date. */
public class CourseInfoDialog {
    public static void showDialog(FragmentActivity activity, String className, String teacher, String room,
            String classDate, String backVideoUrl, String last) {
        new AlertDialog.Builder(activity).setTitle(className)
                .setMessage("老师：" + teacher + "\n房间号：" + room + "\n上课日期：" + classDate)
                .setPositiveButton("知道了", null).show();
    }
}
