/*
 * Puts the adapter into a single-choice ListView that makes up the whole dialog.
 */
package com.zenvetia.core.ui.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.zenvetia.core.ui.customView.wheel.WheelTextAdapter;

/** Shows the adapter's items scrolled to selectedIndex; a tapped item is reported and closes the picker. */
public class WheelPickerDialog extends Dialog {
    public interface OnSelectedListener {
        void onSelected(WheelTextAdapter adapter, int index);
    }

    public WheelPickerDialog(Context context, WheelTextAdapter adapter, int selectedIndex, OnSelectedListener listener) {
        super(context);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        // setItemChecked marks the current item, and setSelection scrolls it into view.
        list.setItemChecked(selectedIndex, true);
        list.setSelection(selectedIndex);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Cancelling with back or an outside touch reports nothing; only a tap calls the
            // listener, and only after the dialog is dismissed.
            dismiss();
            listener.onSelected(adapter, position);
        });
        setContentView(list);
    }
}
