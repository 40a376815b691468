// Stand-in for the Firebase Realtime Database client: a location in the JSON tree read from the
// file that the system property database.file names (default stubs/database.json).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file once and answers on the main thread. A missing file gives no answer, like an
     * unreachable server; one that can't be parsed ends in onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        File file = new File(System.getProperty("database.file", "stubs/database.json"));
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // Later changes to the file are never delivered here, while Firebase calls a value
            // listener on every change.
            Object node = new JSONTokener(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).nextValue();
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
            }
            final DataSnapshot snapshot = new DataSnapshot(node);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (JSONException e) {
            final DatabaseError error = new DatabaseError(e.getMessage());
            main.post(() -> listener.onCancelled(error));
        } catch (IOException e) {
            // No answer at all.
        }
        return listener;
    }
}
