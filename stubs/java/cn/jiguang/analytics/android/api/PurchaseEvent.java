// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.PurchaseEvent: a purchase and its outcome.
package cn.jiguang.analytics.android.api;

public class PurchaseEvent extends Event {
    private String goodsId, goodsName;
    private Currency currency;
    private int goodsCount;
    private boolean success;
    private double price;

    public PurchaseEvent setPurchaseGoodsid(String id) {
        goodsId = id;
        return this;
    }

    public PurchaseEvent setPurchaseGoodsname(String name) {
        goodsName = name;
        return this;
    }

    public PurchaseEvent setPurchaseCurrency(Currency c) {
        currency = c;
        return this;
    }

    public PurchaseEvent setPurchaseGoodsCount(int count) {
        goodsCount = count;
        return this;
    }

    public PurchaseEvent setPurchaseSuccess(boolean ok) {
        success = ok;
        return this;
    }

    public PurchaseEvent setPurchasePrice(double p) {
        price = p;
        return this;
    }

    @Override
    public String toString() {
        return "PurchaseEvent(" + goodsId + ", " + goodsName + ", " + price + " " + currency + " x" + goodsCount
                + ", success=" + success + ")" + super.toString();
    }
}
