package com.lzy.okgo.utils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** URL, header and body helpers used by the request classes. */
public class HttpUtils {

    /** url plus "?" (or "&" when it already has a query) and the URL-encoded params. */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        if (params == null || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        if (!first && !url.endsWith("?") && !url.endsWith("&")) sb.append('&');
        if (first) sb.append('?');
        boolean appended = false;
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                if (appended) sb.append('&');
                sb.append(encode(e.getKey())).append('=').append(encode(value));
                appended = true;
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Request.Builder appendHeaders(Request.Builder builder, HttpHeaders headers) {
        if (headers == null || headers.headersMap.isEmpty()) return builder;
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    /**
     * A url-encoded form of the text params, or, when there are file params or isMultipart is
     * set, a multipart/form-data body of the text params and the files.
     */
    public static RequestBody generateMultipartRequestBody(HttpParams params, boolean isMultipart) {
        boolean hasFiles = !params.fileParamsMap.isEmpty();
        boolean hasText = !params.urlParamsMap.isEmpty();
        // With isMultipart set but no text or file params, this stub falls back to an empty form
        // body; OkGo takes the multipart path there, and OkHttp's MultipartBody.Builder.build()
        // throws IllegalStateException when a body has no parts.
        if (!hasFiles && !isMultipart || !hasFiles && !hasText) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) form.add(e.getKey(), value);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) multipart.addFormDataPart(e.getKey(), value);
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper w : e.getValue()) {
                MediaType type = w.contentType != null ? w.contentType : HttpParams.MEDIA_TYPE_STREAM;
                String name = w.fileName != null ? w.fileName : w.file.getName();
                multipart.addFormDataPart(e.getKey(), name, RequestBody.create(type, w.file));
            }
        }
        return multipart.build();
    }
}
