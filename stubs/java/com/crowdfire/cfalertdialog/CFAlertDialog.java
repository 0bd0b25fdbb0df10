// Stand-in for the CFAlertDialog library (com.crowdfire.cfalertdialog), not served here. Its Builder hands
// on to androidx.appcompat's AlertDialog: title, icon, single-choice items and the button work as there;
// the BOTTOM_SHEET style puts the dialog at the bottom of the screen.
package com.crowdfire.cfalertdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

public class CFAlertDialog {

    public enum CFAlertStyle { ALERT, BOTTOM_SHEET }

    public enum CFAlertActionStyle { DEFAULT }

    public enum CFAlertActionAlignment { END }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private CFAlertStyle style = CFAlertStyle.ALERT;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            builder.setIcon(icon);
            return this;
        }

        public Builder setSingleChoiceItems(String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        // The colours, style and alignment only change how the library draws its button; the plain
        // dialog button is used for every value.
        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle actionStyle,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = builder.create();
            if (style == CFAlertStyle.BOTTOM_SHEET && dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            return dialog;
        }
    }
}
