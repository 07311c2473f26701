package com.cylelin.android.gpstracker.utils;

public class ModelNameUtils {
    /** The link key of a model class: User -> userId, Device -> deviceId, ManagedUser -> managedUserId. */
    public static String getModelName(Class<?> clazz) {
        String name = clazz.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Id";
    }
}
