/*
 * Hooks for adjusting the OkHttp and Retrofit builders; each method takes a builder and returns
 * one.
 */
package unnamed;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface HttpClientConfigurer {

    OkHttpClient.Builder configureOkHttp(OkHttpClient.Builder builder);

    Retrofit.Builder configureRetrofit(Retrofit.Builder builder);

}
