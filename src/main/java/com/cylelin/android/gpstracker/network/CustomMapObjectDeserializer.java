/*
 * Gson deserializer that turns a JSON object into a plain Map<String, Object> by walking the tree
 * recursively. Arrays become ArrayList, objects become LinkedTreeMap, which keeps key order, and
 * primitives become Boolean, String, Long or Double.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomMapObjectDeserializer implements JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The top-level element is expected to be a JSON object; an array would fail the cast to
        // Map.
        Map<String, Object> map = (Map<String, Object>)convertElement(json);
        return map;
    }
    
    public Object convertElement(JsonElement el) {
        if (el.isJsonArray()) {
            List<Object> listObj = new ArrayList<>();
            for (JsonElement element: el.getAsJsonArray()) {
                listObj.add(convertElement(element));
            }
            return listObj;
        }

        if (el.isJsonObject()) {
            Map<String, Object> map = new LinkedTreeMap<>();
            Set<Map.Entry<String, JsonElement>> entries = el.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                map.put(entry.getKey(), convertElement(entry.getValue()));
            }
            return map;
        }
        if (el.isJsonPrimitive()) {
            JsonPrimitive prim = el.getAsJsonPrimitive();
            if (prim.isBoolean()) {
                return prim.getAsBoolean();
            } else if (prim.isString()) {
                return prim.getAsString();
            } else if (prim.isNumber()) {
                // Example: 7, 7.0 and 1e2 give the Long values 7, 7 and 100, while 7.5 gives the
                // Double 7.5.
                Number num = prim.getAsNumber();
                // whole numbers become Long, the rest Double
                if (num.doubleValue() == num.longValue())
                    return num.longValue();
                else {
                    return num.doubleValue();
                }                     
            }
        }
        // Reached for JsonNull, which becomes a null entry in the enclosing map or list.
        return null;
    }
}
