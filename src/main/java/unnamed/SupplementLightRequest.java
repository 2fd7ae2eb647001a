/*
 * Data request that reads one channel's supplement light settings from a device. It sends an ISAPI
 * GET command through DeviceApi's isapi call and parses the XML reply into a SupplementLight.
 * Synchronous entry points (get, localRemote, remoteLocal, rxGet) run fetchSupplementLight on the
 * calling thread and pass the value through wrap. Asynchronous ones queue a task on the inherited
 * mExecutor and report back through runOnUiThread. Failures inside the fetch surface as
 * YSNetSDKException.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.msg.net.bean.TransmissionResp;
import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight;
import com.hikvision.hikconnect.utils.XmlUtils;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

import java.util.Locale;

import com.google.common.base.Optional;
import io.reactivex.Observable;

public class SupplementLightRequest extends BaseDataRequest {
    /**
     * host is passed straight to the isapi call, and channel is formatted into the command path;
     * both are fixed for the request's lifetime.
     */
    public final String host;
    public final int channel;

    public SupplementLightRequest(String host, int channel) {
        this.host = host;
        this.channel = channel;
    }

    // Give the notifier classes access to the protected wrap()
    public static Object wrapResult(SupplementLightRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapNullResult(SupplementLightRequest request, Object result) {
        return request.wrap(result);
    }

    public static Object wrapRemoteResult(SupplementLightRequest request, Object result) {
        return request.wrap(result);
    }

    @Override
    public Object get() throws Throwable {
        return localRemote();
    }

    /** The light as an Optional, as the live page's controller reads it. */
    @Override
    public Observable<Optional<SupplementLight>> rxGet() {
        // fromCallable delays the blocking fetch until subscription; wrapping in Optional turns a
        // null result into absent, because an RxJava Observable cannot emit null.
        return Observable.fromCallable(() -> Optional.fromNullable(localRemote()));
    }

    @Override
    public final SupplementLight localRemote() throws YSNetSDKException {
        SupplementLight supplementLight = fetchSupplementLight();
        if (supplementLight != null) {
            // Both branches wrap the same value, so a null light is wrapped too instead of
            // short-circuiting.
            return (SupplementLight) wrap(supplementLight);
        } else {
            return (SupplementLight) wrap((Object) supplementLight);
        }
    }

    @Override
    public final void asyncGet(AsyncListener asyncListener) {
        SupplementLightGetTask supplementLightGetTask = new SupplementLightGetTask(this, asyncListener);
        mExecutor.execute(supplementLightGetTask);
    }

    public final SupplementLight fetchSupplementLight() throws YSNetSDKException {
        // A new DeviceApi proxy is created from the shared Retrofit instance on every fetch.
        DeviceApi service = RetrofitFactory.getRetrofit().create(DeviceApi.class);
        // Locale.ENGLISH keeps %d in ASCII digits; channel 1 yields "GET
        // /ISAPI/Image/channels/1/supplementLight" followed by CRLF.
        String command = String.format(Locale.ENGLISH, "GET /ISAPI/Image/channels/%d/supplementLight\r\n",
                Integer.valueOf(channel));
        // execute waits for the reply, so this holds the calling thread; the async paths call it
        // from mExecutor.
        TransmissionResp transmissionResp = (TransmissionResp) service.isapi(host, 19713, command).execute();
        // Only a non-null reply with resultCode 0 is parsed; a null reply, any other code, or a
        // parse failure all fall through to the YSNetSDKException below.
        if (transmissionResp != null && transmissionResp.resultCode == 0) {
            try {
                return XmlUtils.fromXml(transmissionResp.data, SupplementLight.class);
            } catch (Exception exception) {
                // The parse error is only printed; the caller gets a plain YSNetSDKException with
                // no link to this cause.
                exception.printStackTrace();
            }
        }
        throw new YSNetSDKException();
    }

    public final SupplementLight fetchRemote() throws YSNetSDKException {
        // Unlike AttendanceLocationRequest.fetchRemote, this skips super.remote and wraps the
        // direct fetch result.
        return (SupplementLight) wrap(fetchSupplementLight());
    }

    @Override
    public Object rawRemote(Object params) throws Throwable {
        // params is ignored, because host and channel already define the fetch.
        return fetchSupplementLight();
    }

    @Override
    public Object remote() throws Exception {
        return (SupplementLight) super.remote();
    }

    @Override
    public Object remoteLocal() throws Throwable {
        SupplementLight supplementLight = fetchSupplementLight();
        if (supplementLight != null) {
            return (SupplementLight) wrap(supplementLight);
        } else {
            return (SupplementLight) wrap((Object) supplementLight);
        }
    }

    @Override
    public final void asyncRemote(final AsyncListener asyncListener) {
        // Both outcomes are re-posted with runOnUiThread, so the listener only runs there; the
        // already-wrapped light goes to onResult tagged From.REMOTE.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SupplementLight supplementLight = fetchRemote();
                    if (asyncListener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asyncListener.onResult(supplementLight, From.REMOTE);
                            }
                        });
                    }
                } catch (YSNetSDKException exception) {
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
    public final void asyncGet(final AsyncFlowListener asyncListener) {
        // Flow variant: same fetch, but success is reported through onRemote by
        // SupplementLightRemoteNotifier.
        mExecutor.execute(new SupplementLightFlowGetTask(this, asyncListener));
    }
}
