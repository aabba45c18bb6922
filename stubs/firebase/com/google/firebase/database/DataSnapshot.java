/*
 * Stand-in for the Firebase Realtime Database client: the value read at one path, mapped to a
 * class with Gson (the app's POJOs carry @SerializedName keys).
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {

    private static final Gson GSON = new Gson();
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /** The value as an instance of valueType, or null when nothing is stored at the path. */
    public <T> T getValue(Class<T> valueType) {
        // Maps with Gson, unlike the real client's own mapper.
        return value == null || value.isJsonNull() ? null : GSON.fromJson(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
