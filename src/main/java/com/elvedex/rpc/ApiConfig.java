/*
 * Holds the settings for one group of Retrofit service interfaces: a base URL for each environment
 * and the converter factories to install. Instances come only from config(...) and then build().
 * The builder writes straight into a private ApiConfig, and build() adds a single Gson converter.
 * getBaseUrl later picks one URL from an environment name.
 */
package com.elvedex.rpc;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 一组接口的配置：各环境的baseUrl和数据转换器
 * ApiConfig.config(XxxApi.class).mainBaseUrl(..).testBaseUrl(..).preOnlineBaseUrl(..).build()
 */
public class ApiConfig {
    /**
     * The interface classes this config covers, copied from the varargs into a mutable list.
     */
    private List<Class<?>> clazzList;
    private String mainBaseUrl;
    private String testBaseUrl;
    private String preOnlineBaseUrl;
    private List<Converter.Factory> converterFactorys;

    private ApiConfig() {
    }

    /**
     * An empty varargs call gives an empty class list.
     */
    public static Builder config(Class<?>... clazz) {
        return new Builder(clazz);
    }

    public List<Class<?>> getClazzList() {
        return clazzList;
    }

    /**
     * test和dev使用测试地址，pre_online使用预发地址，其他(online、custom)使用线上地址
     */
    public String getBaseUrl(String environment) {
        // Any name other than the three listed, such as "online", "custom" or an unknown value,
        // falls through to the main URL; for example "dev" gives testBaseUrl. A URL that was never
        // set comes back as null, and a null environment throws from the string switch.
        switch (environment) {
            case "test":
            case "dev":
                return testBaseUrl;
            case "pre_online":
                return preOnlineBaseUrl;
            default:
                return mainBaseUrl;
        }
    }

    public List<Converter.Factory> getConverterFactorys() {
        return converterFactorys;
    }

    @Override
    public String toString() {
        return "ApiConfig{main=" + mainBaseUrl + ", test=" + testBaseUrl + ", preOnline=" + preOnlineBaseUrl + "}";
    }

    /**
     * Every setter mutates one shared ApiConfig, so calling build() twice returns the same object
     * with its converter list replaced.
     */
    public static class Builder {
        private final ApiConfig config = new ApiConfig();

        private Builder(Class<?>... clazz) {
            config.clazzList = new ArrayList<>(Arrays.asList(clazz));
        }

        public Builder mainBaseUrl(String url) {
            config.mainBaseUrl = url;
            return this;
        }

        public Builder testBaseUrl(String url) {
            config.testBaseUrl = url;
            return this;
        }

        public Builder preOnlineBaseUrl(String url) {
            config.preOnlineBaseUrl = url;
            return this;
        }

        public ApiConfig build() {
            // The converter list is created fresh here, so it always holds exactly one Gson
            // factory whatever setters were called.
            config.converterFactorys = new ArrayList<>();
            config.converterFactorys.add(GsonConverterFactory.create(new Gson()));
            return config;
        }
    }
}
