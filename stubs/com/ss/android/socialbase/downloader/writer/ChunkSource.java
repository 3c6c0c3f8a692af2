// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.writer.ChunkSource
// (shipped only inside ByteDance's closed ad SDK): a downloaded segment and the file offset reached in it.
package com.ss.android.socialbase.downloader.writer;

public interface ChunkSource {
    long getCurrentOffset();

    void increaseCurrentOffset(int bytes);
}
