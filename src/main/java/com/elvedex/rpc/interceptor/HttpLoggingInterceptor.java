/*
 * OkHttp interceptor that logs the request line and response line and, depending on its level,
 * either both header sets or both bodies. The request body is serialised into a buffer before the
 * request proceeds. The response body is read through peekBody, so the real body is still there
 * for the caller.
 */
package com.elvedex.rpc.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求日志：HEADERS记录请求行、响应码和头信息，BODY另外记录请求体和响应体
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        HEADERS,
        BODY
    }

    /**
     * Cap on the logged response body: 64 × 1024 = 65,536 bytes, and anything longer is cut off.
     */
    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private final Level level;

    public HttpLoggingInterceptor(String tag, Level level) {
        this.logger = LoggerFactory.getLogger(tag);
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.info("--> {} {}", request.method(), request.url());
        // The two levels are exclusive: HEADERS logs no bodies and BODY logs no headers.
        if (level == Level.HEADERS) {
            logger.info("{}", request.headers());
        } else if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The whole request body is written into memory and logged as UTF-8 with no size cap.
            request.body().writeTo(buffer);
            logger.info("{}", buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        logger.info("<-- {} {}", response.code(), response.request().url());
        if (level == Level.HEADERS) {
            logger.info("{}", response.headers());
        } else {
            // peekBody copies at most MAX_BODY bytes and leaves the real response body unread for
            // the converter.
            logger.info("{}", response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
