// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): a View that keeps
// its PieData and settings, draws the slices as arcs with their labels, the hole and the
// centre text, and reports tapped slices to its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {

    private static final float ROTATION_ANGLE = 270f;

    private PieData mData;
    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private boolean mRotateEnabled = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mPhaseY = 1f;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolePaint.setColor(Color.WHITE);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(dp(13f));
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(dp(12f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(dp(size));
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    /**
     * The flag is only stored, and this stub never rotates the pie, whereas in MPAndroidChart an
     * enabled rotation lets a drag turn the chart.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            postInvalidate();
        });
        animator.start();
    }

    public void highlightValue(Highlight high, boolean callListener) {
        mHighlight = high;
        if (callListener && mSelectionListener != null) {
            if (high == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(mData.getDataSet().getEntryForIndex((int) high.getX()), high);
            }
        }
        invalidate();
    }

    private float getRadius() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / 2f * 0.9f;
    }

    private float getCenterX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float getCenterY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * Neither a legend nor a description is drawn, though MPAndroidChart's PieChart draws both by
     * default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float cx = getCenterX();
        float cy = getCenterY();
        float radius = getRadius();
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        if (sum > 0f) {
            float angle = ROTATION_ANGLE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getValue() / sum * 360f * mPhaseY;
                float r = mHighlight != null && (int) mHighlight.getX() == i ? radius / 0.9f : radius;
                mOval.set(cx - r, cy - r, cx + r, cy + r);
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(mOval, angle, sweep, true, mSlicePaint);
                angle += sweep;
            }
        }
        mHolePaint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mHolePaint);
        mHolePaint.setAlpha(255);
        canvas.drawCircle(cx, cy, holeRadius, mHolePaint);
        if (sum > 0f) {
            drawLabels(canvas, set, sum, cx, cy, (radius + holeRadius) / 2f);
        }
        drawLines(canvas, mCenterText.toString(), cx, cy, mCenterTextPaint);
    }

    private void drawLabels(Canvas canvas, PieDataSet set, float sum, float cx, float cy, float labelRadius) {
        ValueFormatter formatter = set.getValueFormatter();
        float angle = ROTATION_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / sum * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + labelRadius * (float) Math.cos(mid);
            float y = cy + labelRadius * (float) Math.sin(mid);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            StringBuilder text = new StringBuilder(entry.getLabel() == null ? "" : entry.getLabel());
            if (formatter != null && set.getValueTextSize() > 0f) {
                float value = mUsePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
                text.append('\n').append(formatter.getPieLabel(value, entry));
            }
            drawLines(canvas, text.toString(), x, y, mLabelPaint);
        }
    }

    private void drawLines(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text.isEmpty()) {
            return;
        }
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        float top = y - lineHeight * lines.length / 2f - paint.ascent();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, top + i * lineHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            // Tapping the slice that is already highlighted keeps it highlighted in this stub.
            // MPAndroidChart's touch listener clears the highlight instead and reports
            // onNothingSelected.
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
        }
        return true;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - getCenterX();
        float dy = y - getCenterY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = getRadius();
        float sum = mData.getYValueSum();
        if (distance > radius || distance < radius * mHoleRadiusPercent / 100f || sum <= 0f) {
            return null;
        }
        float touchAngle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - ROTATION_ANGLE + 720f) % 360f;
        PieDataSet set = mData.getDataSet();
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            angle += entry.getValue() / sum * 360f;
            if (touchAngle < angle) {
                return new Highlight(i, entry.getValue(), 0);
            }
        }
        return null;
    }
}
