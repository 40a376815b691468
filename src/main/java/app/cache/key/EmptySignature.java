package app.cache.key;

import d.b.a.l.k;

import java.security.MessageDigest;

/**
 * Adds nothing to a digest, so one shared instance serves every use.
 */
public final class EmptySignature implements k {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
