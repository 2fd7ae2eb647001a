package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo

/** Hands the service provider list to a page callback on the main thread. */
class CallbackWrapperTwo(private val callback: (List<ServiceProviderInfo>) -> Unit) {

    fun deliver(providers: List<ServiceProviderInfo>) {
        Handler(Looper.getMainLooper()).post { callback(providers) }
    }
}
