/*
 * Converts between JSON and objects with Gson. `fromJson` reuses one lazily created static
 * instance, while the other methods build a new Gson on every call. `fromJsonList` uses a Gson
 * whose custom List deserializer tolerates a non-array value where a list is expected.
 */
package com.veltatec.jxfuser.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GsonUtils {

    /**
     * Shared only by `fromJson`, which creates it on first use; it is public, so other code can
     * replace it.
     */
    public static Gson gson;

    private static Gson createListGson() {
        // The hierarchy adapter applies to every List subtype and to List fields nested inside
        // other objects.
        return (new GsonBuilder()).registerTypeHierarchyAdapter(List.class, new JsonDeserializer<List<?>>() {
            @Override
            public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                if (json.isJsonArray()) {
                    JsonArray array = json.getAsJsonArray();
                    // The target type must be parameterized, such as `List<Foo>`; a raw List type
                    // fails this cast.
                    Type elementType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                    List<Object> list = new ArrayList();

                    for (int i = 0; i < array.size(); ++i) {
                        Object element = context.deserialize(array.get(i), elementType);
                        list.add(element);
                    }

                    return list;
                } else {
                    // A value such as "" or {} where a list is expected becomes an immutable empty
                    // list instead of a parse error, so callers must not add to it.
                    return Collections.EMPTY_LIST;
                }
            }
        }).create();
    }

    public static Gson createGson() {
        return new Gson();
    }

    public static <T> T fromJsonList(String string, Type typeToken) {
        Gson gson = createListGson();
        return gson.fromJson(string, typeToken);
    }

    public static <T> T fromJson(String string, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(string, clazz);
    }


    public static <T> T fromJsonPlain(String string, Type typeToken) {
        Gson gson = createGson();
        return gson.fromJson(string, typeToken);
    }

    public static String toJson(Object object) {
        Gson gson = GsonUtils.createGson();
        return gson.toJson(object);
    }

}
