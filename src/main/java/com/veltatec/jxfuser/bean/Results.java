/*
 * Wraps a server response whose payload type is chosen at runtime. fromJson builds the
 * parameterized type Results<T> from the type passed in so that data is parsed as that type, and
 * returns null if parsing throws. isStatus accepts either response style, a Status of "true" or a
 * code of "0", and getMessage likewise prefers StatusMessage and falls back to msg.
 */
package com.veltatec.jxfuser.bean;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**用于限定bean 网络请求数据格式*/
public class Results<T> {
    private String Status;
    private String StatusMessage;
    private String msg;
    public String code;
    /**
     * Filled from either a "BackData" or a "data" key.
     */
    @SerializedName(value = "BackData",alternate={"data"})
    public T data;

    /**
     * E.g. fromJson(json, FoodBean.class) parses with type Results<FoodBean>; callers must handle
     * a null return after a logged failure.
     */
    public static Results fromJson(String jsonString, Type clazz) {
        Type type = type(Results.class, clazz);
        Results t = null;
        try {
            t = GsonUtils.fromJsonList(jsonString, type);
        } catch (Exception e) {
            Log.e("Results", e.getMessage());
        }
        return t;
    }

    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
    public String getMessage(){
        if (StringUtils.isEmpty(StatusMessage)){
            // The "" + prefix turns a null message into the text "null" rather than returning
            // null.
            return "" + msg;
        }
        return "" + StatusMessage;
    }
    public boolean isStatus(){
        return "true".equals(Status)||"0".equals(code);
    }

    @Override
    public String toString() {
        return "Results{" +
                "status='" + Status + '\'' +
                ", StatusMessage='" + StatusMessage + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
