// Stand-in for Firebase Realtime Database (not served here): a small local database. The whole
// tree is one JSON object in the file firebase_database.json in the app's files dir; each write
// reads, changes and writes that file at once.
package com.google.firebase.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FirebaseDatabase {
    static final String FILE_NAME = "firebase_database.json";

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private long lastKey;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<String>(), path));
    }

    static List<String> split(List<String> segments, String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    // Keys are the time in microseconds, raised by one when two come in the same microsecond,
    // so each key is new and sorts after the ones before it.
    synchronized String newKey() {
        lastKey = Math.max(System.currentTimeMillis() * 1000, lastKey + 1);
        return String.format(Locale.US, "%016d", lastKey);
    }

    synchronized void write(List<String> segments, Object value) {
        try {
            File file = new File(application().getFilesDir(), FILE_NAME);
            JsonObject root = new JsonObject();
            if (file.exists()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                    root = JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            JsonElement element = new Gson().toJsonTree(value);
            JsonObject node = root;
            for (String segment : segments.subList(0, segments.size() - 1)) {
                if (!node.has(segment) || !node.get(segment).isJsonObject()) {
                    node.add(segment, new JsonObject());
                }
                node = node.getAsJsonObject(segment);
            }
            node.add(segments.get(segments.size() - 1), element);
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                new Gson().toJson(root, writer);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
