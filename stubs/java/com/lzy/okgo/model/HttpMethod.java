package com.lzy.okgo.model;

public enum HttpMethod {
    /**
     * Only GET and POST exist here; OkGo's enum also has PUT, DELETE, HEAD, PATCH, OPTIONS and
     * TRACE.
     */
    GET("GET"), POST("POST");

    private final String value;

    HttpMethod(String value) { this.value = value; }

    public boolean hasBody() { return this == POST; }

    @Override
    public String toString() { return value; }
}
