/*
 * Gson deserializer that parses Joda DateTime values with ISODateTimeFormat.dateTime(), the full
 * pattern with milliseconds and zone offset that DateTimeSerializer writes.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.format.ISODateTimeFormat;

public class DateTimeDeserializer implements JsonDeserializer<org.joda.time.DateTime> {

    @Override
    public org.joda.time.DateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (json == null)
            return null;

        String val = json.getAsString();
        if (val != null) {
            // Text that does not match the pattern is logged and yields null, so it does not fail
            // the whole parse.
            try {
                return ISODateTimeFormat.dateTime().parseDateTime(val);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
        return null;
    }
}
