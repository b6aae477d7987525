package com.fenmetra.feature.alertdialog;

import android.content.Context;

import com.fenmetra.common.TokenHolder;

public class DialogFactory {

    public static DialogWrapper create(TokenHolder tokenHolder, Context context, int type) {
        if (type !=0){
            if (type == 1 ) {
                return new CustomAlertDialog2(context, tokenHolder);
            }
            if (type == 2 ) {
                return new CustomAlertDialog(context, tokenHolder);
            }
        }

        return new FeatureAlertDialog(context, tokenHolder);
    }
}
