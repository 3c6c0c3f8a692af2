package com.huawei.hms.push;

/**
 * Stand-in for Huawei HMS Push's SendException: an upstream message that could not be sent, with
 * its error code.
 */
public class SendException extends Exception {

    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
