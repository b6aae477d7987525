package com.fenmetra.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenmetra.common.TokenHolder;
import com.fenmetra.customview.FeatureButton;
import com.fenmetra.feature.alertdialog.DialogFactory;
import com.fenmetra.feature.alertdialog.DialogWrapper;

/**
 * Demo screen: a feature button, then one button per dialog type 0 to 2. Each dialog can rename
 * the feature button.
 */
public class FenmetraActivity extends Activity {

    public FeatureButton featureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        featureButton = new FeatureButton(this);
        featureButton.setText("Press me");
        featureButton.setColor("#009688");
        root.addView(featureButton);
        for (int type = 0; type < 3; type++) {
            // A per-iteration copy, because the lambda can only capture an effectively final local
            // and not the loop variable.
            int dialogType = type;
            Button open = new Button(this);
            open.setText("Dialog type " + type);
            open.setOnClickListener(v -> openDialog(dialogType));
            root.addView(open);
        }
        setContentView(root);
    }

    private void openDialog(int type) {
        DialogWrapper dialog = DialogFactory.create(new TokenHolder(this), this, type);
        dialog.setTitle("Dialog type " + type);
        dialog.setMessage("Name the button");
        dialog.setEditText("name", featureButton.getText().toString());
        // OK copies the edit field's text into the feature button's label.
        dialog.setPositiveButton("OK", v -> featureButton.setText(dialog.getEditText().getText()));
        dialog.setNegativeButton("Cancel", v -> dialog.dismiss());
        dialog.setThemeColor("#009688");
        // CustomAlertDialog2 adds its edit field on the first getEditText(), which must come before show
        dialog.getEditText();
        // applyTheme shows the dialog itself, so no separate show() call is needed.
        dialog.applyTheme();
    }
}
