package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.ys.ezdatasource.BaseDataRequest

/**
 * Asks the cloud to send the account a verification code for vcodeType, showing it the picture
 * code the user typed; telephoneCode is empty when the account already starts with it.
 */
class VerifyCodeTask(
    val telephoneCode: String,
    val account: String,
    val vcodeType: String,
    val imageCode: String
) : BaseDataRequest<RequestCodeMtRespV3, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(AccountApi::class.java)
            .getVerifyCode(telephoneCode, account, vcodeType, imageCode).execute()
}
