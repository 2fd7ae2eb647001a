package com.hikvision.hikconnect.thermometry.sdkapi

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ThermometryMessageListReq
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.thermometry.entity.FaceCapture
import com.hikvision.hikconnect.thermometry.entity.http.AlarmSubscribeReq
import com.hikvision.hikconnect.thermometry.entity.http.HCAccountInfoResp
import com.hikvision.hikconnect.thermometry.entity.http.HCAccountReq
import com.hikvision.hikconnect.thermometry.entity.http.ThresholdResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiCall2
import unnamed.Result3
import unnamed.Unit1

/** The thermometry pages' cloud calls and the devices' ISAPI through the cloud. */
object SdkApi {
    val service: Service get() = RetrofitFactory.getRetrofit().create(Service::class.java)
    val deviceApi: UserDeviceApi get() = RetrofitFactory.getRetrofit().create(UserDeviceApi::class.java)

    /** The device whose channels' faces [startFaceCapture] reads (the live page's device). */
    var captureDeviceSerial: String? = null
    private val captureScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val captures = HashMap<Int, Job>()
    private var lastHandle = 0

    /**
     * Starts reading the faces that channel [channelNo] of [captureDeviceSerial] captures, as the cloud records them
     * (its temperature alarms): the newest now, then each newer one, looked for every [CAPTURE_PERIOD_MS], handed to
     * [handler] in °C and abnormal above the device's alarm threshold. [mode] (what the device sends with a face) is not
     * kept by the cloud. Answers the capture's handle, which [stopFaceCapture] takes, or the failure of the first read.
     */
    suspend fun startFaceCapture(channelNo: Int, handler: (FaceCapture) -> Unit, @Suppress("UNUSED_PARAMETER") mode: Int): Result3<Int> =
        withContext(Dispatchers.IO) {
            val serial = captureDeviceSerial ?: return@withContext Result3.Failure("NoDevice")
            try {
                val threshold = service.getThreshold(serial).execute().threshold
                var last = newestCapture(serial, channelNo)
                last?.let { handler(faceCapture(it, threshold)) }
                val handle = ++lastHandle
                captures[handle] = captureScope.launch {
                    while (isActive) {
                        delay(CAPTURE_PERIOD_MS)
                        val newest = try { newestCapture(serial, channelNo) } catch (e: Exception) { last }
                        if (newest != null && newest.id != last?.id) handler(faceCapture(newest, threshold))
                        last = newest ?: last
                    }
                }
                Result3.Success(handle)
            } catch (e: Exception) {
                Result3.Failure("Exception", exception = e)
            }
        }

    fun stopFaceCapture(handle: Int) {
        captures.remove(handle)?.cancel()
    }

    private fun newestCapture(serial: String, channelNo: Int): ThermometryMessageBean? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).getThermometryRecordList(ThermometryMessageListReq())
            .execute().data?.logs?.firstOrNull { it.deviceSerial == serial && (it.channelNo ?: 1) == channelNo }

    private fun faceCapture(alarm: ThermometryMessageBean, threshold: Float): FaceCapture {
        val temperature = alarm.temperature ?: 0f
        return FaceCapture(temperature, Unit1.C, temperature > threshold)
    }

    const val CAPTURE_PERIOD_MS = 5000L

    interface Service {
        @POST("/v3/thermometry/account")
        fun getAccountInfo(@Body request: HCAccountReq): ApiCall2<HCAccountInfoResp>

        @POST("/v3/thermometry/alarm/subscribe")
        fun subscribeAlarm(@Body request: AlarmSubscribeReq): ApiCall2<BaseRespV3>

        @GET("/v3/thermometry/threshold")
        fun getThreshold(@Query("deviceSerial") deviceSerial: String): ApiCall2<ThresholdResp>

        @POST("/v3/thermometry/threshold")
        fun setThreshold(@Query("deviceSerial") deviceSerial: String, @Query("threshold") threshold: Float): ApiCall2<BaseRespV3>
    }
}
