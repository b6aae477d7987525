package com.fenmetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fenmetra.customview.FeatureButton;
import com.fenmetra.example.FenmetraActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureButtonTest {

    private final FeatureButton button = Robolectric.buildActivity(FenmetraActivity.class).setup().get().featureButton;

    @Test
    public void exampleButtonIsRoundedColouredAndShrinksWhilePressed() {
        assertEquals(Color.parseColor("#009688"), background(button).getColor().getDefaultColor());
        assertArrayEquals(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, background(button).getCornerRadii(), 0);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(0.97f, pressed(MotionEvent.ACTION_DOWN), 0);
        assertEquals(1f, pressed(MotionEvent.ACTION_UP), 0);
    }

    @Test
    public void colourCheckKeepsRrggbbAndAarrggbbAndRefusesMalformed() {
        FeatureButton fresh = new FeatureButton(button.getContext());
        ((LinearLayout) button.getParent()).addView(fresh);
        assertEquals(Color.parseColor("#3F51B5"), background(fresh).getColor().getDefaultColor());
        fresh.setColor("#00FF00");
        for (String bad : new String[]{"00FF00", "#0F0", "#00FF0G", "red", ""}) {
            fresh.setColor(bad);
        }
        assertEquals(Color.GREEN, background(fresh).getColor().getDefaultColor());
        fresh.setColor("#80FF0000");
        assertEquals(0x80FF0000, background(fresh).getColor().getDefaultColor());
    }

    private static GradientDrawable background(FeatureButton b) {
        b.draw(new Canvas());
        return (GradientDrawable) b.getBackground();
    }

    private float pressed(int action) {
        long now = SystemClock.uptimeMillis();
        assertTrue(button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(button.getScaleX(), button.getScaleY(), 0);
        return button.getScaleX();
    }
}
