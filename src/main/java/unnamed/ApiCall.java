/*
 * Wraps a Retrofit Call and turns HTTP failures, body-level error codes and transport exceptions
 * into YSNetSDKException codes. execute() lets the SDK service fetched through ARouter prepare the
 * call, then runs executeAndHandle(). That method renews a used call, logs, executes, and passes
 * the response to validateResponse(); any thrown exception is routed through handleException().
 * The mutable call field is shared by these steps, so getUrl() and the log lines describe the call
 * currently in use. An error code of 99997 triggers at most one retry.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.hikvision.hikconnect.network.bean.BaseResp;
import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiCall<T> {
    /**
     * Mutable because renewIfUsed() swaps in a fresh clone once this call has run or been
     * cancelled.
     */
    public Call<T> call;
    /**
     * Passed to prepareProxyRequest before execution and shared unchanged by clones, together with
     * the Retrofit instance below.
     */
    public final Annotation[] methodAnnotations;
    public final Retrofit retrofit;

    /**
     * Static bridges that let InternalCallback reach the outer instance's response validation and
     * exception mapping.
     */
    public static void validateResponseOf(ApiCall apiCall, Response response) throws YSNetSDKException {
        apiCall.validateResponse(response);
    }

    public static void handleExceptionOf(ApiCall apiCall, Throwable th) throws Throwable {
        apiCall.handleException(th);
    }

    /**
     * Adapts a caller's Callback for enqueued use. A response that fails validateResponse reaches
     * the delegate as onFailure with the YSNetSDKException, not as onResponse. Transport failures
     * are translated by handleException first. A null delegate silently drops both outcomes.
     */
    public class InternalCallback implements Callback<T> {
        public Callback<T> delegate;

        public InternalCallback(Callback<T> callback) {
            this.delegate = callback;
        }

        @Override // retrofit2.Callback
        public void onResponse(Call<T> call, Response<T> response) {
            // validateResponse throws for null responses, non-2xx codes, null bodies and
            // non-success result codes, so only an accepted response reaches delegate.onResponse.
            try {
                ApiCall.validateResponseOf(ApiCall.this, response);
                Logger2.logDebug(ApiCall.getTag(), "InternalCallback handleResponse finish.url=" + ApiCall.this.getUrl());
                Callback<T> callback = this.delegate;
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            } catch (YSNetSDKException e) {
                Logger2.logError(ApiCall.getTag(), "InternalCallback handleResponse on error.url=" + ApiCall.this.getUrl(), e);
                Callback<T> callback = this.delegate;
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }
        }

        @Override // retrofit2.Callback
        public void onFailure(Call<T> call, Throwable th) {
            try {
                // handleException throws on every path, so this catch always runs. The delegate
                // receives either the translated exception (99991 for I/O or illegal
                // state/argument, 99993 for JSON parsing) or the original throwable.
                ApiCall.handleExceptionOf(ApiCall.this, th);
            } catch (Throwable th2) {
                Logger2.logError(ApiCall.getTag(), "InternalCallback handleException on error.url=" + ApiCall.this.getUrl(), th2);
                Callback<T> callback = this.delegate;
                if (callback != null) {
                    callback.onFailure(call, th2);
                }
            }
        }
    }

    /**
     * Constant log tag shared by every log line in this class.
     */
    public static String getTag() {
        return "im7";
    }

    public ApiCall(Call<T> call, Annotation[] annotationArr, Retrofit retrofit) {
        this.call = call;
        this.methodAnnotations = annotationArr;
        this.retrofit = retrofit;
    }

    @Override
    public ApiCall<T> clone() {
        // Clones the underlying call so the copy can run independently; annotations and the
        // Retrofit instance are shared, not copied.
        return new ApiCall<>(this.call.clone(), this.methodAnnotations, this.retrofit);
    }

    public Response<T> execute() throws YSNetSDKException {
        try {
            Logger2.logDebug(getTag(), "execute request.url=" + getUrl());
        } catch (Exception e) {
            Logger2.logError(getTag(), "execute request log on error.url=" + getUrl(), e);
        }
        try {
            // Lets the SDK service prepare the call before the first attempt; the retry below runs
            // without calling this again.
            ARouter.getInstance().navigation(HikConnectSDKService.class).prepareProxyRequest(this.call, this.methodAnnotations, this.retrofit);
            return executeAndHandle();
        } catch (YSNetSDKException e) {
            Logger2.logError(getTag(), "execute request log on ERROR_WEB_SESSION_ERROR.url=" + getUrl(), e);
            // The session has expired: retry once if a user is still available
            if (e.getErrorCode() == 99997) {
                Logger2.logDebug(getTag(), "execute request refreshSession.url=" + getUrl());
                Object currentUser = ARouter.getInstance().navigation(HikConnectSDKService.class).getCurrentUser();
                if (currentUser != null) {
                    // executeAndHandle swaps the already-executed call for a clone via
                    // renewIfUsed. A failure here propagates straight out because it is thrown
                    // from inside the catch block.
                    return executeAndHandle();
                }
            }
            throw e;
        }
    }

    /**
     * Always throws. IOException, IllegalStateException and IllegalArgumentException become code
     * 99991 with the original as cause. Gson's JsonParseException becomes 99993 without a cause.
     * Anything else is rethrown unchanged.
     */
    public final void handleException(Throwable th) throws Throwable {
        if ((th instanceof IOException) | (th instanceof IllegalStateException) | (th instanceof IllegalArgumentException)) {
            Logger2.logError(getTag(), "InternalCallback handleException YSNETSDK_NETWORD_EXCEPTION.url=" + getUrl(), th);
            YSNetSDKException ySNetSDKException = new YSNetSDKException("Server Exception", 99991);
            ySNetSDKException.initCause(th);
            throw ySNetSDKException;
        } else if (!(th instanceof JsonParseException)) {
            Logger2.logDebug(getTag(), "InternalCallback handleException unknow.url=" + getUrl());
            throw th;
        } else {
            Logger2.logDebug(getTag(), "InternalCallback handleException JsonParseException.url=" + getUrl());
            throw new YSNetSDKException("Server Exception", 99993);
        }
    }

    public final void renewIfUsed() {
        // A call can only run once, so a used or cancelled one is replaced by a fresh copy
        if (this.call.isExecuted() || this.call.isCanceled()) {
            this.call = this.call.clone();
        }
    }

    public final Response<T> executeAndHandle() throws YSNetSDKException {
        try {
            // Needed for the retry in execute(): the second attempt reuses this object, whose call
            // has already executed.
            renewIfUsed();
            Buffer buffer = new Buffer();
            // The body is copied into the buffer only so it can be logged. A failure while writing
            // it lands in the outer catch like any request failure, so an IOException here becomes
            // 99991.
            if (this.call.request().body() != null) {
                this.call.request().body().writeTo(buffer);
            }
            // Logging is wrapped so that a logging failure cannot abort the request.
            try {
                Logger2.logDebug(getTag(), "handleExecute start request.url=" + this.call.request().url() + "header=" + this.call.request().headers().toString() + "body=" + buffer.readUtf8());
            } catch (Exception e3) {
                Logger2.logError(getTag(), "handleExecute start request log on error.url=" + getUrl(), e3);
            }
            Response<T> execute = this.call.execute();
            try {
                Logger2.logDebug(getTag(), "handleExecute finish request.url=" + getUrl());
            } catch (Exception e4) {
                Logger2.logError(getTag(), "handleExecute finish request log on error.url=" + getUrl(), e4);
            }
            // A response that fails validation throws here and goes through the catch below, just
            // like a transport error.
            validateResponse(execute);
            Logger2.logDebug(getTag(), "handleExecute finish request final.url=" + getUrl());
            return execute;
        } catch (Exception e) {
            try {
                Logger2.logError(getTag(), "handleException.url=" + getUrl(), e);
                // handleException never returns normally, so control always leaves through one of
                // the catch clauses below.
                handleException(e);
                throw null;
            } catch (YSNetSDKException | RuntimeException e2) {
                Logger2.logError(getTag(), "handleException1.url=" + getUrl(), e2);
                throw e2;
            } catch (Throwable th) {
                Logger2.logException(getTag(), th);
                Logger2.logError(getTag(), "handleException2.url=" + getUrl(), th);
                // Any remaining Throwable becomes code 99996, with the originally caught exception
                // e as cause.
                YSNetSDKException ySNetSDKException = new YSNetSDKException("unknown error", 99996);
                try {
                    ySNetSDKException.initCause(e);
                    throw ySNetSDKException;
                } catch (IllegalArgumentException | IllegalStateException unused) {
                    throw ySNetSDKException;
                }
            }
        }
    }

    /**
     * Returns normally only for a 2xx response whose body is a BaseResp with resultCode 0, a
     * BaseRespV3 with meta.code 200, or a non-null body of any other type. Every other case throws
     * a YSNetSDKException.
     */
    public final void validateResponse(Response<T> response) throws YSNetSDKException {
        int errorCode;
        if (response == null) {
            Logger2.logDebug(getTag(), "response = null" + ("url=" + getUrl()));
            throw new YSNetSDKException("Server Exception", 99995);
        } else if (response.isSuccessful()) {
            if (response.body() instanceof BaseResp) {
                Logger2.logDebug(getTag(), "V2" + ("url=" + getUrl()));
                Logger2.logDebug(getTag(), "instanceof BaseResp" + ("url=" + getUrl()));
                BaseResp baseResp = (BaseResp) response.body();
                int resultCode = baseResp.resultCode;
                Logger2.logDebug(getTag(), ("code=" + resultCode) + ("url=" + getUrl()));
                if (resultCode == 0) {
                    return;
                }
                String resultDes = baseResp.resultDes;
                // This code is passed through unchanged instead of being remapped.
                if (resultCode == 10148686) {
                    throw new YSNetSDKException("Server Exception", resultCode, resultDes);
                }
                // Codes are shifted down by whichever of three offsets they exceed, checking the
                // largest first, then moved into a client range: below 100000 add 100000,
                // otherwise add 1000000. For example, 1259730 exceeds 1259720 but not 1324256,
                // leaves 10 and is reported as 100010; 1064120 leaves 8, giving 100008. Codes not
                // above 1064112 keep their value, so 404 becomes 100404.
                if (resultCode <= 1324256) {
                    if (resultCode > 1259720) {
                        resultCode -= 1259720;
                    } else if (resultCode > 1064112) {
                        resultCode -= 1064112;
                    }
                } else {
                    resultCode -= 1324256;
                }
                throw new YSNetSDKException("Server Exception", resultCode >= 100000 ? resultCode + 1000000 : resultCode + 100000, resultDes, 1, baseResp);
            } else if (response.body() instanceof BaseRespV3) {
                BaseRespV3 baseRespV3 = (BaseRespV3) response.body();
                // Records the HTTP status on the body, which is then attached to any exception
                // thrown below.
                baseRespV3.httpCode = response.code();
                Logger2.logDebug(getTag(), ("httpCode=" + response.code()) + "url=" + getUrl());
                // A V3 body without meta cannot be judged and yields code -1.
                if (baseRespV3.meta == null) {
                    Logger2.logDebug(getTag(), "meta=null" + ("url=" + getUrl()));
                    throw new YSNetSDKException("Server Exception", -1);
                }
                int metaCode = baseRespV3.meta.code;
                Logger2.logDebug(getTag(), "V3" + ("url=" + getUrl()) + ", baseResp.meta.code=" + baseRespV3.meta.code);
                if (metaCode == 200) {
                    return;
                }
                String message = baseRespV3.meta.message;
                Logger2.logDebug(getTag(), "desc" + message + "Code =" + metaCode + "url=" + getUrl());
                // Codes of 10000000 and above are reported unchanged. Smaller ones go through the
                // same offset mapping as BaseResp, e.g. 404 becomes 100404.
                if (metaCode >= 10000000) {
                    throw new YSNetSDKException("Server Exception", metaCode, message, 1, baseRespV3);
                } else if (metaCode != 10148686) {
                    if (metaCode <= 1324256) {
                        if (metaCode > 1259720) {
                            metaCode -= 1259720;
                        } else if (metaCode > 1064112) {
                            metaCode -= 1064112;
                        }
                    } else {
                        metaCode -= 1324256;
                    }
                    int mappedCode = metaCode >= 100000 ? metaCode + 1000000 : metaCode + 100000;
                    // Checks the original meta.code, not the shifted value, so a server 500 is
                    // reported as 99995 instead of the mapped 100500.
                    if (baseRespV3.meta.code == 500) {
                        Logger2.logDebug(getTag(), "meta.code=500" + ("url=" + getUrl()));
                        mappedCode = 99995;
                    }
                    throw new YSNetSDKException("Server Exception", mappedCode, message, 1, baseRespV3);
                } else {
                    throw new YSNetSDKException("Server Exception", metaCode, message, 1, baseRespV3);
                }
            } else if (response.body() == null) {
                Logger2.logDebug(getTag(), "body==null" + ("url=" + getUrl()));
                throw new YSNetSDKException("Server Exception", 99995);
            }
        } else {
            Logger2.logDebug(getTag(), "response.isSuccessful =false  response.code()=" + response.code() + "url=" + getUrl());
            // Status codes map as follows: 400 to 99994, 401 to 99997 (the code execute() retries
            // on), 403 to 99990 and any other to 99995. A body of a known type only adds its
            // description and is attached to the exception.
            int code = response.code();
            if (code == 400) {
                errorCode = 99994;
            } else if (code != 401) {
                errorCode = code != 403 ? 99995 : 99990;
            } else {
                errorCode = 99997;
            }
            if (response.body() instanceof BaseResp) {
                BaseResp baseResp2 = (BaseResp) response.body();
                throw new YSNetSDKException("Server Exception", errorCode, baseResp2.resultDes, 1, baseResp2);
            } else if (response.body() instanceof BaseRespV3) {
                BaseRespV3 baseRespV32 = (BaseRespV3) response.body();
                baseRespV32.httpCode = response.code();
                throw new YSNetSDKException("Server Exception", errorCode, baseRespV32.meta.message, 1, baseRespV32);
            } else {
                throw new YSNetSDKException("Server Exception", errorCode);
            }
        }
    }

    /**
     * Reads the URL from the current call, so it follows the replacements made by renewIfUsed().
     */
    public final String getUrl() {
        return this.call.request().url().toString();
    }
}
