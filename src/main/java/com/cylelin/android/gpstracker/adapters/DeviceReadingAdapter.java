/*
 * Editable list of fuel readings, each row holding a volume field, a reading field and a cancel
 * button. The list starts empty. convert loads the model's values into the fields and attaches new
 * watchers built from the adapter and the row's reading. parseVolume turns typed text into a
 * double, falling back to 0. Cancel passes the row's layout position to the OnCancelListener.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.ArrayList;

public class DeviceReadingAdapter extends BaseQuickAdapter<DeviceFuelReading, BaseViewHolder> {

    public interface OnCancelListener {
        void onCancel(int position);
    }

    private OnCancelListener listener;

    public DeviceReadingAdapter(OnCancelListener listener) {
        super(R.layout.list_item_device_reading,
                new ArrayList<>());
        this.listener = listener;
    }

    /**
     * Blank or unparsable text gives 0, e.g. ' 12.5 ' gives 12.5 and 'abc' gives 0.
     */
    final double parseVolume(CharSequence volume) {
        String trimmedVolume = trimText(volume);
        if (trimmedVolume.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(trimmedVolume);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String trimText(CharSequence text) {
        return text.toString().trim();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFuelReading reading) {
        EditText editVolume = helper.getView(R.id.txtVolume);
        // The previous watcher is kept as a view tag under the field's own id, so it can be
        // removed before the next bind and a recycled field never holds two of them.
        Object oldVolumeWatcher = editVolume.getTag(R.id.txtVolume);
        if (oldVolumeWatcher instanceof TextWatcher) {
            editVolume.removeTextChangedListener((TextWatcher) oldVolumeWatcher);
        }
        // The text is set while no watcher from this adapter is attached, so loading the value
        // does not trigger one.
        editVolume.setText(reading.getVolume() + "");
        TextWatcher volumeWatcher = new VolumeTextWatcher(this, reading);
        editVolume.addTextChangedListener(volumeWatcher);
        editVolume.setTag(R.id.txtVolume, volumeWatcher);

        EditText editReading = helper.getView(R.id.txtReading);
        Object oldReadingWatcher = editReading.getTag(R.id.txtReading);
        if (oldReadingWatcher instanceof TextWatcher) {
            editReading.removeTextChangedListener((TextWatcher) oldReadingWatcher);
        }
        editReading.setText(reading.getReading() + "");
        TextWatcher readingWatcher = new ReadingTextWatcher(this, reading);
        editReading.addTextChangedListener(readingWatcher);
        editReading.setTag(R.id.txtReading, readingWatcher);

        helper.getView(R.id.cancel).setOnClickListener(v -> {
            listener.onCancel(helper.getLayoutPosition());
        });
    }
}
