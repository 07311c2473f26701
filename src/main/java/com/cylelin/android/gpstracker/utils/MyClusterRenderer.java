/*
 * Draws each single cluster item on a Google Map as a custom marker. The marker layout holds the
 * item's title and its rotated category icon; it is inflated, measured, drawn into a bitmap and
 * set as the marker icon. Grouping items into clusters is left to the library's default renderer.
 * Before the default item handling runs, the marker also gets the item's snippet, a centred anchor
 * and flat placement.
 */
package com.cylelin.android.gpstracker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.clustering.ClusterManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.MyClusterItem;

public class MyClusterRenderer extends DefaultClusterRenderer<MyClusterItem> {
    /**
     * Used for inflating views and reading display metrics. viewToBitmap casts it to an Activity.
     */
    private final Context context;
    public MyClusterRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    /**
     * The view is measured and laid out against the full screen size. The context must be an
     * Activity, or the cast fails.
     */
    public static Bitmap viewToBitmap(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // The bitmap takes the measured size, so measure must run before this line.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    public int dpToPx(float dp)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // densityDpi / 160 is the dp scale, e.g. 24 dp at 480 dpi gives 72 px. The cast drops any
        // fraction.
        int px = (int) (dp * (displayMetrics.densityDpi / 160f));
        return px;
    }

    private View createMarkerView(String title, String imageName, int width, int height,Float course){
        if(imageName != null) {
            // The same category width changes as MarkerIcons.getMarkerIcon, made in dp before
            // converting to pixels.
            if (imageName.contains("truck") || imageName.contains("tractor") || imageName.contains("pickup")) {
                width = width - 4;
            } else if (imageName.contains("bus")) {
                width = width - 6;
            } else if (imageName.contains("person")) {
                width = width + 25;
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customMarkerView = layoutInflater.inflate(R.layout.marker_bottom, null);
        ImageView imgMarker = customMarkerView.findViewById(R.id.marker_image);
        TextView txtMarker = customMarkerView.findViewById(R.id.marker_title);
        txtMarker.setText(title);
        // The image view is set to the adjusted size so that it matches the bitmap scaled to the
        // same pixels.
        imgMarker.getLayoutParams().height = dpToPx(height);
        imgMarker.getLayoutParams().width = dpToPx(width);
        // Only the image view is rotated, so the title text stays level.
        imgMarker.setRotation(course);
        Bitmap bitmap = MarkerIcons.loadScaledBitmap(context, imageName, dpToPx(width), dpToPx(height));
        imgMarker.setImageBitmap(bitmap);
        return customMarkerView;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
        // Person icons get rotation 0 and other icons use the item's course. 24x42 dp is the base
        // icon size before the category change.
        Float course = MarkerIconNames.rotationOrZero(item.getImageName(), item.getCourse());
        View customMarker = createMarkerView(item.getTitle(), item.getImageName(), 24, 42,course);

        // An anchor of 0.5, 0.5 centres the icon on the position. Flat keeps it lying on the map,
        // so it turns with the map and not with the screen.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(context, customMarker)))
                .anchor(0.5f, 0.5f)
                .flat(true)
                .snippet(item.getSnippet());

        // The default item handling runs only after the custom icon is set.
        super.onBeforeClusterItemRendered(item, markerOptions);
    }
}
