/*
 * Stateless static helpers for bytes and streams: hex formatting, closing without checked errors,
 * widening int arrays, stream copying and prefix checks. Two nested classes add thin wrappers over
 * android.system.Os descriptor calls and over MediaMetadataRetriever's data source. No method here
 * calls another.
 */
package io.bytes;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils
{
    public static String toHex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            // Formatter treats a negative Byte as unsigned, so each byte gives exactly two
            // lowercase digits: the bytes 0x0A and -1 give "0aff".
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    /**
     * A null argument is ignored; checked exceptions from close are swallowed, but a
     * RuntimeException is rethrown to the caller.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ex) {}
        }
    }

    /**
     * Returns a new widened copy for int[], the same instance for long[], and null for any other
     * value, including null.
     */
    public static long[] toLongArray(final Object value) {
        if (value instanceof int[]) {
            final int[] ints = (int[])value;
            final long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; ++i) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (value instanceof long[]) {
            return (long[])value;
        }
        return null;
    }

    /**
     * Reads in 8192-byte chunks until read returns -1 and returns the byte count; the count is an
     * int and wraps past Integer.MAX_VALUE bytes.
     */
    public static int copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final byte[] buffer = new byte[8192];
        int total = 0;
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            total += read;
            outputStream.write(buffer, 0, read);
        }
        return total;
    }

    public static void copyExactly(final InputStream inputStream, final OutputStream outputStream, int remaining) throws IOException {
        final byte[] buffer = new byte[8192];
        while (remaining > 0) {
            final int chunkSize = Math.min(remaining, buffer.length);
            // Each single read must fill the whole chunk, and a short read throws IOException. For
            // example, remaining 10000 reads 8192 bytes, then 1808; a remaining count of zero or
            // less copies nothing.
            if (inputStream.read(buffer, 0, chunkSize) != chunkSize) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            remaining -= chunkSize;
            outputStream.write(buffer, 0, chunkSize);
        }
    }

    /**
     * A null prefix gives false and an empty prefix gives true; null data with a non-null prefix
     * throws NullPointerException.
     */
    public static boolean startsWith(final byte[] data, final byte[] prefix) {
        if (prefix == null) {
            return false;
        }
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; ++i) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each method passes straight to the matching Os call, so failures surface as ErrnoException.
     */
    public static final class FileDescriptorHelper {
        public static void close(final FileDescriptor fileDescriptor) throws ErrnoException {
            Os.close(fileDescriptor);
        }

        public static FileDescriptor duplicate(final FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        public static long seek(final FileDescriptor fileDescriptor, final long offset, final int whence) throws ErrnoException {
            return Os.lseek(fileDescriptor, offset, whence);
        }
    }

    public static final class MediaRetrieverHelper {
        public static void setSource(final MediaMetadataRetriever mediaMetadataRetriever, final MediaDataSource dataSource) {
            mediaMetadataRetriever.setDataSource(dataSource);
        }
    }
}
