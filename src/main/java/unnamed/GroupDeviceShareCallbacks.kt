/*
 * Turns the outcome of a group device share request into one callback shape of (code, response).
 * On success it passes the response's meta code, or -1 and null when no response came back. On
 * error it passes the SDK exception's error code plus any GroupDeviceShareResp that exception
 * carries.
 */
package unnamed

import io.reactivex.disposables.Disposable

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.share.GroupDeviceShareResp

object GroupDeviceShareCallbacks {
    var callbackHolder: Disposable? = null

    fun onShareSuccess(callBack: (Int, GroupDeviceShareResp?) -> Unit, resp: GroupDeviceShareResp?) {
        if (AppUtils.isNotNull(resp)) {
            // The !! relies on the isNotNull check just above.
            callBack.invoke(resp!!.meta.code, resp)
        } else {
            callBack.invoke(-1, null)
        }
    }

    fun onShareError(callBack: (Int, GroupDeviceShareResp?) -> Unit, e: Throwable) {
        // Any other exception type, such as an IOException, ends as callBack(-1, null).
        val ysNetSDKException: YSNetSDKException? = if (e is YSNetSDKException) {
            e
        } else {
            null
        }
        val groupDevResp =
            if (ysNetSDKException != null && ysNetSDKException.getObject() is GroupDeviceShareResp) {
                ysNetSDKException.getObject() as GroupDeviceShareResp
            } else {
                null
            }
        // An SDK exception without a response object still reports its own code, paired with a
        // null response.
        val errorCode = if (ysNetSDKException != null) {
            ysNetSDKException.getErrorCode()
        } else {
            -1
        }
        callBack.invoke(errorCode, groupDevResp)
    }
}
