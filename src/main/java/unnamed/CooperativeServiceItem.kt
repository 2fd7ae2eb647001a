package unnamed

import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceAdapter
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp

/**
 * One row of a partner's site page: the site row (Top, device fields empty) or one of its devices
 * with the services it has (Center, the last one Bottom). editable: the partner is a super
 * installer, who may not change the policies of panels, intercoms, recorders and switches.
 */
internal data class CooperativeServiceItem(
    val siteId: String,
    val siteName: String,
    val deviceSerial: String,
    val deviceName: String,
    val deviceType: Int,
    val hostedService: Boolean,
    val cloudStorage: Boolean,
    val healthService: Boolean,
    val editable: Boolean,
    val showLoadMore: Boolean,
    val policies: List<SaasSiteDeviceInfoResp.Policy>?,
    val viewType: CooperativeServiceAdapter.ViewType
)
