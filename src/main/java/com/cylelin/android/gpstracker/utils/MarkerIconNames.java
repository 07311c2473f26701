/*
 * Builds the drawable name for a device's map marker from its category and current state, and
 * gives the rotation for that icon. The name is "category_", then "top_" for overlay images, then
 * a known category, then a state suffix. A null or unknown category falls back to car. Icons whose
 * name contains person are never rotated.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.List;

public class MarkerIconNames {
    /**
     * Filled with the eight accepted categories on the first call. Later calls reuse the same
     * list.
     */
    private static List<String> knownCategories = new ArrayList<>();
    public static String buildIconName(User user, Position position, Device device, boolean imageOverlay, boolean ignoreIgnition){
        if (knownCategories.isEmpty()) {
            knownCategories.add("car");
            knownCategories.add("truck");
            knownCategories.add("motorcycle");
            knownCategories.add("bus");
            knownCategories.add("person");
            knownCategories.add("arrow");
            knownCategories.add("tractor");
            knownCategories.add("pickup");
        }

        String deviceCategory = device.getCategory() == null ? "car" : device.getCategory();
        if (!knownCategories.contains(deviceCategory)) {
            deviceCategory = "car";
        }
        StringBuilder imageName = new StringBuilder("category_" + (imageOverlay ? "top_" : "") + deviceCategory);
        if(!ignoreIgnition) {
            if (position == null) {
                imageName.append("_no_data");
            } else {
                // Unless ignoreIgnition is set, a position that has a server time and that
                // UnitFormatter reports as inactive takes priority over motion and ignition. E.g.
                // a moving truck judged inactive gives category_truck_in_active.
                if (!(position.getServerTime() == null) && UnitFormatter.isInactive(user, position)) {
                    imageName.append("_in_active");
                } else {
                    // Motion comes before ignition. A moving device gives _running; otherwise
                    // ignition on gives _idle and ignition off gives _stopped.
                    if (position.getBooleanValue("motion")) {
                        imageName.append("_running");
                    } else {
                        imageName.append(position.getBooleanValue("ignition") ? "_idle" : "_stopped");
                    }
                }
            }
        }else{
            // Same order as above, but without the inactivity check.
            if(position == null){
                imageName.append("_no_data");
            }else if(position.getBooleanValue("motion")){
                imageName.append("_running");
            }else{
                if(position.getBooleanValue("ignition")){
                    imageName.append("_idle");
                }else{
                    imageName.append("_stopped");
                }
            }
        }
        return imageName.toString();
    }

    public static float rotationOrZero(String imageName,float course){
        // Any name that contains person returns 0, so person icons stay upright whatever the
        // course.
        return imageName.contains("person")? 0 : course;
    }

    public static float courseRotation(String imageName, Position position){
        return imageName.contains("person") ? 0 : (float) position.getCourse();
    }
}
