/*
 * Adapts an OkHttpClientFactory to OkHttp's HttpLoggingInterceptor.Logger, so the interceptor
 * passes each log message to log, which reads the factory's tag.
 */
package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    public final OkHttpClientFactory owner;

    public HttpLogger(OkHttpClientFactory okHttpClientFactory) {
        this.owner = okHttpClientFactory;
    }

    @Override
    public void log(String message) {
        String tag = this.owner.tag;
    }
}
