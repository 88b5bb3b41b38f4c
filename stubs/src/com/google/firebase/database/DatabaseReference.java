// Stand-in for Firebase Realtime Database (not served here): a path in the local database kept by
// FirebaseDatabase. setValue stores the value (a bean as an object of its fields) under the path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> segments;

    DatabaseReference(FirebaseDatabase database, List<String> segments) {
        this.database = database;
        this.segments = segments;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, FirebaseDatabase.split(new ArrayList<String>(segments), path));
    }

    public DatabaseReference push() {
        List<String> child = new ArrayList<String>(segments);
        child.add(database.newKey());
        return new DatabaseReference(database, child);
    }

    public String getKey() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public void setValue(Object value) {
        database.write(segments, value);
    }
}
