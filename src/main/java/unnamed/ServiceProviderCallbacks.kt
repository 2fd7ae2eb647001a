/*
 * Handles every row action from the service provider's site list and turns each one into an
 * activity launch, a paging step or a popup. The state it shares lives on the activity:
 * groupPageNumbers, siteItems, adapter and popupWindow. The permission-edit path first shows the
 * popup. It then finds the device model, either through the gateway box API or through
 * DeviceManager's local data. From that model it builds one row per policy type, adds rows for
 * already granted types 2, 4 and 5, and passes the rows to the popup.
 */
package unnamed

import android.content.Intent
import android.view.Gravity
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoActivity
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderActivity
import com.hikvision.hikconnect.convergence.page.service.provider.CheckDevicePermissionActivity
import com.hikvision.hikconnect.convergence.page.service.provider.ExtPermissionTypeEnum
import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailActivity
import com.hikvision.hikconnect.convergence.page.service.provider.SiteDetailListAdapterNew
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.HcPolicy
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.NewPolicy
import com.ys.devicemgr.DeviceManager

class ServiceProviderCallbacks(val activity: ServiceProviderDetailActivity) : SiteDetailListAdapterNew.OnSiteActionListener {

    /**
     * Gathers display names only for policies with status 1 whose type maps to a non-zero string
     * resource. If the policy is not checked or the list is null, an empty list is still sent.
     */
    override fun onPermissionCheckClick(isPolicyChecked: Boolean, policyList: List<HcPolicy>?) {
        val intent = Intent(activity, CheckDevicePermissionActivity::class.java)
        val list = ArrayList<String>()
        if (isPolicyChecked && policyList != null) {
            for (item in policyList) {
                if (item.status != 1) {
                    continue
                }
                // A null type is looked up as 0; a result of 0 means the type has no name, so that
                // policy is skipped.
                val resId = ExtPermissionTypeEnum.getPermissionNameRes(item.type ?: 0)
                if (resId != 0) {
                    list.add(activity.getString(resId))
                }
            }
        }
        intent.putStringArrayListExtra(
            "policy_list_key",
            list
        )
        activity.startActivity(intent)
    }

    /**
     * Counts pages for each site. A site with no number yet starts at 1, and each later click adds
     * one, for example 1 becomes 2.
     */
    override fun onLoadMoreClick(siteId: String, list: ArrayList<SiteDetailAdapterData>) {
        if (AppUtils.isNull(activity.groupPageNumbers[siteId])) {
            activity.groupPageNumbers[siteId] = 1
        } else {
            activity.groupPageNumbers[siteId] = activity.groupPageNumbers[siteId]!! + 1
        }
        // siteItems is cleared and rebuilt in full from buildSiteItems, then the whole adapter is
        // redrawn.
        activity.siteItems.clear()
        activity.siteItems.addAll(activity.buildSiteItems())
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onArcServiceClick(groupId: String, groupName: String) {
        val intent = Intent(activity, ArcCompanyInfoActivity::class.java).apply {
            putExtra("group_id_key", groupId)
            putExtra("group_name_key", groupName)
        }
        activity.startActivity(intent)
    }


    override fun onMoreClick(
        currentData: SiteDetailAdapterData,
        list: ArrayList<SiteDetailAdapterData>
    ) {
        // Once the activity is finishing, no popup is shown.
        if (activity.isFinishing) {
            return
        }
        activity.showMoreGuidePopup(currentData, list)
    }

    override fun onModifyPermissionClick(
        groupId: String, serialNo: String,
        isTemporary: Boolean,
        ifFillArcPermission: Boolean,
        oldPolicyInitData: List<NewPolicy>?,
        thirdAttendanceName: String
    ) {
        // The window is dimmed and the popup shown before any data is known. If no device model is
        // found, the popup stays open without updateData being called.
        activity.setWindowAlpha(0.8f)
        activity.popupWindow
            .showAtLocation(
                activity.findViewById<LinearLayout>(R.id.parent_layout),
                Gravity.BOTTOM,
                0, 0
            )

        var deviceModelEnum: DeviceModel? = null
        var isNVR: Boolean

        val iGatewayBoxCommonApi =
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        // The device is treated as NVR only when the gateway box service is available and reports
        // support for this serial.
        isNVR = iGatewayBoxCommonApi != null && iGatewayBoxCommonApi.isSupported(serialNo)
        if (isNVR) {
            val deviceInfoEx = ARouter.getInstance()
                .navigation(IGatewayBoxCommonApi::class.java)
                .getDeviceInfoEx(serialNo)
            deviceModelEnum = deviceInfoEx?.enumModel
        } else {
            // For other devices, the model comes from the DeviceManager local entry cast to
            // DeviceInfoExt, and a null entry gives no model.
            val deviceInfo = DeviceManager.getDevice(serialNo).local() as DeviceInfoExt?
            deviceModelEnum = deviceInfo?.deviceModel
        }
        // Everything below runs only when a device model was found.
        deviceModelEnum?.let { deviceModel ->
            //需要授的的权限类型，非所有设备完全一致
            val availablePolicyType = DeviceTypeUtil.getModelPolicy(deviceModel)
            //需要展示的权限item
            val showPolicyList = ArrayList<DevicePolicyAdapterData>()
            var allItemAuthorized = false
            // Adds one row per policy type the model allows. If a matching old policy exists with
            // status 1, a temporary grant of type 1 becomes state 2 with timeType or -1, and any
            // other match keeps status 1 with timeType or -2. Types with no match get state 0 and
            // -2. Example: a non-temporary old policy of that type with timeType 7 gives (type, 1,
            // 7).
            availablePolicyType.forEach {
                //拿取弹窗初始化时的权限，符合条件需做显示
                val policyOldFind = oldPolicyInitData?.find { item ->
                    item.type == it && item.status == 1
                }
                if (AppUtils.isNotNull(policyOldFind)) {
                    //临时权限
                    if (isTemporary && policyOldFind!!.type == 1) {
                        showPolicyList.add(
                            DevicePolicyAdapterData(
                                it,
                                2,
                                policyOldFind.timeType ?: -1
                            )
                        )
                    } else {//非临时权限
                        showPolicyList.add(
                            DevicePolicyAdapterData(
                                it,
                                policyOldFind?.status ?: 0,
                                policyOldFind?.timeType ?: -2
                            )
                        )
                    }
                } else {
                    //默认未勾选
                    showPolicyList.add(
                        DevicePolicyAdapterData(
                            it,
                            0,
                            -2
                        )
                    )

                }
            }
            // 补充已授权的类型 2、4、5 权限
            oldPolicyInitData?.forEach { newPolicy ->
                val type = newPolicy.type
                // Granted policies of types 2, 4 and 5 add a state-3 row. Types 4 and 5 are always
                // added and carry thirdAttendanceName, while type 2 is added only when
                // ifFillArcPermission is set.
                if (type == 2 || type == 4 || type == 5) {
                    if (newPolicy.status == 1) {
                        if (type != 2) {
                            showPolicyList.add(
                                DevicePolicyAdapterData(
                                    type!!,
                                    3,
                                    newPolicy.timeType ?: -1,
                                    thirdAttendanceName
                                )
                            )
                            // allItemAuthorized ends up with the value from the last granted type
                            // 2, 4 or 5 in list order. Example: types [2, 4] give false, and [4,
                            // 2] give true.
                            allItemAuthorized = false
                        } else {
                            if (ifFillArcPermission) {
                                showPolicyList.add(
                                    DevicePolicyAdapterData(
                                        type!!,
                                        3,
                                        newPolicy.timeType ?: -1
                                    )
                                )
                            }
                            allItemAuthorized = true
                        }
                    }
                }
            }


            // Passes the built rows, group, serial and flag to the popup that is already showing.
            activity.popupWindow
                .updateData(
                    showPolicyList,
                    groupId,
                    serialNo,
                    allItemAuthorized
                )

        }
    }

    /**
     * Opens the partner provider page, passing the group id and name under the same keys as the
     * ARC service page.
     */
    override fun onPartnerServiceClick(groupId: String, groupName: String) {
        val intent = Intent(activity, CooperativeServiceProviderActivity::class.java).apply {
            putExtra(
                "group_id_key",
                groupId
            )
            putExtra(
                "group_name_key",
                groupName
            )
        }
        activity.startActivity(intent)
    }
}
