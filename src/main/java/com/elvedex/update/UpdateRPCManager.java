/*
 * Registers the UpdateApi configuration with RPCApiFactory, using the same base URL for the live,
 * test and pre-release environments.
 */
package com.elvedex.update;

import com.elvedex.rpc.ApiConfig;
import com.elvedex.rpc.RPCApiFactory;

public class UpdateRPCManager {

    public static void initRPCApi(){
        RPCApiFactory.addConfig(ApiConfig.config(UpdateApi.class).mainBaseUrl("https://www.updates.example")// 设置线上环境的baseurl
                .testBaseUrl("https://www.updates.example")             // 设置测试环境BASE-URL
                .preOnlineBaseUrl("https://www.updates.example")        // 设置预发环境
                .build());

    }
}
