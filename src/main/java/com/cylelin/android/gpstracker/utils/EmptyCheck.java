package com.cylelin.android.gpstracker.utils;

import java.util.Collection;

public final class EmptyCheck {
    public static boolean isEmpty3(Object str) {
        return str==null || str.toString().trim().isEmpty();
    }

    public static boolean isEmpty2(String str) {
        return str==null || str.trim().isEmpty();
    }

    public static boolean isEmpty4(Collection coll){
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Object str) {
        return !isEmpty3(str);
    }
}
