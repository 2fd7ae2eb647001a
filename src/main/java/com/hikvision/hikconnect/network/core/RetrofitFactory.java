package com.hikvision.hikconnect.network.core;

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiCall;
import unnamed.ApiCall2;
import unnamed.CloudDomainProvider;
import unnamed.UserManager;

/**
 * Builds the Retrofit instances of the cloud API. All of them talk to the address that
 * ServerAddressManager gives (the stored area domain, or the configured server), parse JSON with
 * Gson, and let interface methods return ApiCall, ApiCall2 or an RxJava type.
 */
public class RetrofitFactory {
    public enum BaseUrlType {
        DEFAULT
    }

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * The shared instance; it is rebuilt when the server address has changed since it was made.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = ServerAddressManager.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = createRetrofit(baseUrl);
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * A separate instance whose connect, read and write timeouts are the given seconds.
     */
    public static Retrofit getRetrofit(int timeout, BaseUrlType type) {
        return build(ServerAddressManager.getBaseUrl(), timeout);
    }

    /**
     * A separate instance for another host, such as the guest domain.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return build(baseUrl, 30);
    }

    private static Retrofit build(String baseUrl, int timeout) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(RetrofitFactory::addSessionHeaders)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Every cloud request carries the user's session and the chosen area, when there are.
     */
    private static Response addSessionHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String sessionId = UserManager.INSTANCE.getSessionId();
        if (sessionId != null && !sessionId.isEmpty()) {
            builder.header("sessionId", sessionId);
        }
        if (!CloudDomainProvider.isAreaNotSelected()) {
            builder.header("areaId", String.valueOf(CloudDomainProvider.getAreaId()));
        }
        return chain.proceed(builder.build());
    }

    /**
     * Wraps each call of a method returning ApiCall or ApiCall2, so that the HTTP status and the
     * body's result code are checked (see ApiCall.validateResponse).
     */
    static class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, final Annotation[] annotations, final Retrofit retrofit) {
            final Class<?> raw = getRawType(returnType);
            if ((raw != ApiCall.class && raw != ApiCall2.class) || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    ApiCall<Object> apiCall = new ApiCall<>(call, annotations, retrofit);
                    return raw == ApiCall.class ? apiCall : new ApiCall2<>(apiCall);
                }
            };
        }
    }
}
