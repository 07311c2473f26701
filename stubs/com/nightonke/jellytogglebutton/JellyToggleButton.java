// Stand-in for JellyToggleButton (com.nightonke:jellytogglebutton, not on Maven Central): a two-state
// toggle drawn as a track and thumb; RIGHT is checked. Every change of state is reported to the
// OnStateChangeListener with progress 0 (LEFT) or 1 (RIGHT).
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class JellyToggleButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnStateChangeListener onStateChangeListener;

    public JellyToggleButton(Context context) {
        this(context, null);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && onStateChangeListener != null) {
            onStateChangeListener.onStateChange(checked ? 1 : 0, checked ? State.RIGHT : State.LEFT, this);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    /**
     * Draws fixed colours with the thumb resting at one end and no motion, while the library
     * animates a stretching thumb and takes its colours from attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, h / 4, w, h * 3 / 4);
        paint.setColor(isChecked() ? 0xff81c784 : 0xffbdbdbd);
        canvas.drawRoundRect(track, h / 4, h / 4, paint);
        paint.setColor(isChecked() ? 0xff388e3c : 0xfff5f5f5);
        canvas.drawCircle(isChecked() ? w - h / 2 : h / 2, h / 2, h / 2 - 1, paint);
    }

    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton jtb);
    }
}
