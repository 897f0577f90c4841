/*
 * Serialises any object to a JSON string with fastjson.
 */
package com.sollevia.questionbank.utils;

import com.alibaba.fastjson.JSON;

public class JsonTools {

    public static String toJSON(Object object) {
        return JSON.toJSONString(object);
    }
}
