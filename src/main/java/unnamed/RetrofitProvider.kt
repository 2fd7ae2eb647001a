package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The way to the alarm panel: ISAPI requests over HTTP to the panel's address, which is the
 * "device_address" setting (for example http://192.168.1.64:80/) kept in the "axiom2_device"
 * preferences. Each request names the panel by its serial in the EZO-DeviceSerial header.
 * An answer whose statusCode is set and is not 1 fails with BaseAxiomException.
 */
object RetrofitProvider {
    const val PREFS = "axiom2_device"
    const val KEY_ADDRESS = "device_address"
    const val HEADER_SERIAL = "EZO-DeviceSerial"

    val instance: RetrofitProvider get() = this

    val gson: Gson = GsonBuilder().create()

    private val json = MediaType.parse("application/json; charset=utf-8")

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private var retrofit: Retrofit? = null
    private var retrofitAddress: String? = null

    /**
     * The panel's address from the device-address setting, ending with a slash.
     */
    fun deviceAddress(): String {
        val address = AppUtils.getContext().getSharedPreferences(PREFS, 0).getString(KEY_ADDRESS, null)
        if (address.isNullOrEmpty()) throw BaseAxiomException(0, "deviceAddressUnset", -1, "no device address")
        return if (address.endsWith("/")) address else "$address/"
    }

    @Synchronized
    fun getRetrofit(): Retrofit {
        val address = deviceAddress()
        if (retrofit == null || retrofitAddress != address) {
            retrofit = Retrofit.Builder()
                .baseUrl(address)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(SyncCallAdapterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            retrofitAddress = address
        }
        return retrofit!!
    }

    /**
     * Sends one ISAPI request to the panel and returns the answer parsed as type, after the
     * status check.
     */
    fun <T> isapi(deviceId: String, method: String, path: String, body: Any?, type: Class<T>): T {
        val text = isapiText(deviceId, method, path, body?.let { gson.toJson(it) })
        return gson.fromJson(if (text.isEmpty()) "{}" else text, type)
    }

    /**
     * Sends one ISAPI request with the body as given and returns the answer's text, after the
     * status check.
     */
    fun isapiText(deviceId: String, method: String, path: String, body: String?): String {
        val requestBody = if (body == null) {
            if (method == "GET") null else RequestBody.create(json, "")
        } else {
            RequestBody.create(json, body)
        }
        val request = Request.Builder()
            .url(deviceAddress() + path.trimStart('/'))
            .header(HEADER_SERIAL, deviceId)
            .method(method, requestBody)
            .build()
        val response = client.newCall(request).execute()
        val text = response.use { it.body()?.string() ?: "" }
        checkStatus(text)
        if (!response.isSuccessful) throw BaseAxiomException(response.code(), null, -1, text)
        return text
    }

    /**
     * Throws when the answer carries a status other than success (statusCode 1).
     */
    fun checkStatus(text: String) {
        val status = try {
            gson.fromJson(text, ErrorResp::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val code = status.statusCode ?: return
        if (code != 1) {
            throw BaseAxiomException(code, status.subStatusCode, status.errorCode ?: -1, status.errorMsg, status.additionalErr)
        }
    }

    /** A status with the status of each item, for a request on several. */
    private class ErrorResp : BaseResponseStatusResp() {
        var additionalErr: BaseAxiomException.AdditionalErr? = null
    }

    /**
     * Lets a Retrofit interface method return the answer itself: the call runs at once and the
     * answer goes through the status check.
     */
    private object SyncCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            val raw = getRawType(returnType)
            if (raw == Call::class.java || raw.name.startsWith("io.reactivex.")) return null
            return object : CallAdapter<Any, Any?> {
                override fun responseType(): Type = returnType

                override fun adapt(call: Call<Any>): Any? {
                    val response = call.execute()
                    val error = response.errorBody()?.string()
                    if (error != null) {
                        checkStatus(error)
                        throw BaseAxiomException(response.code(), null, -1, error)
                    }
                    val result = response.body()
                    if (result != null) checkStatus(gson.toJson(result))
                    return result
                }
            }
        }
    }
}
