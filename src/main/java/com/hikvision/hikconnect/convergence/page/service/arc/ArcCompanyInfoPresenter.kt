package com.hikvision.hikconnect.convergence.page.service.arc

import com.hikvision.hikconnect.sdk.app.BasePresenter

import unnamed.AliasNamePresenterContract
import unnamed.ArcCompanyInfoView
import unnamed.DeviceSiteManager

/**
 * Builds the device list from DeviceSiteManager.tenantDataList instead of issuing a request here.
 */
class ArcCompanyInfoPresenter(val arcCompanyInfoView: ArcCompanyInfoView) :
    BasePresenter(arcCompanyInfoView), AliasNamePresenterContract {

    val view: ArcCompanyInfoView get() = arcCompanyInfoView

    // Devices of the site that have an active ARC policy (type 2, status 1).
    fun loadSiteDevices(siteId: String, pageIndex: Int) {
        val siteDevices = DeviceSiteManager.tenantDataList.filter { device ->
            device.groupId == siteId && device.policys?.any { it.type == 2 && it.status == 1 } == true
        }
        // The full filtered list goes to the view with the page index, and the view trims it to
        // pageIndex × 5 items.
        arcCompanyInfoView.showDevices(siteDevices, pageIndex)
    }
}
