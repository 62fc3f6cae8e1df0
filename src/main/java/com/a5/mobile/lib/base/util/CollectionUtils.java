/*
 * Null-tolerant collection checks that treat a null collection as empty with size 0, plus a helper
 * that pairs two arrays into a map. The size comparisons all route through size(), which routes
 * through isEmpty(), so null never throws.
 */
package com.a5.mobile.lib.base.util;

import android.support.v4.util.ArrayMap;

import java.util.Collection;
import java.util.Map;

/**
 * collection utils
 *
 */
public class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * null = empty
     * @param collection
     * @return
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * do not worry NPE
     * @param collection
     * @return
     */
    public static int size(Collection<?> collection) {
        return isEmpty(collection) ? 0 : collection.size();
    }

    /**
     * Because null counts as size 0, hasSize(null, 0) and sizeLessThan(null, 1) are true.
     */
    public static boolean hasSize(Collection<?> collection, int size) {
    	return size(collection) == size;
    }
    
    public static boolean sizeLessThan(Collection<?> collection, int maxsize) {
    	return size(collection) < maxsize;
    }
    
    public static boolean sizeAtMost(Collection<?> collection, int maxsize) {
    	return size(collection) <= maxsize;
    }
    
    public static boolean sizeGreaterThan(Collection<?> collection, int minsize) {
    	return size(collection) > minsize;
    }
    
    public static boolean sizeAtLeast(Collection<?> collection, int minsize) {
    	return size(collection) >= minsize;
    }
    
    
    /**
     * Keys decide the length: a missing value maps to null, extra values are ignored, null keys
     * give an empty map, and a repeated key keeps the last value paired with it. For example, keys
     * [a, b, c] with values [1, 2] give {a=1, b=2, c=null}.
     */
    public static <I,T> Map<I, T> zipToMap(I[] keys, T[] values) {
    	Map<I, T> map = new ArrayMap<I, T>();
    	int vsize = values == null ? 0 : values.length;
    	if (keys != null) {
    		for (int i = 0; i < keys.length; i++) {
    			map.put(keys[i], i < vsize ? values[i] : null);
    		}
    	}
    	return map;
    }
}
