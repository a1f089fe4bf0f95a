/*
 * Generic envelope for weather replies, where T is the payload type, such as Weather for
 * getWeather; the fields have only getters.
 */
package com.elvedex.caiyundata.responses;

import java.io.Serializable;

/**
 * 天气接口的外层：status为"ok"或"failed"，result为数据
 */
public class CaiYunApiBase<T> implements Serializable {
    private String status;
    private T result;

    public String getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
