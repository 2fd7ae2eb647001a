package unnamed

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client with which the Wi-Fi set-up talks to a device on its hotspot. */
object HttpClientHolder {
    private val okHttpClient by lazy { OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build() }

    @JvmStatic
    fun getClient(): OkHttpClient = okHttpClient
}
