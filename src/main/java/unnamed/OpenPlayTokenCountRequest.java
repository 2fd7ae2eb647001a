/*
 * Counts the OpenPlayTokenInfo rows stored for the current user. countTokens() opens a database
 * session on an OpenPlayTokenDataSource, reads the row count and releases the session in a finally
 * block. The synchronous modes get, localRemote and remoteLocal return that count through wrap(),
 * while rawLocal returns it unwrapped. Async requests run on mExecutor through LocalCountTask or
 * LocalFlowCountTask, and asyncRemote uses the base-class remote().
 */
package unnamed;

import com.hikvision.hikconnect.openplayer.data.OpenPlayTokenInfo;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.DbDataSource;
import com.ys.ezdatasource.From;

public class OpenPlayTokenCountRequest extends BaseDataRequest {
    /**
     * Static access to wrap() for the LocalCountSuccess and LocalFlowCountSuccess runnables; the
     * two helpers behave identically.
     */
    public static Object wrapLocalResult(OpenPlayTokenCountRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapRemoteResult(OpenPlayTokenCountRequest request, Object result) {
        return request.wrap(result);
    }

    public final Integer remote() throws Exception {
        return (Integer) super.remote();
    }

    @Override
    public Object rawLocal(Object obj) {
        return countTokens();
    }

    public final Integer countTokens() {
        // The data source is built for the current user, so the count depends on who is logged in.
        DbDataSource openPlayTokenDataSource = new OpenPlayTokenDataSource(NewOpenPlayerLoginUtil.getCurrentUserNonNull());
        openPlayTokenDataSource.initDbSession();
        try {
            // The count is cast to int and boxed. release() in the finally block runs even if the
            // query throws.
            return (int) openPlayTokenDataSource.getDbSession().dao(OpenPlayTokenInfo.class).count();
        } finally {
            openPlayTokenDataSource.getDbSession().release();
        }
    }

    @Override
    public Object get() throws Throwable {
        return (Integer) wrap(countTokens().intValue());
    }

    @Override
    public Object localRemote() throws Throwable {
        return (Integer) wrap(countTokens().intValue());
    }

    @Override
    public Object remoteLocal() throws Throwable {
        return (Integer) wrap(countTokens().intValue());
    }

    @Override
    public final void asyncGet(final AsyncListener asyncListener) {
        mExecutor.execute(new LocalCountTask(this, asyncListener));
    }

    @Override
    public final void asyncRemote(final AsyncListener asyncListener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Integer from remote() is unboxed, so a null result throws and is
                    // reported through onError like any other exception. Successful results are
                    // tagged From.REMOTE.
                    final int remote = OpenPlayTokenCountRequest.this.remote();
                    if (asyncListener != null) {
                        OpenPlayTokenCountRequest.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onResult(remote, From.REMOTE);
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (asyncListener != null) {
                        OpenPlayTokenCountRequest.this.runOnUiThread(new Runnable() {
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
        mExecutor.execute(new LocalFlowCountTask(this, asyncFlowListener));
    }
}
