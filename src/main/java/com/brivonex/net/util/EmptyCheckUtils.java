/*
 * Null-safe emptiness checks: each returns true only for a non-null array or collection that has
 * elements.
 */
package com.brivonex.net.util;

import java.util.Collection;

public class EmptyCheckUtils {

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

}
