/*
 * Treats a null list the same as a list with no elements.
 */
package com.veltatec.jxfuser.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        if (list == null)
            return true;
        else
            return list.size() == 0;
    }
}
