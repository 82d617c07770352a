/*
 * Builds platform AlertDialogs from a mutable DialogBuilder: callers set a title, content, content
 * gravity, button labels and click listeners, then call create or build. Setters return nothing,
 * so they are called one by one rather than chained, and most have aliases that forward to one
 * base setter. create hands the stored values to AlertDialog.Builder, makes the dialog build its
 * views, and then applies the gravity to the message view.
 */
package com.zenvetia.core.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class DialogHelper {
    /** A dialog with an optional title and content, and a button for each label given. */
    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String content;
        /**
         * Applied to the message TextView in create, replacing the platform's own alignment even
         * when left at CENTER.
         */
        private int gravity = Gravity.CENTER;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        /**
         * Defaults to true, so the back key cancels the dialog unless this is switched off.
         */
        private boolean cancelable = true;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The resource is resolved against the builder's context at once, so the stored text is
         * fixed when the setter is called.
         */
        public void setTitle(int resId) {
            setTitle(context.getString(resId));
        }

        public void setTitleRes(int resId) {
            setTitle(resId);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentText(String content) {
            setContent(content);
        }

        public void setMessage(String content) {
            setContent(content);
        }

        public void setContentRes(int resId) {
            setContent(context.getString(resId));
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setContentGravity(int gravity) {
            setGravity(gravity);
        }

        public void setPositiveText(String text) {
            positiveText = text;
        }

        public void setPositiveButton(String text) {
            setPositiveText(text);
        }

        public void setPositiveButtonText(String text) {
            setPositiveText(text);
        }

        public void setConfirmText(String text) {
            setPositiveText(text);
        }

        public void setPositiveTextRes(int resId) {
            setPositiveText(context.getString(resId));
        }

        public void setPositiveButtonRes(int resId) {
            setPositiveTextRes(resId);
        }

        public void setNegativeText(String text) {
            negativeText = text;
        }

        public void setNegativeButton(String text) {
            setNegativeText(text);
        }

        public void setNegativeButtonText(String text) {
            setNegativeText(text);
        }

        public void setNegativeTextRes(int resId) {
            setNegativeText(context.getString(resId));
        }

        public void setNegativeButtonRes(int resId) {
            setNegativeTextRes(resId);
        }

        public void setPositiveListener(View.OnClickListener listener) {
            positiveListener = listener;
        }

        public void setPositiveClickListener(View.OnClickListener listener) {
            setPositiveListener(listener);
        }

        public void setNegativeListener(View.OnClickListener listener) {
            negativeListener = listener;
        }

        public void setNegativeClickListener(View.OnClickListener listener) {
            setNegativeListener(listener);
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public Dialog create() {
            // Unset fields stay null; a button whose label is null is not shown, which is how a
            // dialog ends up with one, two or no buttons.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(positiveText, onButton(positiveListener))
                    .setNegativeButton(negativeText, onButton(negativeListener))
                    .setCancelable(cancelable).create();
            // Calling create on the dialog itself builds its content view before show; without it
            // the findViewById below finds nothing and the gravity is never applied.
            dialog.create();
            TextView message = dialog.findViewById(android.R.id.message);
            // A layout without a message view leaves the gravity unset, and the dialog is still
            // returned.
            if (message != null) {
                message.setGravity(gravity);
            }
            return dialog;
        }

        public Dialog build() {
            return create();
        }

        /**
         * A null View listener gives a null platform listener, so the button only dismisses;
         * otherwise the Button found by which is passed on as the clicked View.
         */
        private static DialogInterface.OnClickListener onButton(View.OnClickListener listener) {
            return listener == null ? null
                    : (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
