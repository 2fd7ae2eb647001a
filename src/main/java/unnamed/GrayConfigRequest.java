/*
 * A BaseDataRequest for gray configs of the requested types. It can read them from a local
 * database store or fetch them from a remote store. localRemote and remoteLocal try one source and
 * fall back to the other only when the first yields nothing. asyncGet and asyncRemote run the same
 * loads on mExecutor and post outcomes back through runOnUiThread. Static wrap helpers let the
 * separate notifier runnables reach the protected wrap().
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

import java.util.List;

public class GrayConfigRequest extends BaseDataRequest<List<GrayConfig>, YSNetSDKException> {

    /**
     * Types passed to both the local and the remote store on every load. They are fixed at
     * construction.
     */
    public final GrayConfigType[] types;

    public GrayConfigRequest(GrayConfigType[] types) {

        this.types = types;
    }

    // Give the separate runnable classes access to the protected wrap().
    public static Object wrapLocalResult(GrayConfigRequest request, Object value) {
        return request.wrap((List<GrayConfig>) value);
    }

    public static Object wrapRemoteResult(GrayConfigRequest request, Object value) {
        return request.wrap((List<GrayConfig>) value);
    }

    public static Object wrapRemoteEmpty(GrayConfigRequest request, Object value) {
        return request.wrap((List<GrayConfig>) value);
    }

    public static Object wrapLocalFlow(GrayConfigRequest request, Object value) {
        return request.wrap((List<GrayConfig>) value);
    }

    public static Object wrapRemoteFlow(GrayConfigRequest request, Object value) {
        return request.wrap((List<GrayConfig>) value);
    }

    /**
     * Builds a store for the current AppEnvironment and opens its database session. The finally
     * block releases the session whether loadConfigs returns or throws, so every call balances its
     * own init and release.
     */
    public final List<GrayConfig> loadLocalConfigs() {

        GrayConfigLocalStore store = new GrayConfigLocalStore(AppEnvironment.current());

        store.initDbSession();

        try {
            return store.loadConfigs(types);
        } finally {
            store.getDbSession().release();
        }
    }

    /**
     * Each call creates a new remote store and fetches on the calling thread. The async paths
     * therefore invoke it from mExecutor tasks.
     */
    public final List<GrayConfig> loadRemoteConfigs() throws YSNetSDKException {

        GrayConfigRemoteStore store = new GrayConfigRemoteStore(AppEnvironment.current());

        List<GrayConfig> configs = store.fetchConfigs(types);

        return configs;
    }


    @Override
    public List<GrayConfig> get() throws YSNetSDKException {
        // get() uses the local-first strategy.
        return localRemote();
    }

    @Override
    public final List<GrayConfig> localRemote() throws YSNetSDKException {
        // Example: with 2 local configs, those are returned and the network is skipped. With none
        // locally, the remote list is returned whether it has entries or is empty.
        List<GrayConfig> local = loadLocalConfigs();
        if (local != null && local.size() > 0) {
            return wrap(local);
        }
        List<GrayConfig> remote = loadRemoteConfigs();
        if (remote.size() > 0) {
            return wrap(remote);
        }
        return wrap(remote);
    }

    @Override
    public final List<GrayConfig> remote() throws YSNetSDKException {
        return super.remote();
    }

    @Override
    public List<GrayConfig> rawLocal(Object local) {
        // The argument is ignored; the configured types are read from local storage.
        return loadLocalConfigs();
    }

    @Override
    public List<GrayConfig> rawRemote(Object remote) throws YSNetSDKException {
        // The argument is ignored; a new remote fetch is made.
        return loadRemoteConfigs();
    }

    @Override
    public List<GrayConfig> remoteLocal() throws YSNetSDKException {
        // Remote first: a YSNetSDKException here propagates straight out, with no fallback to
        // local data. Only an empty remote list leads to the local read.
        List<GrayConfig> remote = loadRemoteConfigs();
        if (remote.size() > 0) {
            return wrap(remote);
        }
        List<GrayConfig> local = loadLocalConfigs();
        if (local != null && local.size() > 0) {
            return wrap(local);
        }
        // When both sources are empty, the local value, possibly null, is wrapped and returned.
        return wrap(local);
    }

    @Override
    public final void asyncGet(AsyncListener listener) {
        // GrayConfigAsyncGetRunnable repeats the localRemote logic off the calling thread.
        mExecutor.execute(new GrayConfigAsyncGetRunnable(this, listener));
    }

    @Override
    public final void asyncGet(AsyncFlowListener listener) {
        // The flow variant reports local, then remote, through separate callbacks.
        mExecutor.execute(new GrayConfigAsyncFlowRunnable(this, listener));
    }

    @Override
    public final void asyncRemote(AsyncListener listener) {
        // Network-only path: it skips local storage and delivers remote() output tagged
        // From.REMOTE.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<GrayConfig> remoteConfigs = remote();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(remoteConfigs, From.REMOTE);
                            }
                        });
                    }

                } catch (final YSNetSDKException ysEx) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ysEx);
                            }
                        });
                    }
                }
            }
        });
    }

}
