/*
 * Turns the NoMask alarm subscription for one channel of the model's device on or off, and posts
 * the outcome to subscribeResult. withContext runs the SubscribeAlarmCall block on Dispatchers.IO,
 * and the result is posted after it returns.
 */
package unnamed

import com.hikvision.hikconnect.thermometry.entity.http.AlarmSubscribeReq
import com.hikvision.hikconnect.thermometry.entity.http.AlarmType
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscribeAlarmAction(
    private val model: ThermometrySettingViewModel,
    private val channelNo: Int,
    private val enable: Boolean
) {

    suspend operator fun invoke() {
        val result = withContext(
            Dispatchers.IO,
            SubscribeAlarmCall(
                AlarmSubscribeReq(
                    model.deviceSerial,
                    channelNo,
                    listOf(
                        AlarmSubscribeReq.Subscribe(AlarmType.NoMask,enable)
                    )
                ),
                null
            )
        )
        // A Success posts back the requested enable flag, not the server payload. A Failure posts
        // the fixed text "errorType". Any other result posts nothing.
        if (result is ApiResult.Success<*>){
            model.subscribeResult.setValue(ApiResult.Success(enable))
        }else if (result is ApiResult.Failure){
            model.subscribeResult.setValue(ApiResult.Failure("errorType"))
        }
    }
}
