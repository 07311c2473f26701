// Stand-in for ChipCloud (com.adroitandroid:chipcloud, not on Maven Central): a flow of text chips.
// SINGLE keeps one chip selected, MULTI any number, REQUIRED one that can't be deselected, NONE none.
// Setting a mode clears the selection; selections made by tap or setSelectedChip go to the ChipListener.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ChipCloud extends ViewGroup {
    private Mode mode = Mode.SINGLE;
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    /**
     * Only standard view attributes reach super here. The library also reads chip labels,
     * selectMode and the selected and deselected colours from XML. This stub starts empty in
     * SINGLE mode and paints every chip in fixed colours.
     */
    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChips(String[] labels) {
        float density = getResources().getDisplayMetrics().density;
        for (String label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(16 * density);
            chip.setBackground(background);
            chip.setOnClickListener(this::onChipClick);
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            paint(chip, false);
        }
        requestLayout();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            paint(getChildAt(i), false);
        }
    }

    public void setSelectedChip(int index) {
        select(index);
    }

    public void setChipListener(ChipListener listener) {
        this.chipListener = listener;
    }

    private void onChipClick(View chip) {
        int index = indexOfChild(chip);
        if (!chip.isSelected()) {
            select(index);
        } else if (mode == Mode.SINGLE || mode == Mode.MULTI) {
            paint(chip, false);
            if (chipListener != null) chipListener.chipDeselected(index);
        }
    }

    private void select(int index) {
        if (mode == Mode.NONE || index < 0 || index >= getChildCount()) return;
        if (mode != Mode.MULTI) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != index && getChildAt(i).isSelected()) {
                    paint(getChildAt(i), false);
                    if (chipListener != null) chipListener.chipDeselected(i);
                }
            }
        }
        paint(getChildAt(index), true);
        if (chipListener != null) chipListener.chipSelected(index);
    }

    private static void paint(View chip, boolean selected) {
        chip.setSelected(selected);
        ((GradientDrawable) chip.getBackground()).setColor(selected ? 0xff3f51b5 : 0xffe0e0e0);
        ((TextView) chip).setTextColor(selected ? 0xffffffff : 0xde000000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            chip.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += chip.getMeasuredWidth() + gap;
            width = Math.max(width, x - gap);
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            if (x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            chip.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + chip.getMeasuredWidth(), getPaddingTop() + y + chip.getMeasuredHeight());
            x += chip.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
    }

    public enum Mode {
        SINGLE, MULTI, REQUIRED, NONE
    }
}
