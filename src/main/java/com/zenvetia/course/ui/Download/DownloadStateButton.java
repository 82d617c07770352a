/*
 * Renders a replay's download state in a TextView. Every setter stores its value and calls
 * refresh, which picks the background colour and text from the state's ordinal.
 */
package com.zenvetia.course.ui.Download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The download state of a replay: a colour per state, and its label or the progress in per cent. */
public class DownloadStateButton extends TextView {
    /**
     * The order of these constants is the index into LABELS and COLORS, so a new state needs an
     * entry in both arrays.
     */
    public enum Status { INITIAL, WAIT, START, STOP, DONE, ERROR }

    private static final String[] LABELS = {"下载", "等待中", "下载中", "已暂停", "已下载", "重试"};
    private static final int[] COLORS = {0xFFEEEEEE, 0xFFFFE7A0, 0xFFA0C4FF, 0xFFDDDDDD, 0xFFB7E4C7, 0xFFFFB3A7};
    private Status status = Status.INITIAL;
    private boolean showText = true;
    private int progressRate;

    public DownloadStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        refresh();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        refresh();
    }

    public void setProgressRate(int progressRate) {
        this.progressRate = progressRate;
        refresh();
    }

    private void refresh() {
        setBackgroundColor(COLORS[status.ordinal()]);
        // Only START can show a figure, and only when showText is false; with progress 42 it reads
        // 42%.
        setText(showText || status != Status.START ? LABELS[status.ordinal()] : progressRate + "%");
    }
}
