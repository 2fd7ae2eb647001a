/*
 * Requests a push-message response for the session, device serial, push token and push type that
 * are fixed at construction. queryPushResponse creates a PushMessageDataSource, runs the
 * requestPush call and logs the response as JSON. The synchronous entry points get, localRemote,
 * remoteLocal and rawRemote all go through it, and all but rawRemote pass the result through wrap.
 * The asynchronous entry points hand the work to mExecutor and report back with runOnUiThread,
 * either through inline runnables or through LocalGetTask and FlowGetTask.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.pyronix.bean.MessageResponse;
import com.hikvision.hikconnect.utils.JsonUtils;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

public class PushMessageRequest extends BaseDataRequest<Object, YSNetSDKException> {
    public final long mSessionId;
    public final String mDeviceSerial;
    public final String mPushToken;
    public final int mPushType;

    public PushMessageRequest(long sessionId, String deviceSerial, String pushToken, int pushType) {
        mSessionId = sessionId;
        mDeviceSerial = deviceSerial;
        mPushToken = pushToken;
        mPushType = pushType;
    }

    // Give the task runnables access to wrap().
    public static Object wrapEmpty(PushMessageRequest request, Object data) {
        return request.wrap(data);
    }

    /**
     * Used by RemoteCallbackRunnable; like wrapEmpty, it only forwards to wrap.
     */
    public static Object wrapRemoteCallback(PushMessageRequest request, Object data) {
        return request.wrap(data);
    }

    /**
     * Used by RemoteResultRunnable for non-null responses.
     */
    public static Object wrapResult(PushMessageRequest request, Object data) {
        return request.wrap(data);
    }

    @Override
    public final MessageResponse localRemote() throws YSNetSDKException {
        MessageResponse ret = queryPushResponse();
        if (ret != null) {
            return (MessageResponse) wrap(ret);
        } else {
            return (MessageResponse) wrap(ret);
        }
    }

    @Override
    public Object get() throws Throwable {
        // A synchronous get takes the localRemote path, so each call issues a new requestPush.
        return localRemote();
    }

    public final MessageResponse fetchRemote() throws YSNetSDKException {
        // Delegates to the base class remote and casts the result to MessageResponse; the
        // overriding remote below does the same.
        return (MessageResponse) super.remote();
    }

    @Override
    public final void asyncRemote(final AsyncListener listener) {
        // The fetch runs on mExecutor, and only the listener callbacks are posted to the UI
        // thread; data and e are final so the inner runnables can capture them.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final MessageResponse data = fetchRemote();
                    if (null != listener) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(data, From.REMOTE);
                            }
                        });
                    }
                } catch (final YSNetSDKException e) {
                    if (null != listener) {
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

    public final MessageResponse queryPushResponse() throws YSNetSDKException {
        PushMessageDataSource dao = new PushMessageDataSource(PushDataSourceProvider.get());
        // Each call creates a new data source from PushDataSourceProvider and sends the request
        // with the four constructor values.
        MessageResponse publicPushResponse = dao.api.requestPush(mSessionId, mDeviceSerial, mPushToken, mPushType).execute();
        // Logs the whole response serialized to JSON at debug level.
        Logger2.logDebug("hm8", "request push response = " + JsonUtils.toJson(publicPushResponse));
        return publicPushResponse;
    }

    @Override
    public final void asyncGet(final AsyncListener listener) {
        // LocalGetTask does the work and reports through onResult or onError.
        mExecutor.execute(new LocalGetTask(this, listener));
    }

    @Override
    public Object remote() throws YSNetSDKException {
        return (MessageResponse) super.remote();
    }

    // internal methods

    @Override
    public Object rawRemote(Object remoteData) throws Throwable {
        // Ignores remoteData and always runs a fresh query, without wrap.
        return queryPushResponse();
    }

    @Override
    public Object remoteLocal() throws Throwable {
        MessageResponse publicPushResponse;
        publicPushResponse = queryPushResponse();
        if (publicPushResponse != null) {
            publicPushResponse = (MessageResponse) wrap(publicPushResponse);
        } else {
            publicPushResponse = (MessageResponse) wrap(publicPushResponse);
        }
        return publicPushResponse;
    }

    @Override
    public final void asyncGet(final AsyncFlowListener listener) {
        // FlowGetTask reports success through onRemote only, never through onLocal.
        mExecutor.execute(new FlowGetTask(this, listener));
    }
}
