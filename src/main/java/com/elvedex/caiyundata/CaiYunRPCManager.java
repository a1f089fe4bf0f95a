/*
 * Registers the weather API interface with RPCApiFactory; the main, test and pre-online
 * environments all get one base URL, so switching environments leaves the weather host unchanged.
 */
package com.elvedex.caiyundata;

import com.elvedex.rpc.ApiConfig;
import com.elvedex.rpc.RPCApiFactory;

/**
 * 天气模块RPC框架初始化入口
 */
public class CaiYunRPCManager {

    public static void initRPCApi() {
        RPCApiFactory.addConfig(ApiConfig.config(CaiYunApi.class)
                .mainBaseUrl("http://www.weather-service.example/")
                .testBaseUrl("http://www.weather-service.example/")
                .preOnlineBaseUrl("http://www.weather-service.example/")
                .build());
    }
}
