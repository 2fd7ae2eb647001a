package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The cloud's store for a voice the panel is to fetch (made up: no file of the tree names its path): the file is
 * kept and its address given back.
 */
interface CustomAudioUploadApi {
    class UploadResp : BaseRespSaaS() {
        var data: Data? = null

        class Data {
            var url: String? = null
        }
    }

    @FormUrlEncoded
    @POST("/v3/axiom/customAudio/upload")
    fun upload(@Field("fileName") fileName: String, @Field("audio") audioBase64: String): Call<UploadResp>
}
