// Stand-in for MaterialRangeBar's RangeBar (com.appyvet:materialrangebar, not on Maven Central), as a
// seek bar: ticks from mrb_tickStart to mrb_tickEnd by mrb_tickInterval (defaults 0, 5, 1), the left pin
// at the first tick and one pin dragged along them, labelled through the formatter.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only one pin moves here and mrb_rangeBar is never read, unlike the library, whose bar shows two
 * draggable pins unless that attribute is false; in this stub the left pin stays on the first
 * tick.
 */
public class RangeBar extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int pinIndex;
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            tickStart = attrs.getAttributeFloatValue(APP_NS, "mrb_tickStart", tickStart);
            tickEnd = attrs.getAttributeFloatValue(APP_NS, "mrb_tickEnd", tickEnd);
            tickInterval = attrs.getAttributeFloatValue(APP_NS, "mrb_tickInterval", tickInterval);
        }
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A pin index outside the ticks is silently ignored here, unlike the library, which throws
     * IllegalArgumentException for it.
     */
    public void setSeekPinByIndex(int pinIndex) {
        if (pinIndex < 0 || pinIndex >= tickCount()) return;
        this.pinIndex = pinIndex;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, 0, pinIndex, tickValue(0), tickValue(pinIndex));
        }
    }

    private int tickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String tickValue(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float tickX(int index) {
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * index / Math.max(1, tickCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * density), widthMeasureSpec),
                resolveSize((int) (72 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2 / 3f;
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(0xffbdbdbd);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(tickX(0), y, tickX(tickCount() - 1), y, paint);
        for (int i = 0; i < tickCount(); i++) canvas.drawCircle(tickX(i), y, 2 * density, paint);
        paint.setColor(0xff0099cc);
        canvas.drawLine(tickX(0), y, tickX(pinIndex), y, paint);
        canvas.drawCircle(tickX(pinIndex), y, 8 * density, paint);
        String label = formatter != null ? formatter.format(tickValue(pinIndex)) : tickValue(pinIndex);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, tickX(pinIndex), y - 14 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = tickCount() > 1 ? tickX(1) - tickX(0) : 1;
        int index = Math.round((event.getX() - tickX(0)) / step);
        index = Math.max(0, Math.min(tickCount() - 1, index));
        if (index != pinIndex) setSeekPinByIndex(index);
        return true;
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }
}
