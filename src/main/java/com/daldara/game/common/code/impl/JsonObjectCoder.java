/*
 * Parses JSON text into a HashMap and turns nested objects into nested maps by recursing through
 * toMap; text that is not a JSON object yields def.
 */
package com.daldara.game.common.code.impl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonObjectCoder {

    /**
     * JSON 对象转 Map，嵌套对象也转为 Map；不是 JSON 对象时返回 def
     */
    public Map<String, Object> decode(String text, Map<String, Object> def) {
        try {
            return toMap(new JSONObject(text));
        } catch (JSONException e) {
            return def;
        }
    }

    private Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            // Only objects are converted: {"a":{"b":1},"c":[1]} gives {a={b=1}, c=[1]}, where c is
            // still a JSONArray and JSON null stays JSONObject.NULL.
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
