/*
 * Sends one remote request built from its five constructor values and reports no data, only
 * Null.INSTANCE. executeRequest() creates a RemoteClient from ClientProvider, calls
 * api.request(...).execute() and discards the response, so success means only that execute() did
 * not throw. The synchronous entry points get, localRemote, remoteLocal and rawRemote all perform
 * that same remote call; no local source is consulted. The async variants run on mExecutor and
 * post the result, or a YSNetSDKException, to the UI thread through runOnUiThread.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;
import com.ys.ezdatasource.Null;

public class NullDataRequest extends BaseDataRequest<Object, YSNetSDKException> {

    public final String key;
    public final String extra;
    public final int mode;
    public final String token;
    public final String value;

    /**
     * Values are passed to api.request in the order key, value, mode, token, extra. That matches
     * this parameter order, not the field declaration order.
     */
    public NullDataRequest(String key, String value, int mode, String token, String extra) {
        this.key = key;
        this.value = value;
        this.mode = mode;
        this.token = token;
        this.extra = extra;
    }

    /**
     * Casts whatever BaseDataRequest.remote() returns to Null.
     */
    public final Null remote() throws YSNetSDKException {
        return (Null) super.remote();
    }

    @Override
    public Object rawRemote(Object obj) throws Throwable {
        return executeRequest();
    }

    public final Null executeRequest() throws YSNetSDKException {
        // A new RemoteClient is built on every call. The Response is not inspected here, so only
        // failures that execute() throws are reported.
        new RemoteClient(ClientProvider.getInstance()).api.request(this.key, this.value, this.mode, this.token, this.extra).execute();
        return Null.INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        executeRequest();
        return Null.INSTANCE;
    }

    @Override
    public Object localRemote() throws Throwable {
        executeRequest();
        return Null.INSTANCE;
    }

    @Override
    public Object remoteLocal() throws Throwable {
        executeRequest();
        return Null.INSTANCE;
    }

    @Override
    public final void asyncGet(final AsyncListener asyncListener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NullDataRequest.this.executeRequest();
                    if (asyncListener != null) {
                        NullDataRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onResult(Null.INSTANCE, From.REMOTE);
                            }
                        });
                    }
                } catch (final YSNetSDKException e) {
                    if (asyncListener != null) {
                        NullDataRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void asyncRemote(final AsyncListener asyncListener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NullDataRequest.this.remote();
                    if (asyncListener != null) {
                        NullDataRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onResult(Null.INSTANCE, From.REMOTE);
                            }
                        });
                    }
                } catch (final YSNetSDKException e) {
                    if (asyncListener != null) {
                        NullDataRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void asyncGet(final AsyncFlowListener asyncFlowListener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NullDataRequest.this.executeRequest();
                    if (asyncFlowListener != null) {
                        NullDataRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncFlowListener.onRemote(Null.INSTANCE);
                            }
                        });
                    }
                } catch (final YSNetSDKException e) {
                    if (asyncFlowListener != null) {
                        NullDataRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncFlowListener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }
}
