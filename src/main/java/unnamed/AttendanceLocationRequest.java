/*
 * Data request for attendance locations built on BaseDataRequest. Every read path ends in
 * fetchAllLocations, which sends the stored AttendanceScopeReq through AttendanceApi's
 * queryAllLocations call and waits for execute to return. Synchronous paths (get, localRemote,
 * remoteLocal) pass the response through wrap on the calling thread. Asynchronous paths run a task
 * on the inherited mExecutor and post the outcome back with runOnUiThread; there, the notifier
 * classes reach wrap through the static helpers.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceScopeReq;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

public class AttendanceLocationRequest extends BaseDataRequest {
    /**
     * Scope sent unchanged with every fetch; it is final, so each call on this request queries the
     * same scope.
     */
    public final AttendanceScopeReq request;

    public AttendanceLocationRequest(AttendanceScopeReq attendanceScopeReq) {
        this.request = attendanceScopeReq;
    }

    // Give the notifier classes access to the protected wrap()
    public static Object wrapNullResult(AttendanceLocationRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapRemoteResult(AttendanceLocationRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapResult(AttendanceLocationRequest request, Object result) {
        return request.wrap(result);
    }

    @Override
    public Object get() throws Throwable {
        // Despite the name, localRemote does no local lookup here, so get always performs the
        // remote fetch.
        return localRemote();
    }

    @Override
    public final AttendanceLocationResp localRemote() throws Exception {
        AttendanceLocationResp allLocations = fetchAllLocations();
        // Both branches wrap the same value, so a null response is also passed through wrap
        // instead of being returned directly.
        if (allLocations != null) {
            return (AttendanceLocationResp) wrap(allLocations);
        }
        return (AttendanceLocationResp) wrap((Object) allLocations);
    }

    @Override
    public final void asyncGet(AsyncListener asyncListener) {
        // Non-blocking: the call returns at once, and the listener later hears from
        // AttendanceGetTask on the UI thread.
        mExecutor.execute(new AttendanceGetTask(this, asyncListener));
    }

    public final AttendanceLocationResp fetchAllLocations() throws Exception {
        // Builds a fresh AttendanceApi from the SessionProvider singleton on each call and waits
        // on execute, so the calling thread is held until the response arrives; the async paths
        // call it from mExecutor.
        return (AttendanceLocationResp) new AttendanceApi(
                SessionProvider.getInstance()).service.queryAllLocations(request).execute();
    }

    public final AttendanceLocationResp fetchRemote() throws Exception {
        // Goes through BaseDataRequest.remote and only casts its result; asyncRemote uses this
        // path instead of calling fetchAllLocations itself.
        return (AttendanceLocationResp) super.remote();
    }

    @Override
    public Object rawRemote(Object dataLocal) throws Throwable {
        // dataLocal is ignored, because the fetch needs only the stored scope request.
        return fetchAllLocations();
    }

    @Override
    public Object remote() throws Exception {
        // Same delegation as fetchRemote, kept with an Object return type to match the overridden
        // signature.
        return (AttendanceLocationResp) super.remote();
    }

    @Override
    public Object remoteLocal() throws Throwable {
        // Same steps as localRemote: fetch, then wrap the value whether or not it is null.
        AttendanceLocationResp allLocations = fetchAllLocations();
        if (allLocations != null) {
            return (AttendanceLocationResp) wrap(allLocations);
        }
        return (AttendanceLocationResp) wrap((Object) allLocations);
    }

    @Override
    public final void asyncRemote(final AsyncListener asyncListener) {
        // Exceptions are caught on the executor thread, and both outcomes are re-posted so the
        // listener only ever runs via runOnUiThread; the result reaches onResult exactly as
        // fetchRemote returned it, tagged From.REMOTE.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final AttendanceLocationResp resp = fetchRemote();
                    if (asyncListener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onResult(resp, From.REMOTE);
                            }
                        });
                    }
                } catch (Exception exception) {
                    if (asyncListener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onError(exception);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public final void asyncGet(AsyncFlowListener asyncFlowListener) {
        // Flow variant: same fetch, but success is reported through onRemote by
        // AttendanceRemoteNotifier instead of onResult.
        mExecutor.execute(new AttendanceFlowGetTask(this, asyncFlowListener));
    }
}
