/*
 * Passes every call through to a wrapped stream. The read and skip methods catch IOException,
 * store it in exception and return -1 or 0 instead of throwing, so callers must check exception
 * after reading. release clears both fields and puts the instance on the shared POOL queue under a
 * lock on that queue.
 */
package app.cache.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class PoolableInputStream extends InputStream {
    public static final Queue<PoolableInputStream> POOL = new ArrayDeque<>(0);
    public InputStream wrapped;
    public IOException exception;

    public void release() {
        exception = null;
        wrapped = null;
        // POOL is a static ArrayDeque, which is not thread-safe, so offers to it are made while
        // holding its lock.
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public int available()
        throws IOException {
        return wrapped.available();
    }

    @Override
    public void close()
        throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        // A failed read returns -1, the same as end of stream; only a non-null exception tells the
        // two apart.
        int b = -1;
        try {
            b = wrapped.read();
        } catch (IOException e) {
            exception = e;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer) {
        int b = -1;
        try {
            b = wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        int b = -1;
        try {
            b = wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
        }
        return b;
    }

    @Override
    public synchronized void reset()
        throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        long n = 0;
        try {
            n = wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
        }
        return n;
    }
}
