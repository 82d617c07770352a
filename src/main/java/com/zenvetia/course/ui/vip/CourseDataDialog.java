/*
 * Lists a lesson's attachments in a vertical layout, one padded row per attachment labelled by
 * coursePdfName, under the lesson name as title.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.AttachmentEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;

/** A lesson's materials; tapping one opens its file. */
public class CourseDataDialog extends Dialog {
    public CourseDataDialog(Activity activity, int themeResId, CourseEntity course, String from, int position,
            String lessonName, String orderDetailId) {
        super(activity, themeResId);
        setTitle(lessonName);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty attachments list leaves the dialog with only its title.
        for (AttachmentEntity attachment : course.attachments) {
            TextView row = new TextView(activity);
            row.setPadding(40, 30, 40, 30);
            row.setText(attachment.coursePdfName);
            // The tap hands coursePdfUrL to whichever app handles ACTION_VIEW for that URI;
            // nothing is downloaded here.
            row.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(attachment.coursePdfUrL))));
            list.addView(row);
        }
        setContentView(list);
    }
}
