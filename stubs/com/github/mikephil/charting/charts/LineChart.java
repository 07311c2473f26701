// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): a View that keeps its
// LineData, axes and marker, draws each data set as a line (straight, stepped or smoothed) over
// labelled axes, and highlights the value nearest a touch, drawing the marker over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private static final int LABEL_COUNT = 5;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private IMarker mMarker;
    private Highlight mHighlight;
    private final String mNoDataText = "No chart data available.";

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1.5f));
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(dp(1f));
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(dp(10f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void highlightValue(Highlight high) {
        mHighlight = high;
        invalidate();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float minX() {
        return mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
    }

    private float maxX() {
        float max = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        return max > minX() ? max : minX() + 1f;
    }

    /**
     * Without a custom minimum, the axis here starts exactly at the data's lowest y and ends at
     * its highest. MPAndroidChart's YAxis adds 10% spacing below and above the data range by
     * default.
     */
    private float minY() {
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
    }

    private float maxY() {
        float max = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        return max > minY() ? max : minY() + 1f;
    }

    private float contentLeft() {
        return getPaddingLeft() + mLabelPaint.measureText("00000") + dp(4f);
    }

    private float contentRight() {
        return getWidth() - getPaddingRight() - dp(8f);
    }

    private float contentTop() {
        return getPaddingTop() + dp(8f);
    }

    private float contentBottom() {
        return getHeight() - getPaddingBottom() - mLabelPaint.getFontSpacing() - dp(4f);
    }

    private float toPixelX(float x) {
        return contentLeft() + (x - minX()) / (maxX() - minX()) * (contentRight() - contentLeft());
    }

    private float toPixelY(float y) {
        return contentBottom() - (y - minY()) / (maxY() - minY()) * (contentBottom() - contentTop());
    }

    private String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value)
                : com.github.mikephil.charting.utils.Utils.formatNumber(value, 0, false);
    }

    /**
     * This stub draws no legend, no description and no right axis, while MPAndroidChart's
     * LineChart draws all three by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            return;
        }
        float left = contentLeft();
        float bottom = contentBottom();
        canvas.drawLine(left, contentTop(), left, bottom, mAxisPaint);
        canvas.drawLine(left, bottom, contentRight(), bottom, mAxisPaint);
        // Labels here are always five evenly spaced values from the axis minimum to the maximum.
        // MPAndroidChart instead picks a rounded interval from the axis label count, which
        // defaults to six.
        for (int i = 0; i < LABEL_COUNT; i++) {
            float y = minY() + (maxY() - minY()) * i / (LABEL_COUNT - 1);
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(mAxisLeft, y), left - dp(2f), toPixelY(y), mLabelPaint);
            float x = minX() + (maxX() - minX()) * i / (LABEL_COUNT - 1);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label(mXAxis, x), toPixelX(x), getHeight() - getPaddingBottom() - dp(2f), mLabelPaint);
        }
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (mHighlight != null) {
            float px = toPixelX(mHighlight.getX());
            float py = toPixelY(mHighlight.getY());
            canvas.drawLine(px, contentTop(), px, bottom, mAxisPaint);
            if (mMarker != null) {
                Entry entry = entryNear(mHighlight.getDataSetIndex(), mHighlight.getX());
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, px, py);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        mLinePaint.setColor(set.getColor());
        mPath.reset();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                mPath.lineTo(x, prevY);
                mPath.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (prevX + x) / 2f;
                mPath.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(x, y, dp(2f), mAxisPaint);
            }
            prevX = x;
            prevY = y;
        }
        canvas.drawPath(mPath, mLinePaint);
    }

    private Entry entryNear(int dataSetIndex, float x) {
        ILineDataSet set = mData.getDataSets().get(dataSetIndex);
        Entry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        return nearest;
    }

    /**
     * Touches only highlight in this stub: there is no drag or pinch zoom, both of which
     * MPAndroidChart's LineChart enables by default. The highlight goes to the first data set with
     * entries rather than to the entry nearest the touch across all sets.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        float x = minX() + (event.getX() - contentLeft()) / (contentRight() - contentLeft()) * (maxX() - minX());
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            Entry e = entryNear(i, x);
            if (e != null) {
                highlightValue(new Highlight(e.getX(), e.getY(), i));
                break;
            }
        }
        return true;
    }
}
