package com.lzy.okgo.cache;

/** Cache modes. This stand-in keeps no response cache: every mode behaves like NO_CACHE. */
public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
