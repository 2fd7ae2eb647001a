/*
 * Runs the IDeviceBiz calls against the cloud's REST API. Each method wraps a blocking Retrofit
 * call in Observable.fromCallable, so the request goes out only on subscription, on the
 * subscribing thread. Every call except the device type lookup passes through checked, which turns
 * a missing body or a meta code other than 200 into a YSNetSDKException. Each call builds its API
 * proxy from RetrofitFactory.getRetrofit().
 */
package com.hikvision.hikconnect.sdk.pre.biz.device.impl

import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.device.QueryMotionDetectAreaResp
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class DeviceBiz : IDeviceBiz {
    override fun queryDeviceType(deviceType: String?): Observable<Number> = Observable.fromCallable {
        // Unlike the other calls, this one does not check the answer's meta code; its typeId is
        // emitted as it stands.
        SerialNumSearchPresenter.api().queryDeviceType(deviceType).execute().typeId
    }

    override fun queryMotionDetectArea(deviceSerial: String, channelNo: Int): Observable<QueryMotionDetectAreaResp> =
        Observable.fromCallable { checked(motionAreaApi().queryMotionDetectArea(deviceSerial, channelNo)) }

    /**
     * The success answer carries nothing beyond meta, so Unit is emitted, while a refusal still
     * fails through checked.
     */
    override fun configMotionDetectArea(deviceSerial: String, channelNo: Int, rowNum: Int, colNum: Int, area: String): Observable<Unit> =
        Observable.fromCallable { checked(motionAreaApi().configMotionDetectArea(deviceSerial, channelNo, rowNum, colNum, area)); Unit }

    /**
     * A null content is sent as an empty string. A missing resetCode in a successful answer
     * becomes an empty string, which also keeps the callable from returning null, which RxJava 2
     * rejects.
     */
    override fun getDevConfigPwdResetCode(content: String?): Observable<String> =
        Observable.fromCallable { checked(resetApi().resetCode(content.orEmpty())).resetCode.orEmpty() }

    override fun getV2DevConfigPwdResetCode(deviceSerial: String?): Observable<String> =
        Observable.fromCallable { checked(resetApi().resetCodeOf(deviceSerial.orEmpty())).resetCode.orEmpty() }

    override fun setPresetConfig(action: String, channelNo: Int, deviceSerial: String?, index: Int): Observable<Unit> =
        Observable.fromCallable { checked(presetApi().presetConfig(deviceSerial.orEmpty(), action, channelNo, index)); Unit }

    private fun presetApi() = RetrofitFactory.getRetrofit().create(PresetApi::class.java)

    /** The cloud's PTZ presets of a camera. */
    interface PresetApi {
        // FormUrlEncoded puts action, channelNo and index into the PUT body as form fields, while
        // the serial goes into the path.
        @FormUrlEncoded
        @PUT("api/device/{deviceSerial}/ptz/preset")
        fun presetConfig(
            @Path("deviceSerial") deviceSerial: String,
            @Field("action") action: String,
            @Field("channelNo") channelNo: Int,
            @Field("index") index: Int
        ): Call<BaseRespV3>
    }

    private fun resetApi() = RetrofitFactory.getRetrofit().create(PwdResetApi::class.java)

    /** The cloud's password reset codes. */
    interface PwdResetApi {
        @FormUrlEncoded
        @POST("v3/devconfig/pwdReset/code")
        fun resetCode(@Field("qrCode") qrCode: String): Call<ResetCodeResp>

        @GET("v3/devconfig/pwdReset/v2/{deviceSerial}/code")
        fun resetCodeOf(@Path("deviceSerial") deviceSerial: String): Call<ResetCodeResp>
    }

    class ResetCodeResp : BaseRespV3() {
        @JvmField
        var resetCode: String? = null
    }

    /** The answer, or a YSNetSDKException with the cloud's code when it refused. */
    private fun <T : BaseRespV3> checked(call: Call<T>): T {
        // Retrofit leaves body() null for a non-2xx HTTP status, so such a reply fails here with
        // code 0.
        val body = call.execute().body() ?: throw YSNetSDKException("no answer", 0)
        // A missing meta also counts as a refusal, because null is not 200, and it throws with a
        // null message and code 0. For example, meta.code 403 throws with code 403.
        if (body.meta?.code != 200) throw YSNetSDKException(body.meta?.message, body.meta?.code ?: 0)
        return body
    }

    private fun motionAreaApi() = RetrofitFactory.getRetrofit().create(MotionAreaApi::class.java)

    /** The cloud's copy of a camera's motion detection grid. */
    interface MotionAreaApi {
        @GET("api/device/{deviceSerial}/motionDetectArea")
        fun queryMotionDetectArea(@Path("deviceSerial") deviceSerial: String, @Query("channelNo") channelNo: Int): Call<QueryMotionDetectAreaResp>

        @FormUrlEncoded
        @PUT("api/device/{deviceSerial}/motionDetectArea")
        fun configMotionDetectArea(
            @Path("deviceSerial") deviceSerial: String,
            @Field("channelNo") channelNo: Int,
            @Field("rowNum") rowNum: Int,
            @Field("colNum") colNum: Int,
            @Field("area") area: String
        ): Call<BaseRespV3>
    }
}
