/*
 * Holds the weather alert block: a list of entries, each carrying only its code string in the
 * format the class comment gives.
 */
package com.elvedex.caiyundata.responses.weather;

import java.io.Serializable;
import java.util.List;

/**
 * 预警：content : [{"code":"0902"}]，code前两位为类型，后两位为颜色级别
 */
public class AlertBean implements Serializable {
    private List<ContentBean> content;

    public static class ContentBean implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
