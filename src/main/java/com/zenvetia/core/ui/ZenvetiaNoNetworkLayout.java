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
    private OnRefreshListener listener;

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        picture = new ImageView(context);
        tips = new TextView(context);
        button = new Button(context);
        button.setText("刷新");
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        addView(picture);
        addView(tips);
        addView(button);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setNoNetworkPicture(int resId) {
        picture.setImageResource(resId);
    }

    public void setNoNetworkTips(String text) {
        tips.setText(text);
    }

    public void setButtonVisible(boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
    }
}
