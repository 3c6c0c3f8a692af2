/*
 * Writes downloaded byte buffers into a buffered temp file at a segment's position, advancing the
 * segment's offset by each write's size so the offset follows the bytes written. The constructor
 * opens and seeks the file, then builds a WriteChain from the sink and this writer, which
 * getDelegate exposes.
 */
package com.ss.android.socialbase.downloader.writer;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.BufferedFile;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.IOException;

import vendor.lib.app.download.core.setting.DownloadSettings;
import vendor.lib.app.download.core.util.FileUtils;

class DownloadWriter implements WriteStage {

    private final ChunkSource segment;
    private final BufferedFile file;

    private final WriteStage delegate;

    public DownloadWriter(DownloadInfo info, Sink sink, ChunkSource segment) throws BaseException {
        this.segment = segment;
        file = openFile(info, segment);
        // Assigned last, so file and segment are already set when the chain receives this writer.
        delegate = new WriteChain(sink, this);
    }

    // Opens the target file and positions it at the segment's current offset.
    private BufferedFile openFile(DownloadInfo info, ChunkSource segment) throws BaseException {
        BufferedFile file = FileUtils.openBufferedFile(info.getTempPath(), info.getTempName(),
                DownloadSettings.forDownload(info.getId()).getInt("flush_buffer_size_byte", -1));
        try {
            file.seek(segment.getCurrentOffset());
        } catch (IOException e) {
            // Closing here keeps the opened file from leaking when the seek fails.
            FileUtils.closeQuietly(file);
            throw new BaseException(1054, e);
        }
        return file;
    }

    public WriteStage getDelegate() {
        return delegate;
    }

    @Override
    public void write(@NonNull WriteRequest request) throws IOException {
        file.write(request.buffer, 0, request.size);
        // The offset moves only after the write returns, so a throwing write leaves it unchanged;
        // offset 1000 plus size 512 gives 1512.
        segment.increaseCurrentOffset(request.size);
    }

    public void flush() throws IOException {
        file.flush();
    }

    public void close() throws IOException {
        // Only syncs to disk; the file stays open until release is called.
        file.sync();
    }

    public void release() {
        FileUtils.closeQuietly(file);
    }

    public ChunkSource getSegment() {
        return segment;
    }
}
