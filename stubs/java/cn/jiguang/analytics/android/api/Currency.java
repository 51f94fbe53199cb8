// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.Currency: purchase currencies.
package cn.jiguang.analytics.android.api;

public enum Currency {
    CNY
}
