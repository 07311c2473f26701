package com.cylelin.android.gpstracker.utils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Class for joining a list of strings into one string with a separator text
 */
public class ListJoiner {

    /**
     * Joins a list of device IDs into one string with a desired separator text
     *
     * @param stringList the list of device IDs
     * @param separator  the separator string to be placed between device IDs
     * @return the joined string
     */
    public static String joinDeviceIds(List<Long> stringList, String separator) {
        StringBuilder s = new StringBuilder();
        for (Long string : stringList) {
            String id = "deviceId=" + string;
            s.append(id).append(separator);
        }
        String finalStringList = s.toString();
        int length = finalStringList.length();
        finalStringList = finalStringList.substring(0, Math.max(0, length - separator.length()));
        return finalStringList;
    }

    /**
     * Joins a list of strings into one string with a desired separator text
     *
     * @param stringList the list of strings
     * @param separator  the separator string to be placed between strings
     * @return the joined string
     */
    public static String joinValues(Set<String> stringList, String separator) {
        StringBuilder s = new StringBuilder();
        for (String string : stringList) {
            s.append(string).append(separator);
        }
        String finalStringList = s.toString();
        int length = finalStringList.length();
        finalStringList = finalStringList.substring(0, Math.max(0, length - separator.length()));
        return finalStringList;
    }

    /**
     * Joins a list of string types into one string with a desired separator text
     *
     * @param stringList the list of string types
     * @param separator  the separator string to be placed between types
     * @return the joined string
     */
    public static String joinTypes(List<String> stringList, String separator) {
        StringBuilder s = new StringBuilder();
        for (String string : stringList) {
            String id = "type=" + string;
            s.append(id).append(separator);
        }
        String finalStringList = s.toString();
        int length = finalStringList.length();
        finalStringList = finalStringList.substring(0, Math.max(0, length - separator.length()));
        return finalStringList;
    }

    public static String joinOrNull(List<String> stringList, String separator) {
        StringBuilder s = new StringBuilder();
        for (String string : stringList) {
            s.append(string).append(separator);
        }
        String finalStringList = s.toString();
        if (EmptyCheck.isBlank(finalStringList))
            return null;
        else {
            int length = finalStringList.length();
            finalStringList = finalStringList.substring(0, length - separator.length());
            return finalStringList;
        }
    }
}
