/*
 * Data request that deletes entries through a REST service built from the shared Retrofit
 * instance, either all of them or those whose IDs are given. The synchronous entry points get,
 * localRemote, remoteLocal and rawRemote all run the same network delete, with no local step. The
 * async variants run the work on mExecutor and hand the outcome to the listener on the UI thread.
 * asyncRemote goes through remote(), which defers to the base class instead of calling
 * deleteItems.
 */
package unnamed;

import android.text.TextUtils;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;
import com.ys.ezdatasource.Null;

/**
 * 删除一批string
 */
public class DeleteStringsRequest extends BaseDataRequest<Null, YSNetSDKException> {

    //若ids为空或null，则删除全部
    public final String[] ids;

    public DeleteStringsRequest(String[] ids) {
        this.ids = ids;
    }

    /**
     * Picks the endpoint from ids. Null or empty calls deleteAll; otherwise the IDs are joined
     * with commas, so {"7","9"} is sent as "7,9". The call's response is not inspected, and a
     * returning call always yields Null.INSTANCE.
     */
    public final Null deleteItems() throws YSNetSDKException {
        RestApiWrapper wrapper = new RestApiWrapper(RetrofitFactory.getRetrofit());
        if (ids == null || ids.length == 0) {
            wrapper.service.deleteAll().execute();
        } else {
            wrapper.service.deleteByIds(TextUtils.join(",", ids)).execute();
        }
        return Null.INSTANCE;
    }

    @Override
    public Null get() throws Throwable {
        return deleteItems();
    }

    @Override
    public Null localRemote() throws Throwable {
        return deleteItems();
    }

    @Override
    public Null remoteLocal() throws Throwable {
        return deleteItems();
    }

    /**
     * Delegates to the base implementation and does not call deleteItems.
     */
    @Override
    public final Null remote() throws YSNetSDKException {
        return super.remote();
    }

    /**
     * rawSrc is ignored; the delete runs as it does for the other sources.
     */
    @Override
    public Null rawRemote(Object rawSrc) throws Throwable {
        return deleteItems();
    }

    /**
     * Runs on mExecutor. Success is reported as onResult with From.REMOTE and a YSNetSDKException
     * as onError, both posted to the UI thread. A null listener still gets the delete run, with
     * nothing reported.
     */
    @Override
    public final void asyncGet(final AsyncListener<Null, YSNetSDKException> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deleteItems();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(Null.INSTANCE, From.REMOTE);
                            }
                        });
                    }
                } catch (YSNetSDKException e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same pattern as the asyncGet above, but the work is remote(), the base-class path, rather
     * than deleteItems.
     */
    @Override
    public final void asyncRemote(final AsyncListener<Null, YSNetSDKException> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    remote();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(Null.INSTANCE, From.REMOTE);
                            }
                        });
                    }
                } catch (YSNetSDKException e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Flow-listener form: success goes to onRemote instead of onResult, and errors are reported as
     * above.
     */
    @Override
    public final void asyncGet(final AsyncFlowListener<Null, YSNetSDKException> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deleteItems();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRemote(Null.INSTANCE);
                            }
                        });
                    }
                } catch (YSNetSDKException e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }
}
