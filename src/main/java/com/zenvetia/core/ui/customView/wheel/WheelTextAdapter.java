/*
 * Adapts a count and per-index text to a list: subclasses supply both, and getView puts the text
 * into a recycled or newly inflated item view.
 */
package com.zenvetia.core.ui.customView.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/** The items of a wheel picker as text; each item shows in itemLayout, whose root is a TextView. */
public abstract class WheelTextAdapter extends BaseAdapter {
    private final Context context;
    private final int itemLayout;

    public WheelTextAdapter(Context context, @LayoutRes int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they don't stay stable when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; a new one gets the parent's layout params without
        // being attached. The root must be a TextView or this cast throws.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false));
        view.setText(getItemText(position));
        return view;
    }
}
