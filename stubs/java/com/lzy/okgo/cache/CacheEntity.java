package com.lzy.okgo.cache;

import java.io.Serializable;

/** A cached entry's holder; only the constants and plain fields are provided. */
public class CacheEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Cache time meaning "never expires". */
    public static final long CACHE_NEVER_EXPIRE = -1;

    private String key;
    private long localExpire;
    private T data;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public long getLocalExpire() { return localExpire; }
    public void setLocalExpire(long localExpire) { this.localExpire = localExpire; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }

    /**
     * Mode is ignored; OkGo's version, for DEFAULT, compares localExpire alone with baseTime.
     */
    public boolean checkExpire(CacheMode mode, long cacheTime, long baseTime) {
        if (cacheTime == CACHE_NEVER_EXPIRE) return false;
        return localExpire + cacheTime < baseTime;
    }
}
