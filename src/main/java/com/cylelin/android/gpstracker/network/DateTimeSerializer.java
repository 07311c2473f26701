package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import o.c.a.e.j_2;

public class DateTimeSerializer implements JsonSerializer<o.c.a.b_2> {

    @Override
    public JsonElement serialize(o.c.a.b_2 src, Type typeOfSrc, JsonSerializationContext context) {
        o.c.a.e.b_2 formatter = j_2.b();
        return src == null ? null : new JsonPrimitive(formatter.a(src));
    }
}
