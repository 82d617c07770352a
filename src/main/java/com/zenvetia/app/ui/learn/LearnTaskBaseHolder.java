/*
 * Base of the learn cards: subclasses bind one item of type T and report taps through the listener
 * the adapter sets after creation, read back through listener(), which stays null until set.
 */
package com.zenvetia.app.ui.learn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A card of the learn list; taps on its parts are reported to the task listener. */
public abstract class LearnTaskBaseHolder<T> extends RecyclerView.ViewHolder {
    public interface OnTaskClickListener<T> {
        void onTaskClick(String event, T item);
    }

    private OnTaskClickListener<T> listener;

    public LearnTaskBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public OnTaskClickListener<T> listener() {
        return listener;
    }

    public void setOnTaskClickListener(OnTaskClickListener<T> listener) {
        this.listener = listener;
    }
}
