/*
 * Builds the answer-submission JSON array by hand with org.json, one object per answer in list
 * order.
 */
package com.sollevia.questionbank.utils;

import com.sollevia.questionbank.bean.MarkAnswer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JsonUtils {

    /**
     * The answers as [{"qid":12,"type":"one","select":"A,C"},...].
     */
    public static String listToJson(List<MarkAnswer> answers) throws JSONException {
        // An empty list gives "[]"; a null list or a null element throws NullPointerException.
        JSONArray array = new JSONArray();
        for (MarkAnswer answer : answers) {
            JSONObject object = new JSONObject();
            object.put("qid", answer.getQid());
            object.put("type", answer.getType());
            object.put("select", answer.getSelect());
            array.put(object);
        }
        return array.toString();
    }
}
