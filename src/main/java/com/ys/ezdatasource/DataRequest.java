package com.ys.ezdatasource;

import io.reactivex.Observable;

/** One piece of data kept in a local store and at a remote source. */
public interface DataRequest<T, E extends Exception> {

    T get() throws Throwable;

    T local();

    T remote() throws E;

    T localRemote() throws Throwable;

    T remoteLocal() throws Throwable;

    void asyncGet(AsyncListener<T, E> listener);

    void asyncGet(AsyncFlowListener<T, E> listener);

    void asyncRemote(AsyncListener<T, E> listener);

    Observable<T> rxGet();

    Observable<T> rxRemote();
}
