package com.fenmetra.feature.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Adapts View.OnClickListener to AlertDialog buttons; the listener receives the clicked Button
 * view. AlertDialog dismisses itself after any of these clicks.
 */
public class BaseAlertDialog extends AlertDialog {

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, View.OnClickListener onClick) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> onClick.onClick(getButton(which)));
    }

    public void setNegativeButton(String text, View.OnClickListener onClick) {
        setButton(BUTTON_NEGATIVE, text, (dialog, which) -> onClick.onClick(getButton(which)));
    }

    public void setNeutralButton(String text, View.OnClickListener onClick) {
        setButton(BUTTON_NEUTRAL, text, (dialog, which) -> onClick.onClick(getButton(which)));
    }
}
