package com.cylelin.android.gpstracker.utils;

import android.content.Context;

public class IconResolver {
    /** String resource name of an event or notification type, e.g. ignitionOn -> eventIgnitionOn. */
    public static String resolveEventKey(String type) {
        return "event" + Character.toUpperCase(type.charAt(0)) + type.substring(1);
    }

    public static String resolveTypeName(String type) {
        return resolveEventKey(type);
    }

    public static String resolveType(String type) {
        return resolveEventKey(type);
    }

    public static String resolveName(String type) {
        return resolveEventKey(type);
    }

    public static String resolveIcon(String type) {
        return resolveEventKey(type);
    }

    /** Drawable id of a marker icon name such as category_car_running. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int resolveIcon(Context context, String name) {
        return getDrawableId(context, name);
    }
}
