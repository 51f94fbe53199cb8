package com.veltatec.jxfuser.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Converts a response into T through ResponseConverter.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type responseType;
    private Class<T> responseClass;

    @Override
    public T convertResponse(Response response) throws Throwable {
        // An explicit responseClass wins. Otherwise T is read from the subclass's generic
        // superclass, so callers must subclass with a concrete type argument or the
        // ParameterizedType cast fails. The resolved type is kept in responseType for later calls.
        if(responseType==null){
            if(responseClass!=null){
                ResponseConverter<T> converter = new ResponseConverter<T>(responseClass);
                return converter.convertResponse(response);
            }else {
                Type genType = getClass().getGenericSuperclass();
                responseType = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
        }
        ResponseConverter<T> converter = new ResponseConverter<T>(responseType);
        return converter.convertResponse(response);
    }

    /**
     * Every request started with this callback gets the same header and params added before it is
     * sent. The token is the setting jxf.token; without it none is sent.
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        request.headers("header1", "HeaderValue1")
                .params("params1", "ParamsValue1")
                .params("token", System.getProperty("jxf.token"));
    }

}
