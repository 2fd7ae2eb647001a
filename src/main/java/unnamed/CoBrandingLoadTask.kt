package unnamed

import android.content.Context
import com.hikvision.hikconnect.convergence.http.bean.InstallerCompanyInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The co-branding load that CoBrandingManager starts on the IO dispatcher once the installer
 * company list has arrived (null when it failed): the branding comes from the one company that
 * shows its logo, else from the installer of the user's shared devices; it is applied (name stored,
 * logo downloaded) and the listeners are told on the main thread.
 */
class CoBrandingLoadTask(
    private val companyInfo: List<InstallerCompanyInfo>?,
    private val totalStartTime: Long,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val branding = companyInfo?.let { CoBrandingManager.buildBrandingInfo(it, totalStartTime) }
            ?: CoBrandingManager.fetchBrandingFromDevices()
        CoBrandingManager.applyBranding(branding, context)
        withContext(Dispatchers.Main) {
            CoBrandingManager.notifyListeners(null)
        }
    }
}
