/*
 * Handles clicks from the ARC device list on the company info screen. A policy click asks the user
 * to confirm deauthorizing the device. On confirmation it builds two JSON request bodies and runs
 * them as a background task. A load-more click fetches the next page of site devices. Both paths
 * read the activity's siteId with !!, so they throw if it is unset, and both go through the
 * activity's presenter.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoActivity
import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoPresenter
import com.hikvision.hikconnect.convergence.page.service.arc.ArcDeviceListAdapter
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo.DeviceInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo.DevicePolicy
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo.CameraInfo
import com.hikvision.hikconnect.utils.JsonUtils

class ArcDeviceAuthorizeListener(val activity: ArcCompanyInfoActivity) : ArcDeviceListAdapter.OnArcDeviceClickListener {

    /**
     * Only shows a confirmation dialog. Nothing is sent until the positive button is pressed, and
     * the negative button just dismisses it.
     */
    override fun onPolicyClick(deviceSerial: String, policyList: List<ExpPolicyEntity>?) {
        val dialog =
            android.app.AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.installer_cancel_shared_trust_key))
                .setMessage(activity.getString(R.string.saas_Deauthorize_arc_site_des))
                .setPositiveButton(R.string.hc_btn_ensure) { dialog, which ->
                    val info = EditAuthorizeInfo()
                    // The site authorize body holds exactly one camera entry for this device, with
                    // the fixed comma-separated policy string. It is tagged with the site id as
                    // groupId and the type "trustResource".
                    val cameras: MutableList<CameraInfo> = ArrayList()
                    val cInfo = CameraInfo()
                    cInfo.deviceSerial = deviceSerial
                    cInfo.policy = (
                        "Get,Real,Capture,Alarm,Upgrade,Pipe,Config,P2p")
                    cameras.add(cInfo)
                    info.camera = cameras
                    // Throws NullPointerException inside the click handler if the activity has no
                    // siteId yet. The same value serves as groupId, loader key and task argument.
                    val groupIdString = activity.siteId!!
                    info.groupId = groupIdString
                    info.type = "trustResource"
                    val extInfo = EditAuthorizeExtInfo()
                    val devices: MutableList<DeviceInfo> = java.util.ArrayList()
                    val tmpDevice = DeviceInfo()
                    val polices = java.util.ArrayList<DevicePolicy>()
                    // A null policyList leaves curPolicys as an empty list rather than null.
                    if (policyList != null) {
                        var i = 0
                        val j = policyList.size
                        while (i < j) {
                            val policyEntity: ExpPolicyEntity = policyList.get(i)
                            // Only entries with status 1 whose type is not 2 are copied. Example:
                            // (status 1, type 1), (status 0, type 3) and (status 1, type 2) yield
                            // one DevicePolicy with type 1 and that entry's timeType.
                            if (policyEntity.getStatus() == 1 && policyEntity.getType() != 2) {
                                val policy = DevicePolicy()
                                policy.type = policyEntity.getType()
                                policy.timeType = policyEntity.getTimeType()
                                polices.add(policy)
                            }
                            ++i
                        }
                    }
                    tmpDevice.deviceSerial = deviceSerial
                    tmpDevice.curPolicys = polices
                    devices.add(tmpDevice)
                    extInfo.devices = devices
                    extInfo.version = "v1"
                    val presenterContent: ArcCompanyInfoPresenter = activity.presenter
                    // Both bodies are turned into JSON strings here, before the task is built, so
                    // the task receives text rather than the objects.
                    val listQuery: String = JsonUtils.toJson(info)
                    val currentPoliciesQuery: String = JsonUtils.toJson(extInfo)
                    CommonHelpers.checkNotNullPairs(
                        groupIdString,
                        "groupId",
                        listQuery,
                        "siteAuthorizeInfo",
                        currentPoliciesQuery,
                        "ext")
                    // The waiting dialog is shown on the calling thread before the work is queued
                    // on the loader's executor.
                    presenterContent.arcCompanyInfoView.showWaitingDialog()
                    // A new loader is created for each confirmation, keyed by the site id. Its
                    // executor runs a LoadTask that wraps SiteAuthorizeTask with both JSON bodies
                    // and the presenter.
                    val loader = MultiServiceLoader(groupIdString)
                    loader.mExecutor
                        .execute(MultiServiceLoader.LoadTask(loader, SiteAuthorizeTask(listQuery,
                            currentPoliciesQuery,
                            groupIdString,
                            presenterContent)))
                }
                .setNegativeButton(R.string.hc_public_cancel) { dialog, which -> }.create()
        dialog.show()
    }

    override fun onLoadMoreClick() {
        // The page counter is advanced before the request is made. Example: with page 1 shown,
        // page becomes 2 and loadSiteDevices(siteId, 2) is called.
        activity.page++
        val presenter = activity.presenter
        val siteId = activity.siteId!!
        presenter.loadSiteDevices(siteId, activity.page)
    }
}
