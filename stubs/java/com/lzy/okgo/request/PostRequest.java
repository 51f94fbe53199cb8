package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

/** POST with the params in the body. */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    private static final long serialVersionUID = 1L;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return generateRequestBuilder(requestBody).post(requestBody).url(url).tag(tag).build();
    }
}
