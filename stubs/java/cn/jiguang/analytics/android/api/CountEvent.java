// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.CountEvent: a counted event by id.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return "CountEvent(" + eventId + ")" + super.toString();
    }
}
