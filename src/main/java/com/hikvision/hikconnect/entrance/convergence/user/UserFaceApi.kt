package com.hikvision.hikconnect.entrance.convergence.user

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.ModelModeFaceUrlResp
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's calls for an access control device's user face: a picture stored under a key, the key handed to the device, the picture's address.
 */
interface UserFaceApi {
    class UploadResp : BaseRespSaaS() {
        var data: Data? = null

        class Data {
            var key: String? = null
        }
    }

    @FormUrlEncoded
    @POST("/v3/entrance/face/upload")
    fun upload(@Field("image") imageBase64: String): Call<UploadResp>

    @FormUrlEncoded
    @POST("/v3/entrance/face/bind")
    fun bind(@Field("deviceSerial") deviceSerial: String, @Field("key") key: String?): Call<BaseRespSaaS>

    @GET("/v3/entrance/face/url")
    fun faceUrl(@Query("deviceSerial") deviceSerial: String): Observable<ModelModeFaceUrlResp>
}
