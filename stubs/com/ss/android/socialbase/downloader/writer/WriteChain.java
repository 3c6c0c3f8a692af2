// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.writer.WriteChain
// (shipped only inside ByteDance's closed ad SDK): joins a sink to the stage that writes its requests.
package com.ss.android.socialbase.downloader.writer;

import androidx.annotation.NonNull;

import java.io.IOException;

public class WriteChain implements WriteStage {
    private final Sink sink;
    private final WriteStage stage;

    public WriteChain(Sink sink, WriteStage stage) {
        this.sink = sink;
        this.stage = stage;
    }

    @Override
    public void write(@NonNull WriteRequest request) throws IOException {
        stage.write(request);
    }
}
