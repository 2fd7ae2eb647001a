package com.ys.ezdatasource;

/**
 * Receives the local-then-remote flow of a request on the main thread: the local copy first,
 * when there is one, then the remote result.
 */
public abstract class AsyncFlowListener<T, E extends Exception> {

    public void onLocal(T result) {
    }

    public void onRemote(T result) {
    }

    public void onError(E e) {
    }
}
