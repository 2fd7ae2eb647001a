/*
 * Singleton that holds a lazily created Retrofit API and the latest account-binding result.
 * onBindResponse stores the data only when errorCode is "0" and data is non-null, and clears it
 * otherwise. Both handlers then run the optional callback.
 */
package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BindAccountResponse
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory

object BindAccountHelper {
    val convergenceApi: BindAccountApi by lazy {
        RetrofitFactory.getRetrofit().create(BindAccountApi::class.java)
    }

    var bindAccountResponse: BindAccountResponse? = null

    fun onBindResponse(block: (() -> Unit)?, response: BaseSaasResponse<*>) {
        if (response.errorCode == "0") {
            response.data?.let {
                bindAccountResponse = it as BindAccountResponse
                block?.invoke()
                return
            }
        }
        bindAccountResponse = null
        block?.invoke()
    }

    /**
     * An error leaves bindAccountResponse as it was, so any earlier result stays visible to the
     * callback.
     */
    fun onBindError(block: (() -> Unit)?, throwable: Throwable) {
        block?.invoke()
    }

}
