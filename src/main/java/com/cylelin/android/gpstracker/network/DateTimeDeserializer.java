package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import o.c.a.e.j_2;

public class DateTimeDeserializer implements JsonDeserializer<o.c.a.b_2> {

    @Override
    public o.c.a.b_2 deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (json == null)
            return null;

        String val = json.getAsString();
        if (val != null) {
            try {
                return j_2.b().a(val);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
        return null;
    }
}
