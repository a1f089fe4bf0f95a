/*
 * HashMap whose put stores an empty string in place of a null value.
 */
package com.elvedex.common;

import java.util.HashMap;

//防止put过程中为null，保证是一个string
public class StringSaferMap extends HashMap<String,String> {
    @Override
    public String put(String key, String value){
        return super.put(key, (value==null)?"":value);
    }
}
