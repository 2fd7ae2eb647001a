package unnamed

import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.CancellationCheckRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.CancellationRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.PolicyResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account pages' calls: a verification code for a purpose (VercodeTypeEnum's names) sent to
 * the account, and a new password set with that code.
 */
interface AccountApi {
    /** A new picture code for the account, as a base64 PNG. */
    @GET("/v3/users/captcha")
    fun getImageCode(@Query("account") account: String?): ApiCall2<ImageCodeResp>

    /**
     * imageCode is the picture code the user read off the page; the answer's smsToken stands for
     * the code in the steps that follow.
     */
    @FormUrlEncoded
    @POST("/v3/users/vercode")
    fun getVerifyCode(
        @Field("telephoneCode") telephoneCode: String?,
        @Field("account") account: String?,
        @Field("bizType") vcodeType: String?,
        @Field("imageCode") imageCode: String?
    ): ApiCall2<RequestCodeMtRespV3>

    /** The password is sent as its MD5; loginType is 1 for a phone number, 3 otherwise. */
    @FormUrlEncoded
    @POST("/v3/users/password/reset")
    fun resetPassword(
        @Field("account") account: String?,
        @Field("password") password: String?,
        @Field("bizType") vcodeType: String?,
        @Field("imageCode") imageCode: String?,
        @Field("smsCode") smsCode: String?,
        @Field("loginType") loginType: Int
    ): ApiCall2<BaseRespV3>

    /** A new account; the password is sent as its MD5 with the code the registration sent. */
    @FormUrlEncoded
    @POST("/v3/users/regist")
    fun register(
        @Field("email") email: String?,
        @Field("telephoneCode") telephoneCode: String?,
        @Field("phone") phone: String?,
        @Field("password") password: String?,
        @Field("smsCode") smsCode: String?,
        @Field("areaId") areaId: Int
    ): ApiCall2<BaseRespV3>

    /** Whether the signed-in account may be cancelled (the path is made up). */
    @GET("/v3/users/cancellation/check")
    fun checkCancellation(): ApiCall2<CancellationCheckRespV3>

    /** Cancels the signed-in account, given the code sent to it for that (the path is made up). */
    @FormUrlEncoded
    @POST("/v3/users/cancellation")
    fun cancelAccount(@Field("smsCode") smsCode: String?): ApiCall2<CancellationRespV3>

    /** The privacy policy version the signed-in account has still to accept (the paths are made up). */
    @GET("/v3/users/policy")
    fun getPolicy(): ApiCall2<PolicyResp>

    /** The account's answer to that version: consent, or its refusal. */
    @FormUrlEncoded
    @POST("/v3/users/policy/agree")
    fun agreePolicy(@Field("version") version: String?, @Field("agree") agree: Boolean): ApiCall2<BaseResp>

    class ImageCodeResp : BaseRespV3() {
        var image: String? = null
    }

    /** A device's encryption key (its verify code), given the code sent to the signed-in account for it. */
    @FormUrlEncoded
    @POST("/v3/devices/encryptkey")
    fun getDeviceEncryptKey(
        @Field("deviceSerial") deviceSerial: String?,
        @Field("account") account: String?,
        @Field("smsCode") smsCode: String?
    ): ApiCall2<EncryptKeyResp>
}

class EncryptKeyResp : BaseRespV3() {
    var encryptkey: String? = null
}
