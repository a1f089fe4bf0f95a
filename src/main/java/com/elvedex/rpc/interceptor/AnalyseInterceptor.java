/*
 * OkHttp interceptor that logs each request's method, URL and elapsed time in milliseconds, timed
 * around chain.proceed.
 */
package com.elvedex.rpc.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 统计每个请求的耗时
 */
public class AnalyseInterceptor implements Interceptor {
    private static final Logger logger = LoggerFactory.getLogger("AnalyseInterceptor");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so a change to the wall clock during the call does not skew the
        // cost.
        long start = System.nanoTime();
        // If proceed throws, nothing is logged and the exception passes through unchanged.
        Response response = chain.proceed(request);
        long cost = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.info("{} {} cost {}ms", request.method(), request.url(), cost);
        return response;
    }
}
