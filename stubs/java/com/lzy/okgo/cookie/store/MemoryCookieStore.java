package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies kept in memory, grouped by the host that set them. Thread-safe. */
public class MemoryCookieStore implements CookieStore {

    /** host -> (name|domain|path -> cookie) */
    protected final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    protected static String cookieKey(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        if (list == null) return;
        for (Cookie c : list) {
            putCookie(url.host(), c);
        }
        onChanged(url.host());
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        if (cookie == null) return;
        putCookie(url.host(), cookie);
        onChanged(url.host());
    }

    protected void putCookie(String host, Cookie cookie) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
        }
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            map.remove(cookieKey(cookie));
        } else {
            map.put(cookieKey(cookie), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        boolean changed = false;
        for (Map.Entry<String, Map<String, Cookie>> e : cookies.entrySet()) {
            Iterator<Cookie> it = e.getValue().values().iterator();
            while (it.hasNext()) {
                Cookie c = it.next();
                if (c.expiresAt() < now) {
                    it.remove();
                    changed = true;
                } else if (c.matches(url)) {
                    result.add(c);
                }
            }
            if (changed) onChanged(e.getKey());
            changed = false;
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> map : cookies.values()) result.addAll(map.values());
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        Map<String, Cookie> map = cookies.get(url.host());
        return map == null ? new ArrayList<Cookie>() : new ArrayList<>(map.values());
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> map = cookies.get(url.host());
        boolean removed = map != null && map.remove(cookieKey(cookie)) != null;
        if (removed) onChanged(url.host());
        return removed;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        boolean removed = cookies.remove(url.host()) != null;
        if (removed) onChanged(url.host());
        return removed;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        List<String> hosts = new ArrayList<>(cookies.keySet());
        cookies.clear();
        for (String host : hosts) onChanged(host);
        return true;
    }

    /** Called (holding the lock) after the cookies of {@code host} changed. */
    protected void onChanged(String host) {
    }
}
