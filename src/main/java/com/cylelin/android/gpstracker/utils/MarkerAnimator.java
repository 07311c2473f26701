/*
 * Moves a map marker from its current position to a target over a set duration, turned to face the
 * direction of travel. On each frame a ValueAnimator places the marker through LinearInterpolator.
 * When asked, it also recentres the camera at throttled intervals and extends a polyline, and
 * RotationEndListener settles rotation and camera at the end. The polyline is static, so
 * successive animations extend one shared line until setPolyline replaces it.
 */
package com.cylelin.android.gpstracker.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Marker;
import com.cylelin.android.gpstracker.BaseActivity;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.AtomicFloat;

import java.util.List;

/**
 * Utility class for animating Google Maps markers
 */
public class MarkerAnimator {
    /**
     * Null means the next drawing frame creates a new line on the map.
     */
    private static Polyline polyline;

    /**
     * @param start position of the marker
     * @param end   position of the next new location
     * @return the angle bearing by the movement <small>(0-360 degree value, with 0 meaning north,
     * 90 towards east and so on)</small>
     */
    private static double computeBearing(LatLng start, LatLng end) {
        double PI = 3.14159;
        double lat1 = start.latitude * PI / 180;
        double long1 = start.longitude * PI / 180;
        double lat2 = end.latitude * PI / 180;
        double long2 = end.longitude * PI / 180;

        double dLon = (long2 - long1);

        // Initial great-circle bearing; for start (0,0) and end (0,1), x is 0 and y is positive,
        // so atan2 gives 90 degrees, due east.
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        // Maps atan2's -180 to 180 range onto 0 to 360: -90 becomes 270, west.
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Moves the marker to the given position, optionally following it with the camera
     * and drawing the travelled path.
     */
    public static ValueAnimator animateMarker(final Context context, final GoogleMap map,
                                              final Marker marker, final LatLng endLatLng,
                                              final long duration, final boolean followCamera,
                                              final boolean drawPolyline, String vehicleModel) {
        final LatLng startPosition = marker.getPosition();
        // Exact equality only; a skipped move returns null, so callers must allow for a null
        // animator.
        if (startPosition.latitude == endLatLng.latitude && startPosition.longitude == endLatLng.longitude) {
            System.out.println("The new position is same as old, so skipping it.");
            return null;
        }

        double bearing = computeBearing(new LatLng(marker.getPosition().latitude,
                marker.getPosition().longitude), endLatLng);

        float rotation = (float) bearing;
        // The final rotation comes from MarkerIconNames.rotationOrZero given the vehicle model and
        // the bearing.
        rotation = MarkerIconNames.rotationOrZero(vehicleModel, rotation);

        final LatLngInterpolator.LinearInterpolator latLngInterpolator
                = new LatLngInterpolator.LinearInterpolator();

        final ValueAnimator valueAnimator = new ValueAnimator();
        // Fraction at which the camera last moved, used to throttle camera updates.
        final AtomicFloat lastFraction = new AtomicFloat(0);

        final float finalRotation = rotation;
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            try {
                float fraction = (float) valueAnimator1.getAnimatedFraction();
                LatLng latLng = latLngInterpolator.interpolate(fraction, startPosition, endLatLng);
                System.out.println("Rotate: " + finalRotation);
                System.out.println("Fraction is: " + fraction);
                marker.setRotation(finalRotation);
                marker.setPosition(latLng);

                // Milliseconds of animation since the last camera move: with duration 2000,
                // fraction 0.6 and last 0.3 this is 600; the camera moves only above the
                // configured threshold, and 0.6 then becomes the new reference.
                float animationTime = (fraction - lastFraction.get()) * duration;
                if (animationTime > AppConstants.getMoveCameraToLatestMinimumThreshold()) {
                    System.out.println("Animating at : " + fraction + " animation time: " + animationTime + " For Lat lng : "
                            + endLatLng.latitude + "," + endLatLng.longitude);
                    lastFraction.set(fraction);
                    if (followCamera) {
                        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    }
                }

                if (drawPolyline) {
                    // The first drawing frame creates the line; later frames append each
                    // interpolated point by reading the points, adding one and writing them back.
                    if (polyline == null) {
                        polyline = map.addPolyline(buildPolyline(context, marker.getPosition(), latLng));
                    } else {
                        List<LatLng> points = polyline.getPoints();
                        points.add(latLng);
                        polyline.setPoints(points);
                    }
                }
            } catch (Exception ex) {
                // I don't care atm..
            }
        });
        // Reapplies rotation and camera at the end, needed because the throttled camera moves may
        // skip the last frame.
        valueAnimator.addListener(new RotationEndListener(finalRotation, marker, followCamera, map));

        // The listener reads the animated fraction, not these values, so the keyframes only give
        // the animator a 0 to 1 run.
        valueAnimator.setFloatValues(0, 0.25f, 0.5f, 0.75f, 1);
        valueAnimator.setDuration(duration);
        valueAnimator.start();

        return valueAnimator;
    }

    private static PolylineOptions buildPolyline(Context context, LatLng start, LatLng end) {
        return new PolylineOptions()
                .add(start, end)
                .width(BaseActivity.dpToPx(context, 3))
                .color(Color.BLACK);
    }

    /**
     * Interface used for interpolation between two LatLng points
     */
    public interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearInterpolator implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;

                // Goes the short way across the antimeridian: from 170 to -170 the delta -340
                // becomes 20, so halfway the longitude is 180.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }

                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * Passing null makes the next drawing animation start a fresh line.
     */
    public static void setPolyline(Polyline polyline) {
        MarkerAnimator.polyline = polyline;
    }
}
