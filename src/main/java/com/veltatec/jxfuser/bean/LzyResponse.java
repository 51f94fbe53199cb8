/*
 * Generic response wrapper with a numeric code, a message and a payload of type T; toString prints
 * each on its own indented line for logging.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

/**
 * 请求数据响应结果类
 */
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;          //错误码
    public String msg;//错误信息
    public T data;          //数据

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
