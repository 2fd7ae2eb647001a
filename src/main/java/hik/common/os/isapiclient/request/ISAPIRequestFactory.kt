package hik.common.os.isapiclient.request

import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DeviceLoginInfo
import java.util.concurrent.TimeUnit

/** Builds the ISAPI clients with which the app talks to one device on the local network. */
class ISAPIRequestFactory private constructor() {

    class ClientConfig(val timeoutSeconds: Long)

    /** A client of one device: its calls go to the device's address, signed in as its account. */
    class ISAPIRequest(private val retrofit: Retrofit) {
        fun getRetrofit(): Retrofit = retrofit
    }

    fun build(loginInfo: DeviceLoginInfo, config: ClientConfig): ISAPIRequest {
        val client = OkHttpClient.Builder()
            .connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("Authorization", Credentials.basic(loginInfo.userName, loginInfo.password)).build())
            }
            .build()
        return ISAPIRequest(Retrofit.Builder()
            .baseUrl("http://${loginInfo.ip}:${loginInfo.port}/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build())
    }

    companion object {
        private val instance = ISAPIRequestFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
