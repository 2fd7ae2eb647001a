/*
 * Immutable data class for one site-detail list row. It holds the site's identity and role flags,
 * device details and service switches, optional policy lists, and the row's view type in the site
 * detail list adapter.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.SiteDetailListAdapterNew
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.HcPolicy
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.NewPolicy

data class SiteDetailAdapterData (
    val siteId: String,
    val siteName: String,
    val tenant: Boolean,
    val share: Boolean,
    val arcRelation: Boolean,
    val installerSelf: Boolean,
    val superInstaller: Boolean,
    val deviceSerial: String,
    val deviceName: String,
    val deviceCategory: Int,
    val hostedEnable: Boolean,
    val cloudStorageEnable: Boolean,
    val healthCheckEnable: Boolean,
    val isNeedLoadMore: Boolean,
    val isNeedModifyPermission: Boolean,
    val policys: List<NewPolicy>?,
    val thirdPartyCompanyName: String?,
    val hcPolicys: List<HcPolicy>?,
    val location:SiteDetailListAdapterNew.ViewType
)
