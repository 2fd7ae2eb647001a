package hik.common.os.solarcamerawakeup.presenter

import hik.common.os.isapiclient.request.ISAPIRequestFactory
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.PUT

/** The wake-up request of a sleeping camera, through the cloud's ISAPI relay (WakeUpController's own way). */
object WakeUpRequestProcessor {

    /** A poll waits no longer than the controller's poll interval allows. */
    val requestConfig = ISAPIRequestFactory.ClientConfig(3)

    interface WakeUpApi {
        /** Asks the camera to wake; the path is made up, as no file of the tree names it. */
        @PUT("ISAPI/System/wakeUp")
        fun requestWakeUp(): Observable<ResponseBody>?
    }
}
