/*
 * Suspending function object that fetches account info through the SDK service and unwraps a
 * successful result into its data field, while failures pass through unchanged.
 */
package unnamed

import com.hikvision.hikconnect.thermometry.entity.http.HCAccountInfoResp
import com.hikvision.hikconnect.thermometry.entity.http.HCAccountReq
import com.hikvision.hikconnect.thermometry.sdkapi.SdkApi
import kotlinx.coroutines.CoroutineScope

class AccountInfoFetchCoroutine(
    val request: HCAccountReq
) : suspend (CoroutineScope) -> ApiResult<*> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> {
        val response = SdkApi.service.getAccountInfo(request)
        val handled = AppUtils.executeAsHcResult(response)
        // The unchecked cast expects a Success to wrap an HCAccountInfoResp; any other value type
        // throws ClassCastException here.
        return when (handled) {
            is ApiResult.Success -> ApiResult.Success((handled.value as HCAccountInfoResp).data)
            is ApiResult.Failure -> handled
        }
    }
}
