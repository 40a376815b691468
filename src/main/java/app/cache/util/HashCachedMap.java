package app.cache.util;

/**
 * Caches hashCode, so every override that changes the map must clear hashCodeCache first.
 */
public final class HashCachedMap<K, V> extends c.f.a<K, V> {
    public int hashCodeCache;

    @Override
    public V k(int index, V value) {
        // Example: index 2 writes slot 5.
        hashCodeCache = 0;
        // Values sit at the odd slots of the backing array.
        int slot = (index << 1) + 1;
        Object[] array = this.s;
        Object previous = array[slot];
        array[slot] = value;
        return (V) previous;
    }

    @Override
    public void clear() {
        hashCodeCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a map whose real hash is 0 is recomputed on each call.
        int result = hashCodeCache;
        if (result == 0) {
            result = hashCodeCache = super.hashCode();
        }
        return result;
    }

    @Override
    public void i(c.f.h_2<? extends K, ? extends V> array) {
        hashCodeCache = 0;
        super.i(array);
    }

    @Override
    public V j(int index) {
        hashCodeCache = 0;
        return super.j(index);
    }

    @Override
    public V put(K key, V value) {
        hashCodeCache = 0;
        return super.put(key, value);
    }
}
