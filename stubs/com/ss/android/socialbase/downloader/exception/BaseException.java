// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.exception.BaseException
// (shipped only inside ByteDance's closed ad SDK): a download failure with its error code.
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, Throwable cause) {
        super("download error " + errorCode + (cause != null ? ": " + cause.getMessage() : ""), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
