/*
 * Fetches channel update info for one device serial with a REST call and exposes it through the
 * BaseDataRequest sync and async entry points. The synchronous paths get, localRemote, remoteLocal
 * and rawRemote all end in fetchChannelUpdates, so every one of them hits the network. remote and
 * asyncRemote go through the base-class remote instead. Async work runs on mExecutor and hands
 * results back through runOnUiThread. Small notifier Runnables keep a reference to their task, so
 * they can reach its listener and request on the UI thread.
 */
package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.w2s.DeviceChanelUpdateInfoResp;
import com.hikvision.hikconnect.sdk.pre.model.device.ChanelUpdateInfo;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

import java.util.List;

public class ChannelUpdateRequest extends BaseDataRequest<List<ChanelUpdateInfo>, YSNetSDKException> {
    public final String deviceSerial;

    public ChannelUpdateRequest(String serial) {
        this.deviceSerial = serial;
    }

    /**
     * Builds a new client on each call. The execute() call runs the request synchronously on the
     * calling thread, which is why the async tasks invoke this from mExecutor.
     */
    public final List<ChanelUpdateInfo> fetchChannelUpdates() throws YSNetSDKException {
        DeviceApiClient client = new DeviceApiClient(RetrofitFactory.getRetrofit());
        DeviceChanelUpdateInfoResp resp =
                (DeviceChanelUpdateInfoResp) client.deviceRestfulApi.getDeviceUpdateInfo(deviceSerial).execute();
        // The list of update entries is carried in the response's status field.
        return resp.status;
    }

    @Override
    public List<ChanelUpdateInfo> get() throws Throwable {
        // Delegates to localRemote, so this also performs a network request.
        return localRemote();
    }

    @Override
    public final List<ChanelUpdateInfo> remote() throws YSNetSDKException {
        return super.remote();
    }

    @Override
    public List<ChanelUpdateInfo> rawRemote(Object dataLocal) throws Throwable {
        return fetchChannelUpdates();
    }

    @Override
    public List<ChanelUpdateInfo> remoteLocal() throws Throwable {
        List<ChanelUpdateInfo> result = fetchChannelUpdates();
        // Both branches wrap the same value, so a null or empty result comes back wrapped exactly
        // like a non-empty one.
        if (result != null && result.size() > 0) {
            return wrap(result);
        }
        return wrap(result);
    }

    @Override
    public final List<ChanelUpdateInfo> localRemote() throws YSNetSDKException {
        List<ChanelUpdateInfo> result = fetchChannelUpdates();
        // As in remoteLocal, the size check does not change the outcome: every result is passed
        // through wrap.
        if (result != null && result.size() > 0) {
            return wrap(result);
        }
        return wrap(result);
    }

    @Override
    public final void asyncRemote(final AsyncListener<List<ChanelUpdateInfo>, YSNetSDKException> listener) {
        // Unlike the two asyncGet variants, this path goes through remote(), the base-class
        // implementation, rather than calling fetchChannelUpdates directly.
        mExecutor.execute(new RemoteTask(this, listener));
    }

    @Override
    public final void asyncGet(AsyncListener<List<ChanelUpdateInfo>, YSNetSDKException> listener) {
        mExecutor.execute(new LocalTask(this, listener));
    }

    @Override
    public final void asyncGet(AsyncFlowListener<List<ChanelUpdateInfo>, YSNetSDKException> listener) {
        mExecutor.execute(new FlowTask(this, listener));
    }

    /**
     * Runs remote() on the executor thread. Callbacks are skipped when the listener is null, and
     * only YSNetSDKException is caught and forwarded to onError.
     */
    private static class RemoteTask implements Runnable {
        private final ChannelUpdateRequest request;

        private final AsyncListener<List<ChanelUpdateInfo>, YSNetSDKException> listener;

        public RemoteTask(ChannelUpdateRequest request,
                          AsyncListener<List<ChanelUpdateInfo>, YSNetSDKException> listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                List<ChanelUpdateInfo> r = request.remote();
                if (listener != null) {
                    request.runOnUiThread(new RemoteResultNotifier(this, r));
                }
            } catch (YSNetSDKException e) {
                if (listener != null) {
                    request.runOnUiThread(new RemoteErrorNotifier(this, e));
                }
            }
        }
    }

    private static class LocalTask implements Runnable {
        private final ChannelUpdateRequest request;

        private final AsyncListener<List<ChanelUpdateInfo>, YSNetSDKException> listener;

        public LocalTask(ChannelUpdateRequest request, AsyncListener<List<ChanelUpdateInfo>, YSNetSDKException> listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                List<ChanelUpdateInfo> r = request.fetchChannelUpdates();
                // Non-empty results and null or empty ones go to different notifiers. Both wrap
                // the list and report From.REMOTE, so the listener receives the same kind of
                // callback either way.
                if (r != null && r.size() > 0) {
                    if (listener != null) {
                        request.runOnUiThread(new LocalRemoteResultNotifier(this, r));
                    }
                } else {
                    if (listener != null) {
                        request.runOnUiThread(new LocalEmptyResultNotifier(this, r));
                    }
                }
            } catch (YSNetSDKException e) {
                if (listener != null) {
                    request.runOnUiThread(new LocalErrorNotifier(this, e));
                }
            }
        }
    }

    /**
     * Delivers at most one onRemote or onError; this flow never calls onLocal.
     */
    private static class FlowTask implements Runnable {
        private final ChannelUpdateRequest request;
        private final AsyncFlowListener<List<ChanelUpdateInfo>, YSNetSDKException> listener;

        public FlowTask(ChannelUpdateRequest request, AsyncFlowListener<List<ChanelUpdateInfo>, YSNetSDKException> listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                List<ChanelUpdateInfo> r = request.fetchChannelUpdates();
                if (listener != null) {
                    request.runOnUiThread(new FlowRemoteNotifier(this, r));
                }

            } catch (YSNetSDKException e) {
                if (listener != null) {
                    request.runOnUiThread(new FlowErrorNotifier(this, e));
                }
            }
        }
    }

    /**
     * These three helpers all forward to wrap; each notifier family calls its own.
     */
    private static List<ChanelUpdateInfo> wrapRemoteList(ChannelUpdateRequest request, List<ChanelUpdateInfo> t) {
        return request.wrap(t);
    }

    private static List<ChanelUpdateInfo> wrapLocalList(ChannelUpdateRequest request, List<ChanelUpdateInfo> t) {
        return request.wrap(t);
    }

    private static List<ChanelUpdateInfo> wrapFlowList(ChannelUpdateRequest request, List<ChanelUpdateInfo> t) {
        return request.wrap(t);
    }

    /**
     * Keeps the task rather than the listener, so task.listener and task.request are read when
     * this runs on the UI thread.
     */
    private static class FlowRemoteNotifier implements Runnable {
        private final FlowTask task;
        private final List<ChanelUpdateInfo> result;

        public FlowRemoteNotifier(FlowTask task, List<ChanelUpdateInfo> body) {
            this.task = task;
            this.result = body;
        }

        @Override
        public void run() {
            task.listener.onRemote(wrapFlowList(task.request, result));
        }
    }

    private static class FlowErrorNotifier implements Runnable {
        private final FlowTask task;
        private final YSNetSDKException error;

        public FlowErrorNotifier(FlowTask task, YSNetSDKException e) {
            this.task = task;
            this.error = e;
        }

        @Override
        public void run() {
            task.listener.onError(error);
        }
    }

    private static class LocalRemoteResultNotifier implements Runnable {
        private final LocalTask task;
        private final List<ChanelUpdateInfo> r;

        public LocalRemoteResultNotifier(LocalTask task, List<ChanelUpdateInfo> r) {
            this.task = task;
            this.r = r;
        }

        @Override
        public void run() {
            task.listener.onResult(wrapRemoteList(task.request, r), From.REMOTE);
        }
    }

    private static class LocalEmptyResultNotifier implements Runnable {
        private final LocalTask task;
        private final List<ChanelUpdateInfo> r;

        public LocalEmptyResultNotifier(LocalTask task, List<ChanelUpdateInfo> r) {
            this.task = task;
            this.r = r;
        }

        @Override
        public void run() {
            task.listener.onResult(wrapLocalList(task.request, r), From.REMOTE);
        }
    }

    private static class LocalErrorNotifier implements Runnable {
        private final LocalTask task;
        private final YSNetSDKException e;

        public LocalErrorNotifier(LocalTask task, YSNetSDKException e) {
            this.task = task;
            this.e = e;
        }

        @Override
        public void run() {
            task.listener.onError(e);
        }
    }

    private static class RemoteResultNotifier implements Runnable {
        private final RemoteTask task;
        private final List<ChanelUpdateInfo> result;

        public RemoteResultNotifier(RemoteTask task, List<ChanelUpdateInfo> result) {
            this.task = task;
            this.result = result;
        }

        @Override
        public void run() {
            // Unlike the other result notifiers, this one passes the result on without calling
            // wrap.
            task.listener.onResult(result, From.REMOTE);
        }
    }

    private static class RemoteErrorNotifier implements Runnable {
        private final RemoteTask task;
        private final YSNetSDKException e;

        public RemoteErrorNotifier(RemoteTask task, YSNetSDKException e) {
            this.task = task;
            this.e = e;
        }

        @Override
        public void run() {
            task.listener.onError(e);
        }
    }

}
