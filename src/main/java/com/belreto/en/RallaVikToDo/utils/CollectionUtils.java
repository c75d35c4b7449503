package com.belreto.en.RallaVikToDo.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Filter and find over a collection with an IUtilList test.
 */
public class CollectionUtils {

    /** A value that a test reads, set by the caller just before filter or find. */
    public static Object sharedValue;

    /** The elements that pass the test, in the collection's order. */
    public static <T> List<T> filter(Collection<T> items, IUtilList<T> test) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (test.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The first element that passes the test, or null. */
    public static <T> T find(Collection<T> items, IUtilList<T> test) {
        for (T item : items) {
            if (test.apply(item)) {
                return item;
            }
        }
        return null;
    }
}
