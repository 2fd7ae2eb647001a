package com.ys.ezdatasource;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Observable;

/**
 * One piece of data kept in a local store and at a remote source. A subclass gives the two raw
 * steps: rawLocal reads the local copy (given data fetched remotely, it stores that data and
 * returns what is now local), and rawRemote fetches from the remote source (given the local copy
 * when there is one). The modes combine them:
 * <ul>
 * <li>local(): the local copy only;</li>
 * <li>remote(): the remote source only;</li>
 * <li>localRemote(), get(): the local copy, or, when there is none, the remote data stored
 * locally;</li>
 * <li>remoteLocal(): the remote data stored locally, or the local copy when the remote source
 * fails.</li>
 * </ul>
 * The async forms run on mExecutor and answer on the main thread; asyncGet with an
 * AsyncFlowListener reports the local copy first and then the remote data.
 */
public abstract class BaseDataRequest<T, E extends Exception> implements DataRequest<T, E> {

    /** The app's background pool for cloud requests and tasks: idle threads end. */
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final Executor mExecutor = EXECUTOR;

    /** Reads the local copy, or stores dataRemote and returns it; without a local store, dataRemote. */
    protected Object rawLocal(Object dataRemote) throws Throwable {
        return dataRemote;
    }

    /** Fetches from the remote source; without one, null. */
    protected Object rawRemote(Object dataLocal) throws Throwable {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected T wrap(Object data) {
        return (T) data;
    }

    public void runOnUiThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException rethrow(Throwable t) throws X {
        throw (X) t;
    }

    @Override
    public T get() throws Throwable {
        return localRemote();
    }

    @Override
    public T local() {
        try {
            return wrap(rawLocal(null));
        } catch (Throwable t) {
            throw BaseDataRequest.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public T remote() throws E {
        try {
            return wrap(rawRemote(null));
        } catch (Throwable t) {
            throw BaseDataRequest.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public T localRemote() throws Throwable {
        Object local = rawLocal(null);
        if (local != null) {
            return wrap(local);
        }
        return wrap(rawLocal(rawRemote(null)));
    }

    @Override
    public T remoteLocal() throws Throwable {
        Object remote;
        try {
            remote = rawRemote(null);
        } catch (Throwable t) {
            Object local = rawLocal(null);
            if (local != null) {
                return wrap(local);
            }
            throw t;
        }
        return wrap(rawLocal(remote));
    }

    @Override
    public void asyncGet(final AsyncListener<T, E> listener) {
        if (listener != null) {
            listener.onStart();
        }
        mExecutor.execute(() -> {
            try {
                Object local = rawLocal(null);
                final From from = local != null ? From.LOCAL : From.REMOTE;
                final T result = wrap(local != null ? local : rawLocal(rawRemote(null)));
                if (listener != null) {
                    runOnUiThread(() -> listener.onResult(result, from));
                }
            } catch (Throwable t) {
                postError(listener, t);
            }
        });
    }

    @Override
    public void asyncGet(final AsyncFlowListener<T, E> listener) {
        mExecutor.execute(() -> {
            try {
                Object local = rawLocal(null);
                if (local != null && listener != null) {
                    final T localResult = wrap(local);
                    runOnUiThread(() -> listener.onLocal(localResult));
                }
                final T remoteResult = wrap(rawLocal(rawRemote(local)));
                if (listener != null) {
                    runOnUiThread(() -> listener.onRemote(remoteResult));
                }
            } catch (Throwable t) {
                if (listener == null) {
                    return;
                }
                final E e = asError(t);
                runOnUiThread(() -> listener.onError(e));
            }
        });
    }

    @Override
    public void asyncRemote(final AsyncListener<T, E> listener) {
        if (listener != null) {
            listener.onStart();
        }
        mExecutor.execute(() -> {
            try {
                final T result = wrap(rawRemote(null));
                if (listener != null) {
                    runOnUiThread(() -> listener.onResult(result, From.REMOTE));
                }
            } catch (Throwable t) {
                postError(listener, t);
            }
        });
    }

    @Override
    public Observable<T> rxGet() {
        return Observable.fromCallable(() -> {
            try {
                return get();
            } catch (Exception | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        });
    }

    @Override
    public Observable<T> rxRemote() {
        return Observable.fromCallable(this::remote);
    }

    private void postError(final AsyncListener<T, E> listener, Throwable t) {
        if (listener == null) {
            return;
        }
        final E e = asError(t);
        runOnUiThread(() -> listener.onError(e));
    }

    /**
     * Errors that are not exceptions are not the request's to report: they go on. An exception of
     * another type than the request's E reaches the listener as an E whose cause it is.
     */
    @SuppressWarnings("unchecked")
    private E asError(Throwable t) {
        if (t instanceof Exception) {
            Class<?> type = errorType();
            if (!type.isInstance(t)) {
                try {
                    Exception e = (Exception) type.getConstructor().newInstance();
                    e.initCause(t);
                    return (E) e;
                } catch (ReflectiveOperationException ignored) {
                    // An E without a public no-argument constructor: the exception as it is.
                }
            }
            return (E) t;
        }
        throw BaseDataRequest.<RuntimeException>rethrow(t);
    }

    /** The E a subclass names; Exception when it names none. */
    private Class<?> errorType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseDataRequest.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        Type error = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Exception.class;
        return error instanceof Class ? (Class<?>) error : Exception.class;
    }
}
