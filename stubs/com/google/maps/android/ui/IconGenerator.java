// Stand-in for Google Maps Android Utils' IconGenerator (the utils library works only on top of Google
// Maps, which needs Play services and can't be had here): makes a bitmap filled with the colour and the
// text drawn in the text appearance.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

public class IconGenerator {
    private final Context context;
    private int color = 0xffffffff;
    private int textAppearance;

    public IconGenerator(Context context) {
        this.context = context;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTextAppearance(int resid) {
        this.textAppearance = resid;
    }

    public Bitmap makeIcon(CharSequence text) {
        TextView textView = new TextView(context);
        if (textAppearance != 0) {
            textView.setTextAppearance(context, textAppearance);
        }
        int padding = (int) (context.getResources().getDisplayMetrics().density * 6);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        int width = Math.max(1, textView.getMeasuredWidth());
        int height = Math.max(1, textView.getMeasuredHeight());
        textView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        textView.draw(canvas);
        return bitmap;
    }
}
