package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo

/**
 * Clicks on the service tab's provider rows: a row's title opens that provider's detail page, its
 * served-times line the chat with the provider. The list is the full one, rows added by load-more
 * included.
 */
class ServiceProviderInfoListener(
    private val providers: List<ServiceProviderInfo>,
    private val context: Context?
) : ServiceProviderAdapter.ServiceProviderClickListener {

    override fun onItemSelected(position: Int) {
        val ctx = context ?: return
        ServiceProviderClicks.openDetail(ctx, providers[position], View(ctx))
    }

    override fun onProviderSelected(providerId: String, providerName: String) {
        val ctx = context ?: return
        providers.firstOrNull { it.id == providerId }?.let { ServiceProviderClicks.openChat(ctx, it, View(ctx)) }
    }
}
