/*
 * OkGo's DBCookieStore keeps cookies in its own SQLite table instead, so this store and that one
 * never read each other's cookies.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Persistent cookie store: the in-memory store, written through to SharedPreferences (one entry
 * per host, one Set-Cookie line per cookie) so sessions survive restarts. Session cookies (no
 * expiry) are persisted too, as the library does.
 */
public class DBCookieStore extends MemoryCookieStore {

    private static final String PREFS = "okgo_cookie_store";
    private static final String SEP = "\n";

    private final SharedPreferences prefs;

    public DBCookieStore(Context context) {
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        load();
    }

    private synchronized void load() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof String)) continue;
            String host = e.getKey();
            for (String line : ((String) e.getValue()).split(SEP)) {
                if (line.isEmpty()) continue;
                Cookie c = decode(line);
                if (c != null && c.expiresAt() >= now) putCookie(host, c);
            }
        }
    }

    /** Parses a stored line: "secure|hostOnly|persistent|domain|path|<Set-Cookie text>". */
    private static Cookie decode(String line) {
        try {
            String[] f = line.split("\\|", 6);
            if (f.length < 6) return null;
            HttpUrl url = new HttpUrl.Builder()
                    .scheme("1".equals(f[0]) ? "https" : "http")
                    .host(f[3])
                    .encodedPath(f[4].startsWith("/") ? f[4] : "/")
                    .build();
            return Cookie.parse(url, f[5]);
        } catch (Exception ex) {
            return null;
        }
    }

    private static String encode(Cookie c) {
        return (c.secure() ? "1" : "0") + "|" + (c.hostOnly() ? "1" : "0") + "|"
                + (c.persistent() ? "1" : "0") + "|" + c.domain() + "|" + c.path() + "|" + c.toString();
    }

    @Override
    protected void onChanged(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null || map.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie c : new ArrayList<>(map.values())) {
            if (sb.length() > 0) sb.append(SEP);
            sb.append(encode(c));
        }
        prefs.edit().putString(host, sb.toString()).apply();
    }
}
