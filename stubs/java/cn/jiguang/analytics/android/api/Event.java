// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.Event: an analytics event with extra key/values.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Event {
    private final Map<String, String> extra = new LinkedHashMap<>();

    public Event addKeyValue(String key, String value) {
        if (key != null) extra.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + extra;
    }
}
