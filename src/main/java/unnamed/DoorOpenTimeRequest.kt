/*
 * Builds a DoorParam JSON body holding openDuration and PUTs it to the door's ISAPI path through
 * the cloud transmission. A status code other than 1 in the reply becomes a YSNetSDKException.
 * Otherwise the call yields an empty Optional.
 */
package unnamed

import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.hikvision.hikconnect.isapi.ISAPIEmitter
import com.hikvision.hikconnect.isapi.ISApiRequest
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.BaseDataRequest

/** Sets how long an entrance door of the device stays open (seconds) on the device, through the cloud's ISAPI transmission. */
class DoorOpenTimeRequest(val deviceSerial: String, val doorNo: Int, val openTime: Int) :
    BaseDataRequest<Optional<*>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        // For example, openTime 5 gives {"DoorParam":{"openDuration":5}}.
        val body = JsonObject().apply { add("DoorParam", JsonObject().apply { addProperty("openDuration", openTime) }) }
        val answer = ISAPIEmitter.CLOUD_API.request(
            ISApiRequest(deviceSerial, "PUT", "/ISAPI/AccessControl/Door/param/$doorNo", body.toString(), "")
        )
        val status = answer?.let { JsonUtils.fromJson(it, BaseResponseStatusResp::class.java) }
        val code = status?.statusCode
        // Only a present code other than 1 fails, so a null answer or a reply without statusCode
        // passes as success.
        if (code != null && code != 1) {
            // The error code falls back to statusCode when the reply carries no errorCode.
            throw YSNetSDKException(status?.statusString ?: "", status?.errorCode ?: code)
        }
        return Optional.absent<Any>()
    }
}
