/*
 * Defines two levels, NONE and LOGIN, with no fields or behavior.
 */
package com.veltatec.jxfuser.http;

public enum Level {
    NONE,
    LOGIN
}
