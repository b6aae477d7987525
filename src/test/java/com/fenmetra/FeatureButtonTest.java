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
        // defaults: #009688 fill, radius 10 on every corner, white text
        assertEquals(Color.parseColor("#009688"), background().getColor().getDefaultColor());
        assertArrayEquals(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, background().getCornerRadii(), 0);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // the button shrinks to 0.97 while pressed and returns to 1 on release
        assertEquals(0.97f, pressed(MotionEvent.ACTION_DOWN), 0);
        assertEquals(1f, pressed(MotionEvent.ACTION_UP), 0);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        pressed(MotionEvent.ACTION_DOWN);
        pressed(MotionEvent.ACTION_UP);
        // the pressed scaling must not consume the touch, so down then up still counts as one
        // click
        assertEquals(1, clicks[0]);
    }

    @Test
    public void colourCheckKeepsRrggbbAndAarrggbbAndRefusesMalformed() {
        button.setColor("#00FF00");
        // a colour name is refused although Color.parseColor knows it; only #RRGGBB and #AARRGGBB
        // pass, so green remains
        button.setColor("red");
        button.setColor(null);
        assertEquals(Color.GREEN, background().getColor().getDefaultColor());
        button.setColor("#80FF0000");
        assertEquals(0x80FF0000, background().getColor().getDefaultColor());
    }

    private GradientDrawable background() {
        button.draw(new Canvas());
        return (GradientDrawable) button.getBackground();
    }

    private float pressed(int action) {
        long now = SystemClock.uptimeMillis();
        // (5, 5) lies inside the button, and the event must be reported as handled
        assertTrue(button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0)));
        // 200 ms lets the scale animation finish before reading the scale
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(button.getScaleX(), button.getScaleY(), 0);
        return button.getScaleX();
    }
}
