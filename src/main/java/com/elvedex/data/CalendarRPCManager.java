/*
 * Registers CalendarApi with RPCApiFactory, giving one identical base URL for the main, test and
 * pre-online settings.
 */
package com.elvedex.data;

import com.elvedex.rpc.ApiConfig;
import com.elvedex.rpc.RPCApiFactory;

/**
 * 日历模块RPC框架初始化入口
 */
public class CalendarRPCManager {

    public static void initRPCApi() {
        RPCApiFactory.addConfig(//RPC网络框架初始化
                ApiConfig.config(CalendarApi.class)
                        .mainBaseUrl("http://www.calendar-service.example/")
                        .testBaseUrl("http://www.calendar-service.example/")
                        .preOnlineBaseUrl("http://www.calendar-service.example/")
                        .build()
        );
    }
}
