/*
 * Counts the bytes read through a wrapped stream and, at end of stream, throws an IOException if
 * fewer than expectedLength bytes arrived. Every read path passes its result through onBytesRead.
 * available reports the larger of the bytes still expected and what the wrapped stream reports.
 */
package app.cache.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ContentLengthInputStream(InputStream in, long contentLength) {
        super(in);
        expectedLength = contentLength;
    }

    public final int onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                + ", expected: " + expectedLength
                + ", but read: " + bytesRead);
        }
        return read;
    }

    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // Turns a returned byte value into a count of one, so onBytesRead adds a single byte.
        int sizeRead = result >= 0 ? 1 : -1;
        onBytesRead(sizeRead);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }
}
