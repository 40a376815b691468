/*
 * An ArrayMap that caches its hashCode and clears the cache in every overridden mutator, so the
 * hash is computed once until the map changes.
 */
package app.cache.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedMap<K, V> extends ArrayMap<K, V> {
    public int hashCodeCache;

    @Override
    public V setValueAt(int index, V value) {
        hashCodeCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public void clear() {
        hashCodeCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        int result = hashCodeCache;
        // Zero marks the hash as not computed, so a map whose real hash is zero recomputes it on
        // every call.
        if (result == 0) {
            result = hashCodeCache = super.hashCode();
        }
        return result;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCodeCache = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCodeCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V put(K key, V value) {
        hashCodeCache = 0;
        return super.put(key, value);
    }
}
