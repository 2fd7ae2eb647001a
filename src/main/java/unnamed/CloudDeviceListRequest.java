/*
 * A BaseDataRequest that fetches the cloud device list for one user account. Each strategy calls
 * the same network load: localRemote (used by get), remoteLocal and rawRemote. asyncGet and
 * asyncRemote move the load onto mExecutor and post results back with runOnUiThread. The static
 * wrap helpers let the separate notifier classes reach the protected wrap() when they deliver a
 * response.
 */
package unnamed;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

public class CloudDeviceListRequest extends BaseDataRequest<CloudDeviceListResp, Exception> {
    /**
     * Account passed to every getAllCloudDeviceInfo call. It is fixed when the request is built.
     */
    public final String userAccount;

    public CloudDeviceListRequest(String userAccount) {
        this.userAccount = userAccount;
    }

    // Gives the separate runnable classes access to the protected wrap().
    public static Object wrapRemoteResult(CloudDeviceListRequest request, Object value) {
        return request.wrap((CloudDeviceListResp) value);
    }

    /**
     * Same cast-and-wrap as wrapRemoteResult. CloudRemoteResultNotifier uses it for a null
     * response from the get path.
     */
    public static Object wrapRemoteEmpty(CloudDeviceListRequest request, Object value) {
        return request.wrap((CloudDeviceListResp) value);
    }

    /**
     * Used by CloudRemoteFlowNotifier before the value reaches onRemote.
     */
    public static Object wrapRemoteFlow(CloudDeviceListRequest request, Object value) {
        return request.wrap((CloudDeviceListResp) value);
    }

    /**
     * Calls the base-class remote() directly. The override below delegates here, so going through
     * super avoids calling back into itself.
     */
    public final CloudDeviceListResp fetchRemoteDevices() throws Exception {
        return super.remote();
    }

    /**
     * Builds a new client on every call and runs the request on the calling thread. That is why
     * the async paths call it from inside mExecutor tasks.
     */
    public final CloudDeviceListResp loadCloudDevices() throws Exception {

        CloudApiClient cloud = new CloudApiClient(RetrofitFactory.getRetrofit());
        return cloud.api.getAllCloudDeviceInfo(userAccount).execute();
    }


    @Override
    public CloudDeviceListResp get() throws Exception {
        // get() uses the localRemote strategy.
        return localRemote();
    }

    @Override
    public final CloudDeviceListResp localRemote() throws Exception {
        // Both branches wrap the same value, so a null response is wrapped and returned, not
        // turned into an error.
        CloudDeviceListResp local = loadCloudDevices();
        if (local != null) {
            return wrap(local);
        }
        return wrap(local);
    }

    @Override
    public CloudDeviceListResp rawRemote(Object remote) throws Exception {
        // The argument is ignored; a new network load is made.
        return loadCloudDevices();
    }

    @Override
    public CloudDeviceListResp remote() throws Exception {
        // asyncRemote reaches the same base implementation through fetchRemoteDevices.
        return fetchRemoteDevices();
    }

    @Override
    public CloudDeviceListResp remoteLocal() throws Exception {
        // Same single load as localRemote; here too, a null response is wrapped and returned.
        CloudDeviceListResp remote = loadCloudDevices();
        if (remote != null) {
            return wrap(remote);
        }
        return wrap(remote);
    }

    @Override
    public final void asyncGet(AsyncListener listener) {
        // Hands the load to CloudAsyncGetRunnable so the caller's thread is not blocked.
        mExecutor.execute(new CloudAsyncGetRunnable(this, listener));
    }

    @Override
    public final void asyncGet(AsyncFlowListener listener) {
        // Delivers through onRemote only, via CloudAsyncFlowRunnable.
        mExecutor.execute(new CloudAsyncFlowRunnable(this, listener));
    }

    @Override
    public final void asyncRemote(AsyncListener listener) {
        // Unlike asyncGet, this path uses the base remote() and passes the response to onResult
        // without wrap(), tagged From.REMOTE.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CloudDeviceListResp resp = fetchRemoteDevices();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(resp, From.REMOTE);
                            }
                        });
                    }

                } catch (final Exception ex) {
                    // The exception is captured as final so the UI-thread runnable can pass it to
                    // onError.
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ex);
                            }
                        });
                    }
                }
            }
        });
    }
}
