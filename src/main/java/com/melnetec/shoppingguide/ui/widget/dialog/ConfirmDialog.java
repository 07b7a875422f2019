/*
 * Builds a two-button dialog on the dialog_confirm layout. The builder creates the dialog at once,
 * and each setter writes straight into its views, so build returns that same instance. A button
 * click calls the given listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. This code
 * does not dismiss the dialog, so that is left to the listener.
 */
package com.melnetec.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;

/**
 * A message with a confirm and a cancel button. A blank label keeps the layout's own.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Private, so dialogs come only through the builder; setContentView runs here so that the
     * setters can find their views.
     */
    private ConfirmDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_confirm);
    }

    public static class ConfirmDialogBuilder {

        private final ConfirmDialog dialog;

        public ConfirmDialogBuilder(Activity activity) {
            dialog = new ConfirmDialog(activity);
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String label, DialogInterface.OnClickListener listener) {
            return setButton(R.id.btn_dialog_positive, label, listener, DialogInterface.BUTTON_POSITIVE);
        }

        public ConfirmDialogBuilder setNegativeButton(String label, DialogInterface.OnClickListener listener) {
            return setButton(R.id.btn_dialog_negative, label, listener, DialogInterface.BUTTON_NEGATIVE);
        }

        private ConfirmDialogBuilder setButton(int id, String label, final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            // An empty or null label keeps the layout's text, but the listener is still attached.
            if (!TextUtils.isEmpty(label)) {
                button.setText(label);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Callers must pass a listener, because it is invoked on click without a null
                    // check.
                    listener.onClick(dialog, which);
                }
            });
            return this;
        }

        public Dialog build() {
            return dialog;
        }
    }
}
