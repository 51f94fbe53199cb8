/*
 * Routes every static invoke call to the one HttpInvoker set by setInvoker, which must be called
 * first.
 */
package com.veltatec.jxfuser.http2;

public class HttpFactory {

    private static HttpInvoker invoker;

    public static abstract class HttpInvoker{
        public abstract <T> T invoke(String url, Class<T> serviceClass, Object... args) throws RuntimeException;
    }

    public static <T>T invoke(String url, Class<T> serviceClass, Object... args) throws RuntimeException {
        // Before setInvoker runs, invoker is null and this throws NullPointerException.
        return invoker.invoke(url,serviceClass,args);
    }

    public static void setInvoker(HttpInvoker httpInvoker) {
        invoker = httpInvoker;
    }

}
