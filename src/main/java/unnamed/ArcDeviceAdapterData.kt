/*
 * Immutable row model that joins a device's site, serial, name and category with its optional
 * policy list, a load-more flag and the view type it is shown as.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.arc.ArcDeviceListAdapter
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity

data class ArcDeviceAdapterData(
    val siteId : String,
    val siteName : String,
    val deviceSerial : String,
    val deviceName : String,
    val deviceCategory : Int,
    val policys : List<ExpPolicyEntity>?,
    val isNeedLoadMore : Boolean,
    val location : ArcDeviceListAdapter.ArcDeviceViewType
)
