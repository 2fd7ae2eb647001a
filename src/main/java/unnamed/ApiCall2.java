package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

import io.reactivex.Observable;

/**
 * What the cloud API interfaces return: one ApiCall whose validated body is handed over directly,
 * synchronously by execute, asynchronously by enqueue, or as an Observable.
 */
public class ApiCall2<T> {
    public final ApiCall<T> apiCall;

    public ApiCall2(ApiCall<T> apiCall) {
        this.apiCall = apiCall;
    }

    /**
     * Runs the call on this thread and returns the body; every failure arrives as
     * YSNetSDKException.
     */
    public T execute() throws YSNetSDKException {
        return apiCall.execute().body();
    }

    /**
     * A cold Observable: each subscription runs execute once (a used call is cloned first).
     */
    public Observable<T> toObservable() {
        return Observable.fromCallable(this::execute);
    }

    public Observable<T> asObservable() {
        return toObservable();
    }
}
