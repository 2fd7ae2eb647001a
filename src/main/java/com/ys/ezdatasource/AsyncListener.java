package com.ys.ezdatasource;

/** Receives the result of an asynchronous request on the main thread. */
public abstract class AsyncListener<T, E extends Exception> {

    public void onResult(T result, From from) {
    }

    public void onError(E e) {
    }
}
