package com.fenmetra.feature.alertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.EditText;

import com.fenmetra.common.TokenHolder;
import com.fenmetra.feature.dialog.BaseAlertDialog;

public class FeatureAlertDialog extends BaseAlertDialog implements DialogWrapper {

    private final EditText editText;

    /**
     * 0 means no theme colour. A parsed colour equal to 0 (transparent black) is treated the same
     * way.
     */
    private int color = 0;

    public FeatureAlertDialog(Context context, TokenHolder tokenHolder) {
        // A plain EditText becomes the dialog's content view.
        this(context, new EditText(context));
    }

    protected FeatureAlertDialog(Context context, EditText editText) {
        super(context);
        this.editText = editText;
        setView(editText);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setMessage(String message) {
        super.setMessage(message);
    }

    @Override
    public void setThemeColor(String themeColor) {
        try {
            // Color.parseColor throws on an unknown string, which leaves the previous colour in
            // place.
            this.color = Color.parseColor(themeColor);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setEditText(String key, String value) {
        editText.setText(value);
    }

    @Override
    public void setIconResource(int icon) {
        setIcon(icon);
    }

    @Override
    public AlertDialog applyTheme() {
        // show() must come first, because AlertDialog creates its buttons only then and getButton
        // returns null before.
        show();
        // Without a theme colour, the dialog is shown with default styling.
        if (color != 0) {
            for (int button : new int[]{BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE}) {
                getButton(button).setTextColor(color);
            }
            editText.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        return this;
    }
}
