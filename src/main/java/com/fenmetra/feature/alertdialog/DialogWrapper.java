package com.fenmetra.feature.alertdialog;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

public interface DialogWrapper {

    void dismiss();

    EditText getEditText();
    void setIcon(Drawable icon);
    void setMessage(String message);
    void setThemeColor(String color);
    void setTitle(String title);
    void setPositiveButton(String text, View.OnClickListener listener);
    void setNegativeButton(String text, View.OnClickListener listener);
    void setEditText(String key, String value);
    void setIconResource(int icon);
    AlertDialog applyTheme();
    void setNeutralButton(String text, View.OnClickListener listener);
}
