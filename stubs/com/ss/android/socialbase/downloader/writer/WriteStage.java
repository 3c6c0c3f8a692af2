// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.writer.WriteStage
// (shipped only inside ByteDance's closed ad SDK): one stage that downloaded bytes are written through.
package com.ss.android.socialbase.downloader.writer;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface WriteStage {
    void write(@NonNull WriteRequest request) throws IOException;
}
