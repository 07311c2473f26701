/*
 * Fills a stop's info window from a StopInfoWindowData: header, stop address, stop time, and
 * optionally a duration and a start time. The constructor binds the views and sets every field at
 * once, so the caller only builds the holder. Times are formatted with the data's time zone
 * through UnitFormatter. The duration row is hidden when the time difference is zero, and the
 * start row when there is no start position.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.concurrent.TimeUnit;

public class StopInfoWindowViewHolder  {

    TextView txtStopTime;

    TextView txtStopAddress;

    TextView txtStartTime;

    TextView txtStopDuration;

    TextView dialogHeader;

    public StopInfoWindowViewHolder(Context context, View view, StopInfoWindowData data) {

        ButterKnife.bind(this, view);

        dialogHeader.setText(data.getHeader());

        txtStopAddress.setText(data.getStopPosition().getAddress());

        txtStopTime.setText(context.getResources().getText(R.string.stop)
                + ": "
                + UnitFormatter.formatDateTime(data.getTimeZone(), data.getStopPosition().getFixTime()));

        // Visibility is set on both branches, so the rows always match the data passed in rather
        // than depending on the layout's default.
        if (data.getTimeDifference() != 0) {
            txtStopDuration.setVisibility(View.VISIBLE);
            txtStopDuration.setText(context.getResources().getText(R.string.duration)
                    + ": "
                    + formatDuration(data.getTimeDifference()));
        } else {
            txtStopDuration.setVisibility(View.GONE);
        }

        // Without a start position there is no start time to show, so that row is removed.
        if (data.getStartPosition() != null) {
            txtStartTime.setVisibility(View.VISIBLE);
            txtStartTime.setText(context.getResources().getText(R.string.start)
                    + ": "
                    + UnitFormatter.formatDateTime(data.getTimeZone(), data.getStartPosition().getFixTime()));
        } else {
            txtStartTime.setVisibility(View.GONE);
        }

    }

    /**
     * The difference is taken as milliseconds. For example 5,400,000 ms gives 1 hour and 90
     * minutes, and 90 % 60 = 30 gives "01h: 30m". Hours are not wrapped, so 100 hours prints
     * "100h: 00m".
     */
    public String formatDuration(long timeDifference) {

        return String.format("%02dh: %02dm",
                TimeUnit.MILLISECONDS.toHours(timeDifference),
                TimeUnit.MILLISECONDS.toMinutes(timeDifference) % TimeUnit.HOURS.toMinutes(1));

    }
}
