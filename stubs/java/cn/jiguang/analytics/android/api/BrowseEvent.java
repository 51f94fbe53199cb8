// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.BrowseEvent: a page or content view.
package cn.jiguang.analytics.android.api;

public class BrowseEvent extends Event {
    private String browseId, browseType, browseName;

    public BrowseEvent setBrowseId(String id) {
        browseId = id;
        return this;
    }

    public BrowseEvent setBrowseType(String type) {
        browseType = type;
        return this;
    }

    public BrowseEvent setBrowseName(String name) {
        browseName = name;
        return this;
    }

    @Override
    public String toString() {
        return "BrowseEvent(" + browseId + ", " + browseType + ", " + browseName + ")" + super.toString();
    }
}
