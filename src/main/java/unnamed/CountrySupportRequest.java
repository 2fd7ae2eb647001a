/*
 * Fetches country-support data for one stored request body and offers it through the data-request
 * base's sync and async entry points. Each path shown ends in requestCountryAbility, which builds
 * a new LocalSiteInitializer and runs the country-support call on the calling thread. The sync
 * methods return the wrapped response. The async methods queue a task on mExecutor that posts the
 * response or the network SDK exception back through runOnUiThread. The local-first and
 * remote-first paths make the same single call.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityRequest;
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp;
import com.ys.ezdatasource.AsyncFlowListener;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.BaseDataRequest;
import com.ys.ezdatasource.From;

/**
 * @Describe SaaS国家支持
 */
public class CountrySupportRequest extends BaseDataRequest {

    /**
     * Set once, so every call from this instance sends the same request body.
     */
    public final SaaSCountryAbilityRequest request;

    public CountrySupportRequest(SaaSCountryAbilityRequest request) {
        super();
        this.request = request;
    }

    // Lets the callback classes reach the protected wrap()
    public static Object wrapResult(CountrySupportRequest request, Object rawResult) {
        return request.wrap(rawResult);
    }

    /**
     * Does the same as wrapResult; it is the entry the null-result callback uses.
     */
    public static Object wrapNullResult(CountrySupportRequest request, Object rawResult) {
        return request.wrap(rawResult);
    }

    /**
     * Does the same as wrapResult; it is the entry the flow callback uses for onRemote.
     */
    public static Object wrapRemote(CountrySupportRequest request, Object rawResult) {
        return request.wrap(rawResult);
    }

    @Override
    public Object get() throws Throwable {
        // get() takes the local-then-remote path, which here is a single remote call.
        return localRemote();
    }

    @Override
    public final SaaSCountryAbilityResp localRemote() throws YSNetSDKException {
        // A null response is wrapped and returned like any other, not raised as an error.
        SaaSCountryAbilityResp countryAbility = requestCountryAbility();
        if (countryAbility != null) {
            return (SaaSCountryAbilityResp) wrap(countryAbility);
        } else {
            return (SaaSCountryAbilityResp) wrap(countryAbility);
        }
    }

    @Override
    public Object remoteLocal() throws Throwable {
        SaaSCountryAbilityResp countryAbility = requestCountryAbility();
        if (countryAbility != null) {
            return wrap(countryAbility);
        } else {
            return wrap(countryAbility);
        }
    }

    @Override
    public Object rawRemote(Object rawResult) throws Throwable {
        // rawResult is ignored; each call makes a fresh request.
        return requestCountryAbility();
    }

    @Override
    public Object remote() throws Exception {
        return super.remote();
    }

    /**
     * 获得国家支持信息
     */
    public final SaaSCountryAbilityResp requestCountryAbility() throws YSNetSDKException {
        // A new data source is built from the shared AuthorizeRepository instance on every call.
        // execute() runs the call on the caller's thread, which is why the async methods run this
        // on mExecutor.
        LocalSiteInitializer siteSource = new LocalSiteInitializer(AuthorizeRepository.INSTANCE);
        return (SaaSCountryAbilityResp) siteSource.siteApi.getCountrySupportService(request).execute();
    }

    @Override
    public final void asyncGet(AsyncListener listener) {
        // The result, a null result and an error each reach this listener on the UI thread through
        // CountryGetTask.
        mExecutor.execute(new CountryGetTask(this, listener));
    }

    @Override
    public final void asyncGet(AsyncFlowListener listener) {
        // The flow listener gets the wrapped response through onRemote, or the error through
        // onError, by way of CountryFlowTask.
        mExecutor.execute(new CountryFlowTask(this, listener));
    }

    @Override
    public final void asyncRemote(final AsyncListener listener) {
        // Unlike asyncGet, this passes fetchRemote's value to onResult as it stands, null
        // included, with no separate null-result callback.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SaaSCountryAbilityResp rawResult = fetchRemote();
                    // A null listener skips only the delivery; the request has already run.
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(rawResult, From.REMOTE);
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

    /**
     * 从远端获取
     */
    public final SaaSCountryAbilityResp fetchRemote() throws YSNetSDKException {
        // The base remote() would be wrap(rawRemote(null)); called directly so that only
        // YSNetSDKException is thrown. A null result passes through.
        return (SaaSCountryAbilityResp) wrap(requestCountryAbility());
    }
}
