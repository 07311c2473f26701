// Stand-in for NumberPicker (it.sephiroth.android.library.numberpicker, not on Maven Central): a value
// between picker_min and picker_max (defaults 0 and 100) with minus and plus buttons; changes from
// the buttons are reported to the OnNumberPickerChangeListener as from the user.
package it.sephiroth.android.library.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The value is shown in a plain TextView and steps by one, with fixed bounds; the library's picker
 * also takes typed input, a step size and bound setters.
 */
public class NumberPicker extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final TextView valueView;
    private final int minValue;
    private final int maxValue;
    private int progress;
    private OnNumberPickerChangeListener numberPickerChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "picker_min", 0);
        maxValue = attrs == null ? 100 : attrs.getAttributeIntValue(APP_NS, "picker_max", 100);
        progress = minValue;
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> step(-1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> step(1));
        addView(minus);
        addView(valueView);
        addView(plus);
        valueView.setText(String.valueOf(progress));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public void setNumberPickerChangeListener(OnNumberPickerChangeListener listener) {
        this.numberPickerChangeListener = listener;
    }

    private void step(int delta) {
        if (numberPickerChangeListener != null) numberPickerChangeListener.onStartTrackingTouch(this);
        setProgress(progress + delta, true);
        if (numberPickerChangeListener != null) numberPickerChangeListener.onStopTrackingTouch(this);
    }

    private void setProgress(int value, boolean fromUser) {
        int clamped = Math.max(minValue, Math.min(maxValue, value));
        if (clamped == progress) return;
        progress = clamped;
        valueView.setText(String.valueOf(progress));
        if (numberPickerChangeListener != null) {
            numberPickerChangeListener.onProgressChanged(this, progress, fromUser);
        }
    }

    public interface OnNumberPickerChangeListener {
        void onProgressChanged(NumberPicker numberPicker, int progress, boolean fromUser);

        void onStartTrackingTouch(NumberPicker numberPicker);

        void onStopTrackingTouch(NumberPicker numberPicker);
    }
}
