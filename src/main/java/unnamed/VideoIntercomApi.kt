package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.device.TransmissionRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The video intercom commands passed through the cloud; data holds the device's JSON reply. */
interface VideoIntercomApi {

    @FormUrlEncoded
    @POST("v3/devconfig/videointercom/unlock")
    fun unlock(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("doorId") doorId: Int,
        @Field("lockIndex") lockIndex: Int,
        @Field("loginMode") loginMode: Int
    ): ApiCall2<TransmissionRespV3>

    /** Refuses the call that the device is ringing with: it stops ringing. */
    @FormUrlEncoded
    @POST("v3/devconfig/videointercom/refuse")
    fun refuse(@Field("deviceSerial") deviceSerial: String): ApiCall2<BaseRespV3>

    /** Who is calling through the device's channel now: the calling device's type and number, and the call's id. */
    @GET("v3/devconfig/videointercom/callerInfo")
    fun getCallerInfo(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int
    ): ApiCall2<CallerInfoResp>

    /** Hangs up call [callId] (hangupType 2: an answer-only caller was answered). */
    @FormUrlEncoded
    @POST("v3/devconfig/videointercom/hangup")
    fun hangup(@Field("callId") callId: String, @Field("hangupType") hangupType: Int): ApiCall2<BaseRespV3>

    /** Whether the device is talking with a phone now. */
    @GET("v3/devconfig/videointercom/talkStatus")
    fun getTalkStatus(@Query("deviceSerial") deviceSerial: String): ApiCall2<TalkStatusResp>
}
