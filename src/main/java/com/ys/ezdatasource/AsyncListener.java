package com.ys.ezdatasource;

/** Receives the result of an asynchronous request on the main thread. */
public abstract class AsyncListener<T, E extends Exception> {

    /** The request is about to start (called on the caller's thread). */
    public void onStart() {
    }

    public void onResult(T result, From from) {
    }

    public void onError(E e) {
    }
}
