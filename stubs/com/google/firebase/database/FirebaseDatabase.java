// Stand-in for the Firebase Realtime Database client, which no registry reachable here serves:
// it serves a JSON tree from a file on this machine (see DatabaseReference).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Unlike Firebase, invalid path characters aren't rejected here.
        return new DatabaseReference(path);
    }
}
