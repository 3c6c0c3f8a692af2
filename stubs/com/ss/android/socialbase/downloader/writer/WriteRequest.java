// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.writer.WriteRequest
// (shipped only inside ByteDance's closed ad SDK): a buffer and the number of its bytes to write.
package com.ss.android.socialbase.downloader.writer;

public class WriteRequest {
    public final byte[] buffer;
    public final int size;

    public WriteRequest(byte[] buffer, int size) {
        this.buffer = buffer;
        this.size = size;
    }
}
