/*
 * A CompoundButton whose click handling runs the listener before it toggles.
 */
package com.zenvetia.core.ui.customView.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch: a tap toggles its checked state. */
public class SwitchButton extends CompoundButton {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The click listener sees the state before the tap (the debug screen stores its opposite); then it toggles. */
    @Override
    public boolean performClick() {
        // callOnClick runs only the click listener, without the click sound or accessibility event
        // that View.performClick sends.
        boolean handled = callOnClick();
        toggle();
        return handled;
    }
}
