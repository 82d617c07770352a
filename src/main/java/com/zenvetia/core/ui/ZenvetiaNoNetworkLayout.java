/*
 * Builds a vertical, centered column in code, with the picture, then the tip, then the button,
 * which a screen fills through the setters.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The page shown in place of content that could not be loaded: a picture, a tip and a refresh button. */
public class ZenvetiaNoNetworkLayout extends LinearLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ImageView picture;
    private final TextView tips;
    private final Button button;

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The picture and the tip stay empty until setNoNetworkPicture and setNoNetworkTips are
        // called.
        addView(picture = new ImageView(context));
        addView(tips = new TextView(context));
        addView(button = new Button(context));
        button.setText("刷新");
    }

    /**
     * Each call replaces the previous handler, and the listener runs on every tap of the button.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        button.setOnClickListener(v -> listener.onRefresh());
    }

    public void setNoNetworkPicture(int resId) {
        picture.setImageResource(resId);
    }

    public void setNoNetworkTips(String text) {
        tips.setText(text);
    }

    /**
     * GONE also removes the button's space, so the column recenters on the picture and the tip.
     */
    public void setButtonVisible(boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
    }
}
