/*
 * Fetches a calling count for one user through a service client built on `RetrofitFactory`'s
 * instance, in the sync and async forms that `BaseDataRequest` defines. Every sync entry point
 * reaches `fetchLocal`, which runs the call on the caller's thread. The async forms run it on
 * `mExecutor` and post the result or the `YSNetSDKException` back via `runOnUiThread`. Most paths
 * pass the response through `wrap`; `asyncRemote` hands the raw response to the listener.
 */
package unnamed;

import com.hikvision.hikconnect.msg.api.model.bean.CallingCountResp;
import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

public class CallingCountRequest extends BaseDataRequest {

	/**
	 * The user id sent with every service call.
	 */
	public final int userId;

	public CallingCountRequest(int userId) {
		super();
		this.userId = userId;
	}

    /**
     * The static nested runnables call these three helpers: one for the get path, one for the
     * empty path and one for the flow path. All three behave alike.
     */
    public static Object wrapGetResult(CallingCountRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapRemoteResult(CallingCountRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapFlowResult(CallingCountRequest request, Object result) {
        return request.wrap(result);
    }

    /**
     * Runs the service call synchronously on the caller's thread. Every path uses it.
     */
    public final CallingCountResp fetchLocal() throws YSNetSDKException {
        return (CallingCountResp) new CallingCountClient(RetrofitFactory.getRetrofit()).service.getCallingCountByUser(userId).execute();
    }

    /**
     * Identical to `fetchLocal`; there is no separate remote source.
     */
    public final CallingCountResp fetchRemote() throws YSNetSDKException {
        return fetchLocal();
    }

	@Override
	public Object get() throws Throwable {
		// Delegates to `localRemote`.
		return localRemote();
	}

	@Override
	public final CallingCountResp localRemote() throws YSNetSDKException {
		CallingCountResp resp = null;
		resp = fetchLocal();
		if (resp != null) {
			return (CallingCountResp) wrap(resp);
		}
		return (CallingCountResp) wrap(null);

	}

	@Override
	public Object rawRemote(Object params) throws Throwable {
		// The params argument is ignored and the raw, unwrapped response is returned.
		return fetchLocal();
	}

	@Override
	public Object remoteLocal() throws Throwable {
		CallingCountResp resp = null;
		resp = fetchLocal();
		if (resp != null) {
			return (CallingCountResp) wrap(resp);
		}
		return (CallingCountResp) wrap(null);

	}

	@Override
	public Object remote() throws Exception {
		// Defers to the base class and casts, which throws `ClassCastException` if it returns
		// anything other than a `CallingCountResp`.
		return (CallingCountResp) super.remote();
	}

	@Override
	public final void asyncGet(final AsyncListener listener) {
        AsyncGetTask task = new AsyncGetTask(this, listener);
        mExecutor.execute(task);
    }

    private static class AsyncGetTask implements Runnable {
        private final CallingCountRequest request;
        private final AsyncListener listener;

        AsyncGetTask(CallingCountRequest request, AsyncListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // There are three outcomes: a non-null response goes to the success runnable, null
                // goes to the empty runnable, and `YSNetSDKException` goes to the error runnable.
                // With a null listener the fetch still runs but nothing is posted. Only
                // `YSNetSDKException` is caught; any other exception leaves `run` on the executor
                // thread.
                CallingCountResp resp = request.fetchLocal();
                if (resp != null) {
                    if (listener != null) {
                        request.runOnUiThread(new AsyncGetSuccess(this, resp));
                    }
                } else if (listener != null) {
                    request.runOnUiThread(new AsyncGetEmpty(this, resp));
                }
            } catch (YSNetSDKException e) {
                if (listener != null) {
                    request.runOnUiThread(new AsyncGetError(this, e));
                }
            }
        }
    }

    private static class AsyncGetSuccess implements Runnable {
        private final AsyncGetTask task;
        private final CallingCountResp resp;

        AsyncGetSuccess(AsyncGetTask task, CallingCountResp resp) {
            this.task = task;
            this.resp = resp;
        }

        @Override
        public void run() {
            // Reported as `From.REMOTE`.
            task.listener.onResult(CallingCountRequest.wrapGetResult(task.request, resp), From.REMOTE);
        }
    }

    private static class AsyncGetEmpty implements Runnable {

        private final AsyncGetTask task;
        private final CallingCountResp resp;

        AsyncGetEmpty(AsyncGetTask task, CallingCountResp resp) {
            this.task = task;
            this.resp = resp;
        }

        @Override
        public void run() {
            // Passes the null response through `wrap` and also reports it as `From.REMOTE`.
            task.listener.onResult(CallingCountRequest.wrapRemoteResult(task.request, resp), From.REMOTE);
        }
    }

    private static class AsyncGetError implements Runnable {
        private final AsyncGetTask task;
        private final YSNetSDKException error;

        AsyncGetError(AsyncGetTask task, YSNetSDKException error) {
            this.task = task;
            this.error = error;
        }

        @Override
        public void run() {
            // The exception is forwarded unchanged.
            task.listener.onError(error);
        }
    }

    @Override
    public final void asyncRemote(final AsyncListener listener) {
        // Unlike `asyncGet`, the response is not wrapped, and a null response reaches `onResult`
        // as is.
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    final CallingCountResp resp = fetchRemote();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onResult(resp, From.REMOTE);
                            }

                        });
                    }
                } catch (final YSNetSDKException e) {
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

    @Override
    public final void asyncGet(final AsyncFlowListener listener) {
        AsyncFlowGetTask task = new AsyncFlowGetTask(this, listener);
        mExecutor.execute(task);
    }

    private static class AsyncFlowGetTask implements Runnable {
        private final CallingCountRequest request;
        private final AsyncFlowListener listener;

        AsyncFlowGetTask(CallingCountRequest request, AsyncFlowListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                final CallingCountResp resp = request.fetchLocal();
                if (listener != null) {
                    request.runOnUiThread(new AsyncFlowSuccess(this, resp));
                }
            } catch (YSNetSDKException e) {
                if (listener != null) {
                    request.runOnUiThread(new AsyncFlowError(this, e));
                }
            }
        }
    }

    private static class AsyncFlowSuccess implements Runnable {
        private final AsyncFlowGetTask task;
        private final CallingCountResp resp;

        AsyncFlowSuccess(AsyncFlowGetTask task, CallingCountResp resp) {
            this.task = task;
            this.resp = resp;
        }

        @Override
        public void run() {
            task.listener.onRemote(CallingCountRequest.wrapFlowResult(task.request, resp));
        }
    }

    private static class AsyncFlowError implements Runnable {

        private final AsyncFlowGetTask task;
        private final YSNetSDKException error;

        AsyncFlowError(AsyncFlowGetTask task, YSNetSDKException error) {
            this.task = task;
            this.error = error;
        }

        @Override
        public void run() {
            task.listener.onError(error);
        }
    }
}
