/*
 * Rewrites each outgoing OkHttp request into a signed API gateway request before it goes down the
 * interceptor chain. intercept passes the request to buildRequest, which copies the encoded path,
 * host and query parameters into a new ApiRequest. ApiRequestMaker.make then fills that ApiRequest
 * in using appKey and appSecret. The result is turned back into an OkHttp Request, whose method,
 * URL, headers and body all come from the ApiRequest. getHeadersFromMap flattens the multi-valued
 * header map into the alternating name/value array that Headers.of takes.
 */
package com.alibaba.cloudapi.sdk.interceptor;

import com.alibaba.cloudapi.sdk.enums.HttpConnectionModel;
import com.alibaba.cloudapi.sdk.enums.HttpMethod;
import com.alibaba.cloudapi.sdk.enums.ParamPosition;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.util.ApiRequestMaker;
import com.alibaba.cloudapi.sdk.util.HttpCommonUtil;
import com.elvedex.common.utils.AppHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AliyunInterceptor implements Interceptor{

    static Logger mLogger = LoggerFactory.getLogger("AliyunInterceptor");

     String appKey = "YOUR_APP_KEY";
     String appSecret = "YOUR_APP_SECRET";


    /**
     * The SDK registers its signer factories when its classes load, so signing in buildRequest
     * has a signer to use without an init call here.
     */
    public AliyunInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The rebuilt request replaces the caller's, so chain.proceed sends only what buildRequest
        // produced.
        request = buildRequest(request);
        Response response = chain.proceed(request);
        return response;
    }

    private Request buildRequest(Request oldRequest){
        String path = oldRequest.url().encodedPath();
        // The method is always GET here, whatever oldRequest.method() was. Of the old request,
        // only its URL parts are read; its own headers and body are not copied.
        ApiRequest request = new ApiRequest(HttpMethod.GET, path);
        // Host and scheme are copied only in SINGER_CONNECTION mode. The scheme is forced to HTTP
        // even when the incoming URL used HTTPS.
        if(request.getHttpConnectionMode() == (HttpConnectionModel.SINGER_CONNECTION)) {
            request.setHost(oldRequest.url().host());
            request.setScheme(Scheme.HTTP);
        }

        /// 添加GET参数
        if(AppHelper.checkCollection(oldRequest.url().queryParameterNames())){
            // Walking by index rather than by name keeps repeated names and their order, so
            // "?a=1&a=2" adds two separate "a" params.
            int size = oldRequest.url().querySize();
            for(int i=0; i<size; i++){
                String name = oldRequest.url().queryParameterName(i);
                String value = oldRequest.url().queryParameterValue(i);
                request.addParam(name, value, ParamPosition.QUERY, false);
                mLogger.info("addParam:{}:{}",name,value);
            }
        }

        // Called only after every query parameter is added, so make works on the complete request.
        // The method, URL and headers read below are taken from the ApiRequest after this call.
        ApiRequestMaker.make(request, appKey, appSecret);

        // body stays null when there are no form params and no body bytes, which is the case for
        // the plain GET built above. Form params take precedence over raw body bytes, and both use
        // the content type given by the request's method.
        RequestBody body = null;
        if(request.getFormParams() != null && request.getFormParams().size() > 0) {
            body = RequestBody.create(MediaType.parse(request.getMethod().getRequestContentType()),
                    HttpCommonUtil.buildParamString(request.getFormParams()));
        } else if(request.getBody() != null && request.getBody().length > 0) {
            body = RequestBody.create(MediaType.parse(request.getMethod().getRequestContentType()),
                    request.getBody());
        }
        Request newRequest = new Request.Builder().method(request.getMethod().getValue(), body)
                .url(request.getUrl()).headers(getHeadersFromMap(request.getHeaders())).build();
        return newRequest;
    }

    /**
     * Example: {"X-A": ["1", "2"], "X-B": ["3"]} becomes ["X-A", "1", "X-A", "2", "X-B", "3"]. A
     * key with an empty list adds nothing, and a null list throws NullPointerException in the
     * inner loop.
     */
    private Headers getHeadersFromMap(Map<String, List<String>> headerMap) {
        List<String> headerNameAndValues = new ArrayList<String>();
        for(Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
            List<String>  headerValues = entry.getValue();
            for(String headerValue : headerValues) {
                headerNameAndValues.add(entry.getKey());
                headerNameAndValues.add(headerValue);
            }
        }
        return Headers.of(headerNameAndValues.toArray(new String[headerNameAndValues.size()]));
    }


}
