/*
 * Streaming Gson TypeAdapter that reads any JSON value into plain Java objects: arrays as
 * ArrayList, objects as LinkedTreeMap in key order, strings, booleans and null as themselves, and
 * numbers as Long or Double. Reading recurses once for each nested value; writing is handed to
 * Gson's default Object adapter.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UntypedObjectAdapter extends TypeAdapter<Object> {
    /**
     * Built from a fresh Gson instance, so writing uses Gson's default handling and no custom
     * adapters.
     */
    private final TypeAdapter<Object> delegate = new Gson().getAdapter(Object.class);

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        System.out.println("parser:  **********" + jsonReader.peek());
        JsonToken token = jsonReader.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<Object>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(read(jsonReader));
                }
                jsonReader.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    map.put(jsonReader.nextName(), read(jsonReader));
                }
                jsonReader.endObject();
                return map;
            case STRING:
                return jsonReader.nextString();
            case NUMBER:
                // The number's raw text decides its type: 42 gives Long 42, while 4.2 and 1e3 give
                // Double 4.2 and 1000.0. Digits beyond the long range make Long.parseLong throw
                // NumberFormatException.
                String n = jsonReader.nextString();
                System.out.println("parser:  **********" + n);
                if (n.indexOf('.') != -1 || n.indexOf('e') != -1 || n.indexOf('E') != -1) {
                    return Double.parseDouble(n);
                }
                return Long.parseLong(n);
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            // Other tokens, such as a name or the end of the document, are not valid where a value
            // is expected.
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object o) throws IOException {
        delegate.write(jsonWriter, o);
    }
}
