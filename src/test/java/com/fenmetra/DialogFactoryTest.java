package com.fenmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmetra.common.TokenHolder;
import com.fenmetra.example.FenmetraActivity;
import com.fenmetra.feature.alertdialog.CustomAlertDialog;
import com.fenmetra.feature.alertdialog.CustomAlertDialog2;
import com.fenmetra.feature.alertdialog.DialogFactory;
import com.fenmetra.feature.alertdialog.DialogWrapper;
import com.fenmetra.feature.alertdialog.FeatureAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    private final FenmetraActivity activity = Robolectric.buildActivity(FenmetraActivity.class).setup().get();

    @Test
    public void exampleOpensADialogOfEachTypeWhoseOkNamesTheButton() {
        // expects the buttons for types 0 to 2 at child indexes 1 to 3 of featureButton's parent
        ViewGroup root = (ViewGroup) activity.featureButton.getParent();
        for (int type = 0; type < 3; type++) {
            root.getChildAt(type + 1).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Dialog type " + type, shadowOf(dialog).getTitle().toString());
            ((DialogWrapper) dialog).getEditText().setText("Name " + type);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // lets posted click handling run before the check
            shadowOf(Looper.getMainLooper()).idle();
            // confirming the dialog copies the typed text into featureButton
            assertEquals("Name " + type, activity.featureButton.getText().toString());
        }
    }

    @Test
    public void eachTypeShowsTitleMessageIconButtonsEditTextAndThemeColour() {
        // type 3 is expected to give FeatureAlertDialog again, like type 0
        Class<?>[] types = {FeatureAlertDialog.class, CustomAlertDialog2.class, CustomAlertDialog.class, FeatureAlertDialog.class};
        for (int type = 0; type < types.length; type++) {
            DialogWrapper wrapper = DialogFactory.create(new TokenHolder(activity), activity, type);
            assertSame(types[type], wrapper.getClass());
            List<View> clicked = new ArrayList<>();
            wrapper.setTitle("Title");
            wrapper.setMessage("Message");
            wrapper.setIconResource(android.R.drawable.ic_dialog_info);
            wrapper.setPositiveButton("Yes", clicked::add);
            wrapper.setNegativeButton("No", clicked::add);
            wrapper.setNeutralButton("Later", clicked::add);
            wrapper.setEditText("key", "typed");
            wrapper.setThemeColor("#FF0000");
            // captured before applyTheme to prove the same view becomes the dialog content
            View edit = wrapper.getEditText();
            AlertDialog dialog = wrapper.applyTheme();

            assertEquals("Title", shadowOf(dialog).getTitle().toString());
            assertEquals("Message", shadowOf(dialog).getMessage().toString());
            assertEquals(android.R.drawable.ic_dialog_info, shadowOf(dialog).getIconId());
            assertSame(edit, shadowOf(dialog).getView());
            assertEquals("typed", wrapper.getEditText().getText().toString());
            List<View> buttons = new ArrayList<>();
            int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
            String[] labels = {"Yes", "No", "Later"};
            for (int i = 0; i < 3; i++) {
                Button button = dialog.getButton(which[i]);
                assertEquals(labels[i], button.getText().toString());
                // the theme colour must reach all three button labels
                assertEquals(Color.RED, button.getCurrentTextColor());
                button.performClick();
                buttons.add(button);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // each listener receives the clicked button itself, in click order
            assertEquals(buttons, clicked);
        }
    }

    @Test
    public void eachTypeIgnoresAMalformedThemeColour() {
        for (int type = 0; type < 3; type++) {
            DialogWrapper wrapper = DialogFactory.create(new TokenHolder(activity), activity, type);
            wrapper.setThemeColor("#FF0000");
            // empty and null colours are ignored, so the earlier red remains
            wrapper.setThemeColor("");
            wrapper.setThemeColor(null);
            assertEquals(Color.RED, wrapper.applyTheme().getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        }
    }
}
