/*
 * Builds OkHttp clients from a lazily created shared factory. createClient returns a builder with
 * 30-second connect, write and read timeouts, retry on connection failure, and body-level logging
 * through HttpLogger. createAuthenticatedClient starts from that builder and adds digest-or-basic
 * authentication with its own credential cache, plus the network-record interceptor.
 * createLoggingClient instead returns a finished client with OkHttp's default timeouts, the logger
 * and the record interceptor.
 */
package unnamed;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.DispatchingAuthenticator;
import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;

import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp客户端工厂，用于创建以及获取一个OkHttp客户端
 */
public class OkHttpClientFactory {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed factory
     * to other threads.
     */
    public static volatile OkHttpClientFactory instance;

    public String tag = "ISAPIOkHttp";

    public static OkHttpClientFactory getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientFactory.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a factory.
                if (instance == null) {
                    instance = new OkHttpClientFactory();
                }
            }
        }
        return instance;
    }

    public OkHttpClient.Builder createAuthenticatedClient(
            String url, String username, String password) {
        // Shared by the decorator, which records the authenticator that succeeded, and the
        // interceptor, which reuses it on later requests. A new map per call keeps different
        // credentials apart.
        final ConcurrentHashMap<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>(1);
        final Credentials credentials = new Credentials(username, password);
        BasicAuthenticator basicAuthenticator = new BasicAuthenticator(credentials);
        DigestAuthenticator digestAuthenticator = new DigestAuthenticator(credentials);

        DispatchingAuthenticator.Builder builder = new DispatchingAuthenticator.Builder();
        // The dispatcher chooses the authenticator by the scheme named in the server's challenge,
        // matched by its lower-case name.
        builder.with("digest".toLowerCase(Locale.ENGLISH),digestAuthenticator);
        builder.with("basic".toLowerCase(Locale.ENGLISH),basicAuthenticator);
        DispatchingAuthenticator authenticator = builder.build();

        return createClient()
                .authenticator(new CachingAuthenticatorDecorator(authenticator,authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .addNetworkInterceptor(new NetWorkRecordInterceptor());
    }

    public OkHttpClient.Builder createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        HttpLoggingInterceptor loggingInterceptor;
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(this));
        // Body level logs request and response lines, headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep credentials added by the authenticator out of the log
        loggingInterceptor.redactHeader("Authorization");
        // As a network interceptor, the logger sees each request as actually sent, including
        // retries and authentication follow-ups.
        return builder.addNetworkInterceptor(loggingInterceptor);
    }

    public OkHttpClient createLoggingClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor;
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(this));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Returns a built client rather than a builder, so callers cannot add settings to it.
        return builder.addNetworkInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new NetWorkRecordInterceptor()).build();
    }
}
