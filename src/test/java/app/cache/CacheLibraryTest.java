/*
 * Unit tests of the cache helpers. Keys are checked for equality and for the bytes they feed into
 * a SHA-256 MessageDigest. A factory-backed pool is checked through its items' DefaultState, and a
 * stream is checked for enforcing a declared length. The tests also cover a map whose cached hash
 * must follow every change, keys built from several classes, and a poolable stream that stores
 * read failures instead of throwing them.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import app.cache.key.EmptySignature;
import app.cache.key.ObjectKey;
import app.cache.pool.FactoryPools;
import app.cache.pool.State;
import app.cache.util.ContentLengthInputStream;
import app.cache.util.HashCachedMap;
import app.cache.util.MultiClassKey;
import app.cache.util.PoolableInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

// Robolectric only for android.util.Log, which FactoryPools calls.
@RunWith(RobolectricTestRunner.class)
public class CacheLibraryTest {

    /**
     * Feeds the key into a fresh SHA-256 digest, so a key can be compared by the exact bytes it
     * adds to a disk cache key. A key that adds nothing yields the digest of zero bytes.
     */
    private static byte[] digest(com.bumptech.glide.load.Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void objectKeysOfEqualObjectsMatchAndDigestTheirText() throws Exception {
        ObjectKey key = new ObjectKey("دعاء");
        // new String forces a separate instance, so this proves equality is by value and not by
        // identity.
        assertEquals(key, new ObjectKey(new String("دعاء")));
        assertEquals(key.hashCode(), new ObjectKey(new String("دعاء")).hashCode());
        assertNotEquals(key, new ObjectKey("other"));
        // The expected digest covers only the UTF-8 bytes of the text, which shows the key adds
        // those bytes and nothing else.
        byte[] expected = MessageDigest.getInstance("SHA-256").digest("دعاء".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected, digest(key));
        // A null object is rejected when the key is built, not later when it is hashed or
        // compared.
        assertThrows(NullPointerException.class, () -> new ObjectKey(null));
    }

    @Test
    public void emptySignatureAddsNothing() throws Exception {
        // digest() with no input is the hash of an empty message, so a match proves the signature
        // writes no bytes.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest(EmptySignature.INSTANCE));
    }

    /**
     * Minimal Poolable whose state is kept as a typed DefaultState, so the test can read the
     * inPool flag that the pool sets on release and clears on acquire.
     */
    static class Item implements FactoryPools.Poolable {
        final State.DefaultState state = new State.DefaultState();

        @Override
        public State getState() {
            return state;
        }
    }

    @Test
    public void factoryPoolBuildsWhenEmptyAndHandsBackReleased() {
        // Capacity 1 with the Item::new factory, so an acquire on an empty pool builds a new Item
        // instead of returning null.
        Pools.Pool<Item> pool = FactoryPools.create(1, Item::new);
        Item first = pool.acquire();
        assertFalse(first.state.inPool);
        // release returns true because the single slot is free.
        assertTrue(pool.release(first));
        assertTrue(first.state.inPool);
        // The one pooled item comes back, and it is marked as out of the pool again.
        assertSame(first, pool.acquire());
        assertFalse(first.state.inPool);
        // The pool is empty again, so the factory supplies a different instance.
        assertNotSame(first, pool.acquire());
    }

    @Test
    public void contentLengthStreamThrowsWhenShortAndNotWhenComplete() throws IOException {
        // The source holds 3 bytes against a declared length of 5, which leaves the stream 2 bytes
        // short.
        ContentLengthInputStream shortStream = new ContentLengthInputStream(new ByteArrayInputStream(new byte[3]), 5);
        // available reports the declared length still owed, not what the underlying stream holds.
        assertEquals(5, shortStream.available());
        // A bulk read into an 8-byte buffer returns only the 3 bytes that exist, and the shortfall
        // does not fail yet.
        assertEquals(3, shortStream.read(new byte[8]));
        assertEquals(2, shortStream.available());
        // Reaching end of input with 2 declared bytes still owed throws instead of returning -1.
        assertThrows(IOException.class, shortStream::read);

        ContentLengthInputStream complete = new ContentLengthInputStream(new ByteArrayInputStream(new byte[2]), 2);
        assertEquals(2, complete.read(new byte[8]));
        // Once every declared byte has been read, end of input is a normal -1.
        assertEquals(-1, complete.read());
    }

    @Test
    public void hashCachedMapRecomputesAfterEveryChange() {
        // Each assertion compares the cached hash with a fresh HashMap copy, whose hashCode is the
        // standard sum over entries, after one kind of change.
        HashCachedMap<String, Integer> map = new HashCachedMap<>();
        map.put("a", 1);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        map.put("b", 2);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        // setValueAt changes a value without touching the keys, and the cached hash must still
        // follow it. Index 0 is whichever entry the map stores first.
        map.setValueAt(0, 7);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        map.removeAt(0);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        SimpleArrayMap<String, Integer> more = new SimpleArrayMap<>();
        more.put("c", 3);
        // putAll from another SimpleArrayMap is a separate path that must also refresh the cached
        // hash.
        map.putAll(more);
        assertEquals(new HashMap<>(map).hashCode(), map.hashCode());
        map.clear();
        // An empty map hashes to 0, as any java.util.Map does.
        assertEquals(0, map.hashCode());
    }

    @Test
    public void multiClassKeysCompareByTheirClasses() {
        // The third class is null, so this key holds two classes.
        MultiClassKey two = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(two, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(two.hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class),
                new MultiClassKey(String.class, Integer.class, Long.class));
        // A two-class key and a three-class key that share their first two classes differ in both
        // directions, so equals cannot ignore the third slot.
        assertNotEquals(two, new MultiClassKey(String.class, Integer.class, Long.class));
        assertNotEquals(new MultiClassKey(String.class, Integer.class, Long.class), two);
    }

    @Test
    public void poolableStreamStoresFailuresAndReleaseClearsThem() {
        // Both read and skip throw the same exception object, so assertSame can show that the
        // stream keeps that exact instance.
        IOException failure = new IOException("disk");
        PoolableInputStream stream = new PoolableInputStream();
        stream.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }

            @Override
            public long skip(long n) throws IOException {
                throw failure;
            }
        };
        // The failure turns into -1, the same as end of input, and is kept in exception instead of
        // being thrown.
        assertEquals(-1, stream.read());
        assertSame(failure, stream.exception);
        // Cleared by hand so the skip check below cannot pass on the exception left over from
        // read.
        stream.exception = null;
        // A failed skip reports 0 bytes skipped.
        assertEquals(0, stream.skip(4));
        assertSame(failure, stream.exception);

        // release clears the stored failure and the wrapped stream, readying the instance for
        // reuse.
        stream.release();
        assertNull(stream.exception);
        assertNull(stream.wrapped);
        // remove returning true proves release put this instance into POOL, and the call also
        // takes it out again.
        assertTrue(PoolableInputStream.POOL.remove(stream));
    }
}
