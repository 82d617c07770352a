/*
 * Lays out the share sheet at the bottom of the window and wires each target to a listener: every
 * tap first dismisses the sheet, then calls back with the current title text and the constructor's
 * bitmap. Friends and moments pass null for link and image. The title view exists only after
 * onCreate, so setTitle works only once the dialog has been created.
 */
package com.zenvetia.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.core.R;

/**
 * Bottom sheet with the share targets. Mode bit 1 shows WeChat friends, bit 2 WeChat moments; the extra action shows
 * when it has a listener.
 */
public class ShareDialog extends Dialog {
    public interface ExtraActionListener {
        void onExtraAction();
    }

    public interface ShareListener {
        void onShareToFriends(String title, String link, String image, Bitmap bitmap);

        void onShareToMoments(String title, String link, String image, Bitmap bitmap);

        void onCancel();
    }

    private final ExtraActionListener extraActionListener;
    private final ShareListener shareListener;
    private final Bitmap bitmap;
    private final int mode;
    private TextView titleView;

    public ShareDialog(Context context, int theme, ExtraActionListener extraActionListener, ShareListener shareListener,
                       Bitmap bitmap, int mode) {
        super(context, theme);
        this.extraActionListener = extraActionListener;
        this.shareListener = shareListener;
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = findViewById(R.id.share_title);
        View friends = findViewById(R.id.share_friends);
        View moments = findViewById(R.id.share_moments);
        View extra = findViewById(R.id.share_extra);
        // A mode of 3 shows both targets, 1 only friends, 2 only moments, and 0 neither.
        friends.setVisibility((mode & 1) != 0 ? View.VISIBLE : View.GONE);
        moments.setVisibility((mode & 2) != 0 ? View.VISIBLE : View.GONE);
        // The extra target is hidden when there is no listener, so its click handler never runs
        // with a null one.
        extra.setVisibility(extraActionListener != null ? View.VISIBLE : View.GONE);
        friends.setOnClickListener(v -> {
            // The sheet is already gone by the time the listener runs.
            dismiss();
            shareListener.onShareToFriends(title(), null, null, bitmap);
        });
        moments.setOnClickListener(v -> {
            dismiss();
            shareListener.onShareToMoments(title(), null, null, bitmap);
        });
        extra.setOnClickListener(v -> {
            dismiss();
            extraActionListener.onExtraAction();
        });
        findViewById(R.id.share_cancel).setOnClickListener(v -> {
            dismiss();
            shareListener.onCancel();
        });
    }

    private String title() {
        return titleView.getText().toString();
    }

    /**
     * Overrides Dialog's own title so the text lands in the sheet's title view, which title()
     * later reads back.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
