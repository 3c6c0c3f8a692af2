// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.writer.Sink
// (shipped only inside ByteDance's closed ad SDK): where a write chain's requests come from.
package com.ss.android.socialbase.downloader.writer;

public interface Sink {
}
