/*
 * Shows one padded TextView with the package name, course name and teacher on their own lines,
 * then the class date and time joined by a space.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.CourseEntity;

/** A lesson's package, name, teacher and time. */
public class CourseInfoDialog extends Dialog {
    public CourseInfoDialog(Activity activity, int themeResId, CourseEntity course, String packageName) {
        super(activity, themeResId);
        TextView text = new TextView(activity);
        text.setPadding(48, 48, 48, 48);
        // String concatenation prints any null field as the word null.
        text.setText(packageName + "\n" + course.courseName + "\n" + course.courseTeacherName + "\n"
                + course.attendClassDate + " " + course.attendClassTime);
        setContentView(text);
    }
}
