package hik.common.os.isapiclient.request

import hik.common.os.isapiclient.param.ISAPIRequestParam
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DeviceLoginInfo
import unnamed.OkHttpClientFactory
import unnamed.QualityReportDelegate
import java.util.concurrent.TimeUnit

/** Builds the ISAPI clients with which the app talks to one device on the local network. */
class ISAPIRequestFactory private constructor() {

    class ClientConfig(val timeoutSeconds: Long)

    /** A client of one device: its calls go to the device's address, signed in as its account. */
    class ISAPIRequest(private val retrofit: Retrofit) {
        fun getRetrofit(): Retrofit = retrofit
    }

    fun build(loginInfo: DeviceLoginInfo, config: ClientConfig): ISAPIRequest {
        val baseUrl = "http://${loginInfo.ip}:${loginInfo.port}/"
        // The module's client: the device's digest or basic challenge answered, each exchange in the request record.
        val client = OkHttpClientFactory.getInstance().createAuthenticatedClient(baseUrl, loginInfo.userName, loginInfo.password)
            .connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                // Each answered request goes to the quality statistics, with the time it was sent.
                val start = System.currentTimeMillis()
                chain.proceed(chain.request()).also { QualityReportDelegate.INSTANCE.reportCompleted(it, start) }
            }
            .build()
        return ISAPIRequest(Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build())
    }

    /** A client of a device reached through the cloud's ISAPI relay: each call names the device and the session. */
    fun build(param: ISAPIRequestParam, config: ClientConfig): ISAPIRequest {
        val client = OkHttpClient.Builder()
            .connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("EZO-AccessToken", param.accessToken ?: "")
                    .header("EZO-DeviceSerial", param.deviceSerial ?: "").build())
            }
            .build()
        return ISAPIRequest(Retrofit.Builder()
            .baseUrl(param.getBaseUrl().trimEnd('/') + "/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build())
    }

    companion object {
        private val instance = ISAPIRequestFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
