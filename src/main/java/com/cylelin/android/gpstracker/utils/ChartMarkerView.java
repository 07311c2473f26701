/*
 * Fills the text of a chart tap marker. A candle entry shows its high value. An entry that carries
 * a Position shows the address and server time. Any other entry shows its y value. The marker is
 * drawn centred above the tapped point.
 */
package com.cylelin.android.gpstracker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Position;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    private final TextView contentView;

    /**
     * The fixed English locale keeps month names the same on every device, e.g. "Mar 05,
     * 14:07:09". Only refreshContent uses this instance.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, HH:mm:ss", Locale.ENGLISH);

    // constructor to which we pass the resource id of the marker layout
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public MPPointF getOffset(){
        // The negative half width moves the marker left so it is centred on the point. The
        // negative height lifts it so its bottom edge sits on the point. E.g. a 200x80 view is
        // offset by (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Candle entries are checked first because their label uses the high value, not y.
        if(entry instanceof CandleEntry){
            CandleEntry ce = (CandleEntry)entry;
             contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else if(entry.getData() != null && entry.getData() instanceof Position) {
            // This will be called every time when MarkerView is redrawn, it can be
            // used to update the content (text-label)
            Position position = (Position)entry.getData();
            // A missing address becomes empty, so the label then starts with a line break and the
            // time.
            String address = position.getAddress() == null ? "" : position.getAddress();
            contentView.setText(address + "\n at " + dateFormat.format(position.getServerTime().toDate()));
        }else{
            contentView.setText(Utils.formatNumber(entry.getY(), 0, true));
        }

        // The superclass call comes after setText because it measures and lays out the marker with
        // the new text.
        super.refreshContent(entry, highlight);
    }
}
