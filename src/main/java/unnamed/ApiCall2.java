package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

    /**
     * Runs the call in the background; the callback hears the validated body or the failure
     * (mapped as InternalCallback maps it), then onComplete.
     */
    public void enqueue(final ApiCallback callback) {
        apiCall.renewIfUsed();
        apiCall.call.enqueue(apiCall.new InternalCallback(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(ApiCall2.this, response.body());
                callback.onComplete(ApiCall2.this);
            }

            @Override
            public void onFailure(Call<T> call, Throwable th) {
                callback.onFailure(ApiCall2.this, th);
                callback.onComplete(ApiCall2.this);
            }
        }));
    }
}
