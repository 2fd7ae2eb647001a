/*
 * Two suspend lambdas written as classes: one saves a threshold through the settings view model,
 * the other sends an alarm subscription request through AppUtils.executeAsHcResult; neither uses
 * the scope it is invoked with nor the continuation it is built with.
 */
package unnamed

import com.hikvision.hikconnect.thermometry.entity.http.AlarmSubscribeReq
import com.hikvision.hikconnect.thermometry.sdkapi.SdkApi
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves a new alarm threshold of the settings page's device (ThermometryThresholdSetter). */
class ThermometryThresholdBlock(private val viewModel: ThermometrySettingViewModel, private val value: Float,
                                @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns what saveThreshold returns, which has to be Unit for this override of the lambda
     * type to compile.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveThreshold(value)
}

/** Asks the cloud to (un)subscribe a channel's alarms (SubscribeAlarmAction). */
class SubscribeAlarmCall(private val request: AlarmSubscribeReq,
                         @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> = AppUtils.executeAsHcResult(SdkApi.service.subscribeAlarm(request))
}
