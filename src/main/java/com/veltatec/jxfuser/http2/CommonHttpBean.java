/*
 * Base shape of server replies such as {"result":"ok","tips":""}. Every bean in xBean extends it,
 * so CommonHttpCallback can judge any of them through isSuccess and can show tips when a reply
 * fails.
 */
package com.veltatec.jxfuser.http2;

import com.veltatec.jxfuser.utils.NumberUtils;

import java.io.Serializable;

public class CommonHttpBean implements Serializable {

    //{"result":"ok","tips":""}

    public String result;
    public String tips;

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isSuccess() {
        // The match is exact and case-sensitive: "ok" succeeds, while "OK" or " ok" fail.
        return NumberUtils.nullToEmpty(getResult()).equals("ok");
    }

    @Override
    public String toString() {
        return "CommonHttpBean{" +
                "result=" + result +
                ", tips='" + tips + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the test uses getClass, a subclass instance never equals a plain CommonHttpBean,
        // even when result and tips match.
        if (o == null || getClass() != o.getClass()) return false;

        CommonHttpBean bean = (CommonHttpBean) o;

        // Two null results count as equal, and the same holds for tips.
        if (result != null ? !result.equals(bean.result) : bean.result != null) return false;
        return tips != null ? tips.equals(bean.tips) : bean.tips == null;
    }

    @Override
    public int hashCode() {
        return 0;

    }
}
