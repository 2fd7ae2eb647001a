package unnamed

import com.hikvision.hikconnect.convergence.page.main.CloudServicePresenter
import com.hikvision.hikconnect.convergence.page.model.ValueAddedServiceType

/**
 * Hands the value-added services that the cloud offers (by id, in the cloud's order) to the
 * service page; ids the app doesn't know are left out, and a failed query changes nothing.
 */
class QueryServiceCallback(private val presenter: CloudServicePresenter) {

    fun onServices(ids: List<String>?) {
        presenter.showValueAddedServices(ids.orEmpty().mapNotNull { id -> ValueAddedServiceType.values().firstOrNull { it.id == id } })
    }

    fun onError(message: String?) {
        Logger2.debug("QueryServiceCallback", "value-added services not loaded: $message")
    }
}
