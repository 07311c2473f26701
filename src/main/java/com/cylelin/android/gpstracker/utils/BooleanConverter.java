package com.cylelin.android.gpstracker.utils;

public class BooleanConverter {

    /**
     * Simple helper method that converts Long into Boolean
     */
    public static <T> Boolean toBoolean(T t) {
        if(t instanceof Long){
            return (long)t !=0;
        }
        return (Boolean) t;
    }

}
