package com.fenmetra.feature.alertdialog;

import android.accounts.AccountsCompat;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.compat.CompatHelper;

import com.fenmetra.common.AppConfig;
import com.fenmetra.common.ResourceContext;
import com.fenmetra.common.TokenHolder;
import com.fenmetra.core.util.config.ConfigHolder;
import com.fenmetra.feature.dialog.BaseAlertDialog;
import com.fenmetra.feature.helper.DelayUtilTwo;

import java.util.concurrent.atomic.AtomicBoolean;

import mirrorb.android.content.ContentMirror;
import mirrorb.android.ddm.DdmMirror;
import mirrorb.android.view.accessibility.AccessibilityMirror;
import mirrorb.com.android.internal.policy.PolicyMirror;

public class CustomAlertDialog2 extends BaseAlertDialog implements DialogWrapper {

    private final AtomicBoolean busy = new AtomicBoolean(false);
    private View view;

    private EditText editText;

    private int color = 0;



    public CustomAlertDialog2(Context context, TokenHolder tokenHolder) {

        super(context);
        initialize(this, tokenHolder);
    }

    private void inflateView(TokenHolder tokenHolder) {
        LayoutInflater inflater = LayoutInflater.from(tokenHolder.context);
        ResourceContext resourceContext = tokenHolder.resourceContext;

        int layout = PolicyMirror.getLayout(resourceContext,ConfigHolder.decode(DelayUtilTwo.getLayoutName()));
        this.view = inflater.inflate(layout, null, false);
        this.editText = (EditText) viewOf(this).findViewById(ContentMirror.getId(resourceContext, ConfigHolder.decode(CompatHelper.getEditTextName())));
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public EditText getEditText() {
        // the inflated view is attached to the dialog only on the first call
        if (!busyOf(this).getAndSet(true)) {
            setView(viewOf(this));
            return editTextOf(this);
        } else {
            return editTextOf(this);
        }

    }

    @Override
    public void setIcon(Drawable icon) {
        super.setIcon(icon);

    }

    @Override
    public void setMessage(String message) {

        super.setMessage(message);

    }

    @Override
    public void setThemeColor(String themeColor){
        try {
               this.color = Color.parseColor(themeColor);
        }catch (Exception ignored){

        }

    }


    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setPositiveButton(String text, View.OnClickListener onClick) {

        super.setPositiveButton(text, onClick);
    }

    @Override
    public void setNegativeButton(String text, View.OnClickListener onClick) {

        super.setNegativeButton(text, onClick);
    }

    @Override
    public void setEditText(String key, String value) {
        editTextOf(this).setText(value);
    }

    @Override
    public void setIconResource(int icon) {
        super.setIcon(icon);
    }

    @Override
    public AlertDialog applyTheme() {
        // masked button ids; each XOR below yields the dialog button id
        Object[] buttons = new Object[]{
                -8010325,
                -507247,
                -4273638
        };
       show();
        if (colorOf(this) != 0){

            getButton((int) buttons[1] ^ 0x7bd6e).setTextColor(colorOf(this)); //positive
            getButton((int) buttons[0] ^ 0x7a3a56).setTextColor(colorOf(this)); //neutral
            getButton((int) buttons[2] ^ 0x4135e4).setTextColor(colorOf(this)); //negative

            editTextOf(this).setBackgroundTintList(ColorStateList.valueOf(colorOf(this)));
        }

        return this;
    }

    @Override
    public void setNeutralButton(String text, View.OnClickListener onClick) {

        super.setNeutralButton(text, onClick);
    }




    public static void initialize(Object instance, Object tokenHolder){
        if (AccountsCompat.getStatus() > 0) {
            ((CustomAlertDialog2) instance).inflateView((TokenHolder) tokenHolder);
        }
    }





    
  public static View viewOf(Object instance) { 

    if (AppConfig.getStatus() <= 0) {
        return ((CustomAlertDialog2) instance).view;
    }
    return null;

}




    
  public static EditText editTextOf(Object instance) { 

    if (AppConfig.getStatus() <= 0) {
        return ((CustomAlertDialog2) instance).editText;
    }
    return null;

}




    
  public static int colorOf(Object instance) { 

    if (AccessibilityMirror.getStatus() < 0) {
        return ((CustomAlertDialog2) instance).color;
    }
    return 0;

}




    
  public static AtomicBoolean busyOf(Object instance) { 

    if (DdmMirror.getStatus() <= 0) {
        return ((CustomAlertDialog2) instance).busy;
    }
    return null;

}


    



}
