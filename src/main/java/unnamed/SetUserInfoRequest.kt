package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserInfo
import com.hikvision.hikconnect.utils.XmlUtils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * Adds a user to an older alarm panel over ISAPI, through the cloud as SetUserPermissionRequest does
 * (POST /ISAPI/Security/users with the user as XML; the path is inferred): the panel answers with the new user's
 * id, which the result carries.
 */
class SetUserInfoRequest(private val deviceSerial: String, private val userInfo: UserInfo?) :
    BaseDataRequest<UserInfo, Exception>() {

    @Throws(BaseException::class)
    fun setUserInfo(): UserInfo {
        val apiData = IsapiClient.buildApiData("POST", "/ISAPI/Security/users", XmlUtils.toXml(userInfo))
        val data = (CommonHelpers.fetchIsapiDeviceResp(DeviceApiHolder.userDeviceApi, deviceSerial, "100048", apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100048\", apiData)") as UserDeviceResp).data
        val respInfo = IsapiClient.parseResponse(data)
        respInfo.exception?.let { throw it }
        // The reply is a ResponseStatus that names the new user's id.
        val id = XmlUtils.getElementValue(respInfo.data, "id")?.toIntOrNull() ?: throw AlarmHostException(-1)
        return UserInfo().also {
            it.id = id
            it.userName = userInfo?.userName
            it.userOperateType = userInfo?.userOperateType ?: 0
        }
    }

    /** Adds the user on the request's executor and answers [callback] on the main thread. */
    class SetUserInfoRunnable(
        private val request: SetUserInfoRequest,
        private val callback: AsyncListener<UserInfo, Exception>?
    ) : Runnable {
        override fun run() {
            try {
                val result = request.setUserInfo()
                request.runOnUiThread { callback?.onResult(result, From.REMOTE) }
            } catch (e: BaseException) {
                request.runOnUiThread { callback?.onError(e) }
            }
        }
    }
}
