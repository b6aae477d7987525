package com.fenmetra.feature.alertdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.fenmetra.common.TokenHolder;
import com.fenmetra.feature.helper.DelayUtilTwo;

import mirrorb.com.android.internal.policy.PolicyMirror;

public class CustomAlertDialog extends FeatureAlertDialog {

    public CustomAlertDialog(Context context, TokenHolder tokenHolder) {
        // The inflated root must be an EditText, or the cast throws ClassCastException. It is
        // inflated with no parent, so it gets no parent layout params.
        super(context, (EditText) LayoutInflater.from(tokenHolder.context)
                .inflate(PolicyMirror.getLayout(tokenHolder.resourceContext, DelayUtilTwo.getLayoutName()), null));
    }
}
