package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Tells the panels' push service this phone's state ("registered" or "loggedout"): its push id, the
 * phone's id, the platform and the client version are posted to the push server. No push server,
 * an unreachable one or an error answer throws, so that the caller retries.
 */
class PushRequest(
    val pushId: String,
    val deviceId: String,
    val platform: Int,
    val state: String,
    val version: String
) : BaseDataRequest<Boolean, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        // The push server is the one the cloud's settings for the account name, asked for when first needed.
        if (AppManager.getInstance().getServerInfo() == null) AppManager.getInstance().loadServerInfo()
        val serverUrl = PushAccountHolder.instance.pushServerUrl()
            ?: throw YSNetSDKException("no push server", 99991)
        val body = FormBody.Builder()
            .add("pushId", pushId)
            .add("deviceId", deviceId)
            .add("platform", platform.toString())
            .add("state", state)
            .add("version", version)
            .build()
        OkHttpClient().newCall(Request.Builder().url("$serverUrl/api/push/state").post(body).build()).execute().use {
            if (!it.isSuccessful) throw YSNetSDKException("push server answered " + it.code(), 99999)
        }
        return true
    }
}
