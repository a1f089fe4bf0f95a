/*
 * OkHttp interceptor that keeps the server time from the latest response whose Date header parses,
 * so other code can read it.
 */
package com.elvedex.rpc.interceptor;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录服务端响应头Date中的时间
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Volatile so that readers on other threads see the value last written by a network thread.
     */
    private volatile Date serverTime;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Date date = response.headers().getDate("Date");
        // A response with a missing or unparseable Date header keeps the previous value.
        if (date != null) {
            serverTime = date;
        }
        return response;
    }

    /**
     * 最近一次响应的服务端时间，还没有响应时为null
     */
    public Date getServerTime() {
        return serverTime;
    }
}
