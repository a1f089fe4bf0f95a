/*
 * Loads yi and ji entries from a JSON raw resource into a map once, and serves lookups by a
 * four-digit code. The holder class builds the single instance on the first create() call, and
 * that constructor fills the map. index() turns month and day cycle numbers into a code, and
 * query() looks that code up. testData() reports whether loading put in at least one entry.
 */
package com.elvedex;

import android.text.TextUtils;

import cn.elvedex.localhuangli.R;

import com.elvedex.common.base.BaseApplication;
import com.elvedex.entity.YjEntity;
import com.elvedex.utils.AppUtils;
import com.elvedex.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 从raw文本文件中加载 预加载yi ji 数据到内存
 * 内存中保存一份索引，获取 index 即可
 */
public class YiJiData {
    Map<String, YjEntity> entityMap;

    private YiJiData() {
        entityMap = new HashMap<>();
        initHuangliData();
    }

    public static YiJiData create() {
        return YJHolder.instance;
    }

    static class YJHolder {
        /**
         * The JVM initializes the holder class on first access, so the constructor and its load
         * run once, when create() is first called.
         */
        private static YiJiData instance= new YiJiData();
    }

    public void initHuangliData() {
        try {
            String jiYiStr = AppUtils.getStringFromRawFile(BaseApplication.getInstance(), R.raw.huangli);
            // A null or empty resource leaves the map empty, so testData() returns false and every
            // query() returns null.
            if (TextUtils.isEmpty(jiYiStr)) {
                return;
            }
            JSONObject jObject = new JSONObject(jiYiStr.trim());
            JSONObject kindDetailObject = null;
            String kindStr = "";
            // Tries all 12 × 60 = 720 codes from "0000" to "1159", and any code absent from the
            // JSON is skipped.
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 60; j++) {
                    kindStr = String.format("%02d%02d", i, j);
                    kindDetailObject = JSONUtils.getJSONObject(jObject, kindStr);
                    if (kindDetailObject != null) {
                        String yi = JSONUtils.getString(kindDetailObject, "Y");
                        String ji = JSONUtils.getString(kindDetailObject, "J");

                        // The map key is the padded JSON key, so i=1, j=5 is stored as "0105"
                        // and query must be given that form, as index() makes it.
                        YjEntity bean = new YjEntity(kindStr, yi, ji);
                        entityMap.put(bean.getCode(), bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 某天在表中的key：建除十二神的序号(0开 1闭 2建 3除 ... 11收)和日干支序号
     */
    public static String index(int monthCyc, int dayCyc) {
        // Example: monthCyc 14 and dayCyc 3 give (14 - 2) % 12 = 0, then (3 - 0) % 12 = 3 and 3 %
        // 60 = 3, so the code is "0303".
        return String.format("%02d%02d", (dayCyc - (monthCyc - 2) % 12) % 12, dayCyc % 60);
    }

    public YjEntity query(String index) {
        if (entityMap == null) {
            return null;
        }

        // An unknown code returns null.
        return entityMap.get(index);
    }

    public boolean testData() {
        return entityMap != null && entityMap.size() > 0;
    }
}
