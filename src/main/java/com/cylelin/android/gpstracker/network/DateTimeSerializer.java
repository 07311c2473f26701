/*
 * Gson serializer that writes a Joda DateTime as a string in ISODateTimeFormat.dateTime() form,
 * the format DateTimeDeserializer reads, so values round-trip; a null DateTime becomes a null
 * element.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.format.ISODateTimeFormat;

public class DateTimeSerializer implements JsonSerializer<org.joda.time.DateTime> {

    @Override
    public JsonElement serialize(org.joda.time.DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        org.joda.time.format.DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        return src == null ? null : new JsonPrimitive(formatter.print(src));
    }
}
