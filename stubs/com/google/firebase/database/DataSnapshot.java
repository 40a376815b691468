// Stand-in for the Firebase Realtime Database client: the value at one location of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }

    public long getChildrenCount() {
        return value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    /**
     * Children in the database's key order: keys that are whole numbers first, by value, then the
     * rest as strings.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> it = ((JSONObject) value).keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
        }
        keys.sort((a, b) -> {
            // Keys with ten digits sort as strings here, though Firebase orders any 32-bit integer
            // key numerically.
            boolean na = a.matches("-?\\d{1,9}");
            boolean nb = b.matches("-?\\d{1,9}");
            if (na && nb) {
                return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            }
            return na != nb ? (na ? -1 : 1) : a.compareTo(b);
        });
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(new DataSnapshot(((JSONObject) value).opt(key)));
        }
        return children;
    }
}
