/*
 * Loads drawables by name as bitmaps scaled to a pixel size. It also wraps them as map marker
 * icons, with the dp width adjusted for the category found in the icon name.
 */
package com.cylelin.android.gpstracker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.cylelin.android.gpstracker.BaseActivity;

public class MarkerIcons {
    public static Bitmap loadScaledBitmap(Context context, String name,int width,int height){
        Resources resources = context.getResources();
        // The resource is looked up by name at run time. A name that is not found gives id 0.
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        Bitmap bmp = BitmapFactory.decodeResource(resources, id);
        // Filtering is off, so the bitmap is scaled without smoothing.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp,width,height, false);
        return scaledBitmap;
    }

    public static BitmapDescriptor getMarkerIcon(Context context, String imageName,int width, int height){
        if(imageName != null) {
            // Truck, tractor and pickup icons lose 4 dp of width, bus icons lose 6 dp, and person
            // icons gain 25 dp. E.g. 24 dp becomes 20, 18 or 49.
            if (imageName.contains("truck") || imageName.contains("tractor") || imageName.contains("pickup")) {
               width = width - 4;
            } else if (imageName.contains("bus")) {
                width = width - 6;
            } else if (imageName.contains("person")) {
                width = width + 25;
            }
        }
        return BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(context, imageName, BaseActivity.dpToPx(context,width),BaseActivity.dpToPx(context,height)));
    }

    public static Bitmap drawableToBitmap (Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and the drawable is stretched over the
        // whole canvas.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
