package com.hikvision.hikconnect.sdk.exception;

/** A step of the app's own player that failed (PlaybackControl); the message says which. */
public class InnerException extends Exception {
    public InnerException(String message) {
        super(message);
    }
}
