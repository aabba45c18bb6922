/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database, not served by
 * the Maven registry here). Only the members the app calls. Data is read over the Realtime Database
 * REST protocol (GET <base>/<path>.json) with HttpURLConnection on a background thread; callbacks
 * arrive on the Android main looper. Every database address the app names is mapped to the system
 * property "emishield.firebase" when it is set (the backend stand-in serves it under /rtdb/).
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    final String baseUrl;

    private FirebaseDatabase(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The default database: the address in "emishield.firebase". */
    public static FirebaseDatabase getInstance() {
        return getInstance(null);
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        // The system property wins over any url passed, unlike the real getInstance(url).
        String base = System.getProperty("emishield.firebase", url);
        if (base == null) {
            throw new IllegalStateException("No database address: set the system property emishield.firebase");
        }
        return INSTANCES.computeIfAbsent(base, FirebaseDatabase::new);
    }

    /** A reference to a slash-separated path under the database root (null: the root). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
