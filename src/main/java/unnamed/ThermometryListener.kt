/*
 * Adapts an AsyncListener for thermometry message responses to a Kotlin callback. Results,
 * possibly null, go to the callback, while errors reach only the superclass handler.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class ThermometryListener(private val callback: (ThermometryMessageResp?) -> Unit) :
    AsyncListener<ThermometryMessageResp, YSNetSDKException>() {
    override fun onError(error: YSNetSDKException) {
        super.onError(error)
    }

    /**
     * The source argument is ignored; only the response reaches the callback.
     */
    override fun onResult(resp: ThermometryMessageResp?, ezFrom: From) {
        callback(resp)
    }
}
