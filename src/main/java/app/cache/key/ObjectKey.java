package app.cache.key;

import d.b.a.l.k;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements k {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected up front because equals, hashCode and the digest all dereference
        // object.
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // The digest uses the toString bytes in encoding k.a_4, so objects that are equal must
        // also print identically.
        messageDigest.update(object.toString().getBytes(k.a_4));
    }

    @Override
    public boolean equals(Object o) {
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
