package app.cache.util;

public final class Util {
    private Util() {
    }

    /**
     * Null-safe equals: two nulls are equal, and a null never equals a set value.
     */
    public static boolean equal(Object a, Object b) {
        // Calls a.equals(b) only when a is set, so b may be null.
        return a == null ? b == null : a.equals(b);
    }
}
