/*
 * Builds a list dialog of playback choices from its arguments and, when one is tapped, starts
 * video playback for the cached lesson.
 */
package com.zenvetia.core.nodestudy;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.CacheManager;
import com.zenvetia.core.utils.ExamRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks which video of a lesson to watch: the replay, its make-up lesson ("hasMakeUp") or its fragments
 * ("hasFragment" not 0). The lesson is the CourseEntity cached under "ChooseStudyDialog_cache_key".
 */
public class ChooseStudyDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The lesson must be cached under this key before the dialog is created.
        CourseEntity course = (CourseEntity) CacheManager.getInstance().get("ChooseStudyDialog_cache_key");
        List<String> choices = new ArrayList<>();
        choices.add("观看回放");
        // The replay item always comes first, and the other items follow only when their arguments
        // ask for them, so a tapped index maps into choices, not to a fixed position.
        if (requireArguments().getBoolean("hasMakeUp")) {
            choices.add("观看补课");
        }
        if (requireArguments().getInt("hasFragment") != 0) {
            choices.add("观看片段");
        }
        return new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString("packageName"))
                .setItems(choices.toArray(new String[0]), (dialog, which) -> {
                    String choice = choices.get(which);
                    // Choices are matched by their label text, so these labels must stay identical
                    // to the ones added above.
                    if (choice.equals("观看补课")) {
                        // This overwrites a field of the cached lesson itself, so later users of
                        // that object also see the make-up id.
                        course.playWebcastId = course.playWebcastIdForMakeUp;
                    }
                    ExamRouter.startVideo(choice.equals("观看片段") ? "FRAGMENT" : "POINT", course);
                }).create();
    }
}
