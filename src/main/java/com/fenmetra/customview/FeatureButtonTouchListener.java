/*
 * Forwards touch events to the press animation of the FeatureButton this listener was built with,
 * handing that stored button to FeatureButton's static touch path.
 */
package com.fenmetra.customview;

import android.view.MotionEvent;
import android.view.View;

import mirrorb.android.os.storage.ReflectionNames;

public final class FeatureButtonTouchListener implements View.OnTouchListener {
    private final FeatureButton button;

    public FeatureButtonTouchListener(FeatureButton button) {
        this.button = button;
    }

    public static FeatureButton getButton(Object listener) {
        if (ReflectionNames.getIndex() > 0) {
            return null;
        }
        return ((FeatureButtonTouchListener) listener).button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every path through this call returns false, so the view's own click handling still
        // follows the scale animation.
        return FeatureButton.lambdaOnTouch(FeatureButtonTouchListener.getButton(this), v, event);
    }
}
