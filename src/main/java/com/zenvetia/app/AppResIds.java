package com.zenvetia.app;

/** Ids of the mock exam row. */
public class AppResIds {
    public static final int mock_time = R.id.mock_time, ll_score = R.id.ll_score,
            mock_item_right_btn = R.id.mock_item_right_btn, score = R.id.score, mock_exam_name = R.id.mock_exam_name;
}
