/*
 * Adapts the thermometry message request to a ResultCallback2. Errors go to onFailure, and results
 * pass their list of logs to onSuccess.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageListResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class ThermometryMessagesListener(val resultCallback: ResultCallback2<List<ThermometryMessageBean>>) : AsyncListener<ThermometryMessageListResp, YSNetSDKException>() {
    override fun onError(error: YSNetSDKException) {
        resultCallback.onFailure(error)
    }

    override fun onResult(response: ThermometryMessageListResp?, from: From) {
        // A null response, data or logs list gives an empty list, so onSuccess always receives a
        // non-null list.
        val data = response?.data?.logs ?: listOf()
        resultCallback.onSuccess(data)
        Logger2.logDebug("PersonThermometryVM", "请求报警消息getAlarmMessagesAsync")
    }
}
