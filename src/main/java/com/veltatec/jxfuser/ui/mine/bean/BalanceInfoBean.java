/*
 * Holds a balance-statement response. Gson maps the JSON key user_statement_list into
 * balanceInfos, alongside result and tips strings. Each BalanceInfo is one statement line whose
 * identity rests on dt0 alone and whose display title is chosen from statementtype.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class BalanceInfoBean implements Serializable {
    @SerializedName("user_statement_list")
    public List<BalanceInfo> balanceInfos;
    public String            result;
    public String            tips;

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * BalanceInfoBean.
     */
    public class BalanceInfo implements Serializable {
        public String dt0;
        public String dt0_s;
        public String dt0_u;
        public String ordersn;
        public String statementtype;
        public String stmamt;
        public String stmera;

        @Override
        public boolean equals(Object b) {
            // equals and hashCode both use dt0 alone and stay consistent with each other. Two
            // entries with the same dt0 therefore collapse into one in a HashSet.
            return dt0.equals(((BalanceInfo) b).dt0);
        }

        @Override
        public int hashCode() {
            return dt0.hashCode();
        }

        /**
         * statementtype "0" gives the recharge label and "1" the trade label. Any other value,
         * including null, gives the withdraw label.
         */
        public String getTitle() {
            if ("0".equals(statementtype)) {
                return ResourceUtils.getString(R.string.to_recharge);
            } else if ("1".equals(statementtype)) {
                return ResourceUtils.getString(R.string.trade);
            } else {
                return ResourceUtils.getString(R.string.to_withdraw_deposit);
            }
        }
    }


}
