/*
 * Stand-in for the Firebase Realtime Database client: a path in one database. get() reads it once;
 * addValueEventListener() reads it now and then again about once a second (a daemon thread, until
 * removeEventListener()), calling onDataChange on the main looper whenever the value differs.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {

    private static final long POLL_MS = 1000;
    private final FirebaseDatabase database;
    private final String path;
    private final Map<ValueEventListener, Thread> listeners = new ConcurrentHashMap<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        StringBuilder p = new StringBuilder();
        if (path != null) {
            for (String s : path.split("/")) {
                if (!s.isEmpty()) p.append(p.length() == 0 ? "" : "/").append(s);
            }
        }
        this.path = p.toString();
    }

    /** Reads the value once; the Task's listeners run on the main thread. */
    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        Thread t = new Thread(() -> {
            try {
                source.setResult(new DataSnapshot(key(), read()));
            } catch (IOException | RuntimeException e) {
                source.setException(e instanceof IOException ? e : new IOException(e));
            }
        }, "firebase-get");
        t.setDaemon(true);
        t.start();
        return source.getTask();
    }

    /** Delivers the current value, then every change, to the listener on the main looper. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> {
            String last = null;
            boolean first = true;
            // Polls once a second, so changes arrive up to a second late, unlike the real client's
            // pushed updates.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    JsonElement value = read();
                    String text = String.valueOf(value);
                    if (first || !Objects.equals(text, last)) {
                        first = false;
                        last = text;
                        DataSnapshot snapshot = new DataSnapshot(key(), value);
                        Thread self = Thread.currentThread();
                        main.post(() -> {
                            if (listeners.get(listener) == self) listener.onDataChange(snapshot);
                        });
                    }
                } catch (IOException | RuntimeException e) {
                    // Like the real client, an unreachable server is retried silently.
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "firebase-listener");
        t.setDaemon(true);
        listeners.put(listener, t);
        t.start();
        return listener;
    }

    /** Stops the listener's reads; no value reaches it afterwards. */
    public void removeEventListener(ValueEventListener listener) {
        Thread t = listeners.remove(listener);
        if (t != null) t.interrupt();
    }

    private String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private JsonElement read() throws IOException {
        StringBuilder url = new StringBuilder(database.baseUrl);
        for (String s : path.split("/")) {
            if (!s.isEmpty()) url.append(URLEncoder.encode(s, "UTF-8").replace("+", "%20")).append('/');
        }
        if (url.charAt(url.length() - 1) == '/') url.setLength(url.length() - 1);
        HttpURLConnection c = (HttpURLConnection) new URL(url + ".json").openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(10_000);
        try {
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            c.disconnect();
        }
    }
}
