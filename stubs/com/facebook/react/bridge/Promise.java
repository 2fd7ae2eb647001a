package com.facebook.react.bridge;

/** Stand-in for the promise a JS call waits on: called members only. */
public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);
}
