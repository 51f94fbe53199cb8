/*
 * Turns the key/value map returned by a payment SDK call into typed fields. The constructor copies
 * resultStatus, result and memo, ignores any other key, and parses the result string as JSON into
 * ResultData, whose alipay_trade_app_pay_response holds an AppPayResponse. A null map leaves every
 * field null; a result that fails to parse leaves resultData null while the raw string stays in
 * result.
 */
package com.veltatec.jxfuser.bean;

import android.text.TextUtils;

import com.veltatec.jxfuser.utils.GsonUtils;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.Map;

/**
 * 此类用于转化支付宝返回的数据
 * 然后把它封装成自己想要的形式
 */
public class PayResult implements Serializable{
    private String resultStatus;
    private String result;
    private ResultData resultData;
    private String memo;

    /**
     * Field names must equal the JSON keys in the result string, since no annotation renames them;
     * sign and sign_type sit alongside the nested response.
     */
    public class ResultData implements Serializable  {
        @Override
        public String toString() {
            return "ResultData{" +
                    "alipay_trade_app_pay_response=" + alipay_trade_app_pay_response +
                    ", sign='" + sign + '\'' +
                    ", sign_type='" + sign_type + '\'' +
                    '}';
        }

        public AppPayResponse alipay_trade_app_pay_response;
        public String sign;
        public String sign_type;
    }

    /**
     * Every value is kept as a string, total_amount included, so amounts need parsing before
     * arithmetic.
     */
    public class AppPayResponse implements Serializable {
        @Override
        public String toString() {
            return "AppPayResponse{" +
                    "out_trade_no='" + out_trade_no + '\'' +
                    ", trade_no='" + trade_no + '\'' +
                    ", app_id='" + app_id + '\'' +
                    ", total_amount='" + total_amount + '\'' +
                    ", seller_id='" + seller_id + '\'' +
                    ", msg='" + msg + '\'' +
                    ", charset='" + charset + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", code='" + code + '\'' +
                    '}';
        }

        public String out_trade_no;
        public String trade_no;
        public String app_id;
        public String total_amount;
        public String seller_id;
        public String msg;
        public String charset;
        public String timestamp;
        public String code;
    }


    /**
     * Map keys are unique, so each field is assigned at most once; TextUtils.equals compares
     * without failing on a null key.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
                // Parse errors are logged and swallowed, so callers must check getResultData for
                // null before reading it.
                try {
                    resultData =GsonUtils.fromJson(result,ResultData.class);
                } catch (Exception e) {
                    Logger.e(e,"e");
                }
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo(){
        return  memo;
    }
    public String getResult(){
        return  result;
    }
    public ResultData getResultData(){
        return  resultData;
    }
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", resultData=" + resultData +
                ", memo='" + memo + '\'' +
                '}';
    }
}
