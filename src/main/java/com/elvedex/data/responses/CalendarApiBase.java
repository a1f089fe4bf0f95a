/*
 * Generic envelope for calendar replies, where T is the payload type; the fields have only
 * getters.
 */
package com.elvedex.data.responses;

import java.io.Serializable;

/**
 * 日历接口的外层：code为"0"时成功，data为数据
 */
public class CalendarApiBase<T> implements Serializable {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
