/*
 * Sends one remote door-unlock command for a fixed device serial, channel, door and lock index,
 * offered through the data-request base's sync and async entry points. Each path shown ends in
 * unlockDoor, which makes the call on the calling thread and parses the transmitted JSON. It
 * returns null on success and throws VideoIntercomException on failure. The sync methods then
 * return wrap(null). asyncGet runs UnlockGetTask or UnlockFlowTask on mExecutor to report back on
 * the UI thread.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.BaseException;
import com.hikvision.hikconnect.sdk.exception.VideoIntercomException;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.TransmissionRespV3;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.UnlockResp;
import com.hikvision.hikconnect.utils.JsonUtils;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

/**
 * @Describe: 远程开锁
 */
public class VideoIntercomUnlockRequest extends BaseDataRequest {

    /**
     * This and the next three fields are fixed at construction and sent with every unlock call.
     */
    public final int doorId;

    public final String deviceSerial;

    public final int channelNo;

    public final int lockIndex;

    public VideoIntercomUnlockRequest(int doorId, String deviceSerial, int channelNo, int lockIndex) {
        super();
        this.doorId = doorId;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.lockIndex = lockIndex;
    }

    /** The unlock run on the request's executor, under the name the live page's door unlock gives it. */
    public static class AsyncRunnable extends UnlockGetTask {
        public AsyncRunnable(VideoIntercomUnlockRequest request, AsyncListener listener) {
            super(request, listener);
        }
    }

    // Lets the callback classes reach the protected wrap()
    public static Object wrapResult(VideoIntercomUnlockRequest request, Object rawResult) {
        return request.wrap(rawResult);
    }

    public static Object wrapRemote(VideoIntercomUnlockRequest request, Object rawResult) {
        return request.wrap(rawResult);
    }

    @Override
    public Object get() throws Throwable {
        // The unlock is the whole effect; the value handed back is always wrap(null).
        unlockDoor();
        return wrap(null);
    }

    @Override
    public Object localRemote() throws Throwable {
        // This path is the same as get(): there is no local step, only the unlock.
        unlockDoor();
        return wrap(null);
    }

    @Override
    public Object remoteLocal() throws Throwable {
        unlockDoor();
        return wrap(null);
    }

    @Override
    public Object rawRemote(Object localResult) throws Throwable {
        // localResult is ignored, and unlockDoor returns null, so this yields null or throws.
        return unlockDoor();
    }

    @Override
    public Object remote() throws Exception {
        return super.remote();
    }

    public final Void unlockDoor()
        throws BaseException {
        VideoIntercomRemoteDataSource api = new VideoIntercomRemoteDataSource(VideoIntercomRepository.getInstance());
        // The stored login mode minus one; for example, a stored 3 sends 2. This value is sent
        // only when the login is not the default one, which sends 0.
        int mode = AppPreferences.loginMode.get().intValue() - 1;
        // The response's data field holds a JSON string that is parsed into UnlockResp.
        UnlockResp unlockResp = JsonUtils.fromJson(((TransmissionRespV3) api.intercomApi.unlock(deviceSerial, channelNo, doorId, this.lockIndex, LoginChecker.isDefaultLogin() ? 0 : mode).execute()).data, UnlockResp.class);
        // An unparsable or empty body fails with code -1. Any rc other than 1 is thrown as that
        // code, for example rc 0 gives VideoIntercomException(0), so rc 1 is the only success.
        if (unlockResp == null) {
            throw new VideoIntercomException(-1);
        } else if (unlockResp.rc != 1) {
            throw new VideoIntercomException(unlockResp.rc);
        }
        return null;
    }

    @Override
    public final void asyncGet(AsyncListener listener) {
        mExecutor.execute(new UnlockGetTask(this, listener));
    }

    @Override
    public final void asyncGet(AsyncFlowListener listener) {
        mExecutor.execute(new UnlockFlowTask(this, listener));
    }

    @Override
    public final void asyncRemote(final AsyncListener listener) {
        // Unlike asyncGet, no wrap is applied: onResult gets fetchRemote's null directly, or
        // onError gets the BaseException, and both are posted to the UI thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Void rawResult = fetchRemote();
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(rawResult, From.REMOTE);
                            }
                        });
                    }
                } catch (final BaseException e) {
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

    public final Void fetchRemote() throws BaseException {
        // This makes the same call as rawRemote, but it is declared to throw only BaseException,
        // so asyncRemote can catch that type alone.
        return unlockDoor();
    }
}
