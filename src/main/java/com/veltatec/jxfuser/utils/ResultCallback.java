/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package com.veltatec.jxfuser.utils;

public interface ResultCallback {
    void onResult(Object result);
}
