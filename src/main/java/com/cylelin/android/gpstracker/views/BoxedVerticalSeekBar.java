/*
 * Stores an int value that is clamped to 0..max on every set and draws it as a bottom-up fill.
 * Touches map the finger's y position to a value snapped to a multiple of step, then clamped.
 * Listener callbacks come in a fixed order: start on down, change only when the value actually
 * moves, then stop and set on up or cancel.
 */
package com.cylelin.android.gpstracker.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical seek bar drawn as a box filled from the bottom up to the current value. Dragging reports
 * each change; lifting the finger reports the value set. setValue changes it silently.
 */
public class BoxedVerticalSeekBar extends View {

    public interface OnSeekListener {
        void onStartTrackingTouch(BoxedVerticalSeekBar seekBar);

        void onProgressChanged(BoxedVerticalSeekBar seekBar, int value);

        void onStopTrackingTouch(BoxedVerticalSeekBar seekBar);

        void onProgressSet(BoxedVerticalSeekBar seekBar, int value);
    }

    private final Paint boxPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private int max = 100;
    private int step = 1;
    /**
     * Always within 0..max, because every write goes through setValue.
     */
    private int value;
    private OnSeekListener listener;

    public BoxedVerticalSeekBar(Context context) {
        this(context, null);
    }

    public BoxedVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setMax(int max) {
        // A negative max becomes 0, and the current value is clamped again at once, so lowering
        // max can lower value without any listener call.
        this.max = Math.max(max, 0);
        setValue(value);
    }

    public void setStep(int step) {
        // At least 1, which keeps the division in valueAt from dividing by zero.
        this.step = Math.max(step, 1);
    }

    public void setValue(int value) {
        this.value = Math.min(Math.max(value, 0), max);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnBoxedPointsChangeListener(OnSeekListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), boxPaint);
        // A max of 0 draws no fill instead of dividing by zero. Example: height 200, value 25, max
        // 100 fills the bottom 50 pixels.
        float filled = max == 0 ? 0 : getHeight() * value / (float) max;
        canvas.drawRect(0, getHeight() - filled, getWidth(), getHeight(), fillPaint);
    }

    private int valueAt(float y) {
        // Before layout the height is 0, so the current value is kept unchanged.
        if (getHeight() == 0) return value;
        float fraction = 1 - Math.min(Math.max(y / getHeight(), 0), 1);
        // The top edge maps to max and the bottom edge to 0, and a y outside the view is clamped.
        // Example: height 200, max 100, step 10, y 57 gives fraction 0.715, then 71.5 / 10 = 7.15,
        // which rounds to 7, so the value is 70. Rounding can overshoot max when max is not a
        // multiple of step; setValue clamps it back.
        return Math.round(fraction * max / step) * step;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume the touch, so it passes to views beneath.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateValue(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateValue(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is treated like a lift at the last y, so onProgressSet still fires.
            case MotionEvent.ACTION_CANCEL:
                updateValue(event.getY());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                    listener.onProgressSet(this, value);
                }
                return true;
            default:
                return false;
        }
    }

    private void updateValue(float y) {
        int newValue = valueAt(y);
        // Listeners hear only real changes, and setValue called from code never notifies them.
        if (newValue != value) {
            setValue(newValue);
            if (listener != null) listener.onProgressChanged(this, value);
        }
    }
}
