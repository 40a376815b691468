/*
 * Wraps any non-null object as a Glide cache key: equality and hash come from the wrapped object,
 * and the disk cache digest comes from the object's toString.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejecting null here lets equals, hashCode and updateDiskCacheKey dereference object with
        // no checks.
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest uses the toString bytes in encoding Key.CHARSET, so objects that are equal must
        // also print identically.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Only another ObjectKey can match; null and objects of other types fall through to false.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
            "object=" + object +
            '}';
    }
}
