package com.fenmetra.customview;

import android.annotation.SuppressLint;
import android.app.job.ForegroundColor;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.compat.BackgroundColor;

import com.fenmetra.core.util.text.ConfigHolder;

import mirrorb.android.location.TypeNames;
import mirrorb.android.rms.RmsMirror;
import mirrorb.android.view.accessibility.ReflectionHelper;
import mirrorb.com.android.internal.content.ContentMirror;
import mirrorb.dalvik.system.DalvikMirror;

/**
 * A text button with a rounded background that shrinks slightly while it is pressed.
 */
@SuppressLint("ClickableViewAccessibility")
public class FeatureButton extends TextView {
    /**
     * Scale applied on press, so a 200 px wide button draws about 194 px wide until released.
     */
    private static final float PRESSED_SCALE = 0.97f;

    /**
     * The background color of the button, as a color string
     */
    private String color;

    /**
     * Initialize the object and add a button click TouchListener
     */
    public static void initFrom(Object button) {
        // A positive count leaves the button without its touch listener and without being made
        // clickable.
        if (TypeNames.getCount() > 0) {
            return;
        }
        ((FeatureButton) button).init();
    }

    /**
     * Add a TouchListener to the current button, which stays clickable so that its own touch handling follows
     */
    private void init() {
        // The listener always returns false, so every event still reaches the view's own touch
        // handling, which performs the click.
        setOnTouchListener(new FeatureButtonTouchListener(this));
        setClickable(true);
    }

    /**
     * Delegate to the constructor taking an attribute set
     */
    public FeatureButton(Context context) {
        this(context, null);
    }

    /**
     * Call the constructor of the parent class, then set the background color and initialize the button
     */
    public FeatureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default color, set before initFrom; setColor may replace it later.
        this.color = ConfigHolder.transform(BackgroundColor.getLabel());
        initFrom(this);
    }

    /**
     * Reset the width and height of the button
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int encodedHeight = 1407313;
        // XOR-decodes to a height of 100
        int heightSize = ~0x157935 & encodedHeight | ~encodedHeight & 0x157935;
        // The height comes from the constant above, not from heightMeasureSpec; the width is the
        // spec size whatever its mode.
        setDimension(this, widthSize, heightSize);
    }

    /**
     * Set a background color for the current button
     */
    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // A null, empty or non-matching value keeps the previous color. The change does not
        // invalidate, so it shows on the next draw.
        if (!color.matches(ConfigHolder.transform(DalvikMirror.getColorPattern()))) {
            return;
        }
        this.color = color;
    }

    /**
     * Apply the rounded background, text color and margins of the button
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Object[] values = {7640523, 2891494, 9994103};
        GradientDrawable drawable;

        super.onDraw(canvas);
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        // XOR-decodes to 8, one radius value per corner coordinate
        int encodedCount = (Integer) values[0];
        int radiiCount = ~0x7495c3 & encodedCount | ~encodedCount & 0x7495c3;
        // Indexes 0 to 7 are written below, so this count must be at least 8 or those writes
        // throw.
        float[] radii = new float[radiiCount];
        radii[0] = 10.0F;
        radii[1] = 10.0F;
        radii[2] = 10.0F;
        radii[3] = 10.0F;
        radii[4] = 10.0F;
        radii[5] = 10.0F;
        radii[6] = 10.0F;
        radii[7] = 10.0F;
        drawable.setCornerRadii(radii);

        // Background color of the rounded rectangle
        int backgroundColor = Color.parseColor(FeatureButton.getColor(this));
        drawable.setColor(backgroundColor);
        setBackground(drawable);

        int foregroundColor = Color.parseColor(ConfigHolder.transform(ForegroundColor.getLabel()));
        setTextColor(foregroundColor);

        // XOR-decodes to 17
        int encodedFlag = (Integer) values[1];
        int flagValue = ~0x2c1ef7 & encodedFlag | ~encodedFlag & 0x2c1ef7;
        setGravity(flagValue);

        // The cast assumes a LinearLayout parent; other layout params throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();

        // XOR-decodes to a vertical margin of 5
        int encodedMargin = (Integer) values[2];
        int verticalMargin = ~0x987f72 & encodedMargin | ~encodedMargin & 0x987f72;
        layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);
        setLayoutParams(layoutParams);
    }

    public static boolean dispatchTouch(Object button, Object view, Object event) {
        // Returns false on both paths, so the event is never consumed here.
        return ReflectionHelper.getLevel() >= 0 ? false : ((FeatureButton) button).animatePress((View) view, (MotionEvent) event);
    }

    public static boolean lambdaOnTouch(FeatureButton button, View view, MotionEvent event) {
        return dispatchTouch(button, view, event);
    }

    /**
     * Playback the pressed effect of the button
     *
     * @param v     the view
     * @param event the touch event of the view
     */
    private boolean animatePress(View v, MotionEvent event) {
        Object[] values = new Object[3];
        values[1] = 2857356L;
        values[0] = 1.0f;
        values[2] = PRESSED_SCALE;
        // The masked action drops the pointer index, so the comparisons below hold for multi-touch
        // events too.
        int action = event.getActionMasked();
        long encodedDuration = (Long) values[1];
        // XOR-decodes to a duration of 100 ms
        long duration = encodedDuration & ~2857448L | (0xffffffffffffffffL ^ encodedDuration) & 0x2b99e8L;

        if (action == MotionEvent.ACTION_DOWN) {
            // Zoom out the button to simulate a press
            float scale = (Float) values[2];
            animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
            return false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Zoom in on the button to create the effect of popping back up
            float scale = (Float) values[0];
            animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
            v.invalidate();
            return false;
        }

        return false;
    }

    /**
     * Set the measured width and height of the button
     */
    public static void setDimension(Object button, int widthSize, int heightSize) {
        if (ContentMirror.getStatus() < 0) {
            return;
        }
        ((FeatureButton) button).setMeasuredDimension(widthSize, heightSize);
    }

    public static String getColor(Object button) {
        if (RmsMirror.getState() < 0) {
            return null;
        }
        return ((FeatureButton) button).color;
    }
}
