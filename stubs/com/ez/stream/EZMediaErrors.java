package com.ez.stream;

/**
 * Stand-in error codes of the stream SDK (the native stream SDK is not available here).
 */
public final class EZMediaErrors {
    /** No stream token was set. */
    public static final int NEED_TOKENS = 10002;
    /** The device serial of the stream is empty. */
    public static final int NO_DEVICE = 10001;

    private EZMediaErrors() {
    }
}
