package com.lzy.okgo.exception;

/** Raised for HTTP responses that count as failures (404 and 5xx) or when no converter is set. */
public class HttpException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int code;
    private final String message;

    public HttpException(String message) {
        super(message);
        this.code = -1;
        this.message = message;
    }

    /**
     * OkGo builds this from a Response, which it keeps; this stub takes the code and message
     * instead.
     */
    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.message = message;
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error: the server answered with 404 or a 5xx status");
    }

    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }

    public int code() { return code; }

    public String message() { return message; }
}
