// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.LoginEvent: a login attempt and its outcome.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {
    private final String method;
    private final boolean success;

    public LoginEvent(String method, boolean success) {
        this.method = method;
        this.success = success;
    }

    @Override
    public String toString() {
        return "LoginEvent(" + method + ", " + success + ")" + super.toString();
    }
}
