package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request with a body. By default the text params go as a url-encoded form; with a file param or
 * isMultipart(true) as multipart/form-data. An up* body replaces the params in the body.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final long serialVersionUID = 1L;

    protected transient MediaType mediaType;
    protected String content;
    protected byte[] bs;
    protected transient File file;
    protected boolean isMultipart = false;
    protected boolean isSpliceUrl = false;
    protected transient RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    /** Force a multipart body even without files. */
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** Also put the text params in the URL query. */
    public R isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    public R params(String key, File file, String fileName, MediaType contentType) {
        params.put(key, file, fileName, contentType);
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return (R) this;
    }

    public R addFileWrapperParams(String key, List<HttpParams.FileWrapper> wrappers) {
        params.putFileWrapperParams(key, wrappers);
        return (R) this;
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    public R upString(String string) {
        return upString(string, HttpParams.MEDIA_TYPE_PLAIN);
    }

    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    public R upJson(String json) {
        return upString(json, HttpParams.MEDIA_TYPE_JSON);
    }

    public R upBytes(byte[] bs) {
        return upBytes(bs, HttpParams.MEDIA_TYPE_STREAM);
    }

    public R upBytes(byte[] bs, MediaType mediaType) {
        this.bs = bs;
        this.mediaType = mediaType;
        return (R) this;
    }

    public R upFile(File file) {
        return upFile(file, HttpParams.MEDIA_TYPE_STREAM);
    }

    public R upFile(File file, MediaType mediaType) {
        this.file = file;
        this.mediaType = mediaType;
        return (R) this;
    }

    @Override
    public RequestBody generateRequestBody() {
        if (isSpliceUrl) url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        if (requestBody != null) return requestBody;
        if (content != null && mediaType != null) return RequestBody.create(mediaType, content);
        if (bs != null && mediaType != null) return RequestBody.create(mediaType, bs);
        if (file != null && mediaType != null) return RequestBody.create(mediaType, file);
        return HttpUtils.generateMultipartRequestBody(params, isMultipart);
    }

    // OkGo first adds a Content-Length header taken from requestBody.contentLength(); this stub
    // only copies the request's headers onto the builder.
    protected okhttp3.Request.Builder generateRequestBuilder(RequestBody requestBody) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        HttpUtils.appendHeaders(builder, headers);
        return builder;
    }
}
