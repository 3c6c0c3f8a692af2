// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.model.BufferedFile
// (shipped only inside ByteDance's closed ad SDK): a random-access file written through a buffer that is
// flushed when full, on flush() and on sync() (which also forces the bytes to disk).
package com.ss.android.socialbase.downloader.model;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedFile implements Closeable {
    private final RandomAccessFile file;
    private final byte[] buffer;
    private int buffered;

    public BufferedFile(File file, int bufferSize) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.buffer = new byte[bufferSize > 0 ? bufferSize : 8192];
    }

    public void seek(long offset) throws IOException {
        flush();
        file.seek(offset);
    }

    public void write(byte[] bytes, int offset, int length) throws IOException {
        if (length >= buffer.length) {
            flush();
            file.write(bytes, offset, length);
            return;
        }
        if (buffered + length > buffer.length) {
            flush();
        }
        System.arraycopy(bytes, offset, buffer, buffered, length);
        buffered += length;
    }

    public void flush() throws IOException {
        if (buffered > 0) {
            file.write(buffer, 0, buffered);
            buffered = 0;
        }
    }

    public void sync() throws IOException {
        flush();
        file.getFD().sync();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            file.close();
        }
    }
}
