/*
 * Shows an alarm host's device list in a RecyclerView and sends taps on its rows and buttons to
 * other screens: sorting, live view, detector status, devices wired to a module, and adding
 * devices. The view tree is inflated once and kept in rootView, so later onCreateView calls hand
 * back the same tree with its listeners already set. Adding starts in onAddClick, which either
 * opens the QR scanner or, when wired devices are supported, makes sure the alarm host capability
 * is in AreaPictureCache before showAddMenu builds an action sheet from the cached data. The sheet
 * is built once and reused until refreshData clears it. Its scan choice launches a request through
 * permissionLauncher, whose result can restart the main activity.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.util.launch.FlutterContract
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import unnamed.AlarmHostCapSubscriber
import unnamed.AreaPictureCache
import unnamed.ArmStatusInfo
import unnamed.DeviceListAdapter
import unnamed.DeviceManager2
import unnamed.DeviceScrollListener
import unnamed.FlutterRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

class DeviceFragment : BaseMainFragment() , DeviceListAdapter.Listener {

    /**
     * Cached view tree; the null check in onCreateView inflates it only on the first call.
     */
    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    var adapter: DeviceListAdapter? = null
    var addButton: ImageView? = null
    /**
     * Separate layout holding the add button, inflated without a parent; addButton is looked up
     * here, not in rootView.
     */
    var footerView: View? = null
    var subsysText: TextView? = null
    var sortButton: ImageView? = null
    var isFirstShow: Boolean = true
    /**
     * Lazily built add menu; null means showAddMenu must rebuild it from the cache and the current
     * permissions.
     */
    var actionSheetDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * Shared by the dialog and its select listener, which indexes into it, so it is cleared and
     * refilled only when a new dialog is built.
     */
    val itemList = ArrayList<ActionSheetListDialog.ItemInfo>()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires; results go to onPermissionResult.
     */
    val permissionLauncher = registerForActivityResult(FlutterContract()) {
        onPermissionResult(it)
    }

    /**
     * Only logs the "result" string extra; no request code is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("DeviceFragment","onActivityResult: ${data?.getStringExtra("result")}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skipping this block on later calls keeps the layout manager, click listeners and scroll
        // listener from being added twice.
        if (rootView == null) {
            rootView = inflater.inflate(
                com.hikvision.hikconnect.axiom2.R.layout.fragment_device_axiom2_component,
                container, false
            )
            footerView = inflater.inflate(com.hikvision.hikconnect.axiom2.R.layout.sub_sys_dev_footer_layout_axiom2_component, null)
            addButton = footerView?.findViewById(com.hikvision.hikconnect.axiom2.R.id.iv_add)
            subsysText = rootView?.findViewById(com.hikvision.hikconnect.axiom2.R.id.tv_subsys)
            subsysText?.setOnClickListener ( this::onSubsysClick )
            sortButton = rootView?.findViewById(com.hikvision.hikconnect.axiom2.R.id.iv_sort)
            sortButton?.setOnClickListener ( this::onSortClick )
            recyclerView = rootView?.findViewById(com.hikvision.hikconnect.axiom2.R.id.rv_device)
            recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            // On tablets the add button in the footer is hidden.
            if (ARouter.getInstance().navigation(Axiom2Service::class.java).isTablet()) {
                addButton?.visibility = View.GONE
            } else {
                addButton?.visibility = View.VISIBLE
            }
            addButton?.setOnClickListener ( this::onAddClick )
            recyclerView?.addOnScrollListener(DeviceScrollListener(this))
        }

        return rootView
    }

    /**
     * Acts only when "isAdded" is exactly Boolean true; a missing key, null or any other value
     * does nothing.
     */
    private fun onPermissionResult(map: Map<String, Any?>) {
        if (map["isAdded"] == true) {
            Axiom2MainActivity.start(requireContext(), Int.MAX_VALUE, false)
        }
    }

    /**
     * Tapping the subsystem label only asks the main view to show its empty view.
     */
    private fun onSubsysClick(v: View?) {
        mainView?.showEmptyView()
    }

    private fun onSortClick(v: View?) {
        activity?.apply {
            startActivity(Intent(this, ExtDevSortActivity::class.java))
        }
    }

    private fun onAddClick(v: View?) {
        // With no remote permission or no parameterConfig value the user counts as admin; for
        // example remotePermission null gives isAdmin true, while false sends the user straight to
        // the QR scanner.
        var isAdmin = DeviceManager2.getInstance().remotePermission?.parameterConfig ?: true
        if (!isAdmin) {
            startActivity(Intent(activity, QrCodeCaptureActivity::class.java))
            return
        }
        if (DeviceManager2.getInstance().isWiredDeviceSupported()) {
            // The capability is fetched first when it is not cached yet
            if ((AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?) == null) {
                // The waiting dialog is shown before the request, and the result goes to
                // AlarmHostCapSubscriber.
                showWaitingDialog()
                // The request runs on the IO scheduler and is observed on the main thread, so the
                // subscriber can touch the UI.
                Axiom2HttpUtil.getAlarmHostCap(DeviceManager2.getInstance().deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AlarmHostCapSubscriber(this@DeviceFragment))
            } else {
                // With the capability already cached the menu opens with no request.
                showAddMenu()
            }
        } else {
            // Hosts without wired support can only add devices by QR scan.
            startActivity(Intent(activity, QrCodeCaptureActivity::class.java))
        }
    }

    /**
     * Forwards the tapped row position to the main view's setAlarmCount.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mainView?.setAlarmCount(position)
    }

    /**
     * Dropping the cached dialog makes the next showAddMenu rebuild its items from the current
     * cache and permissions.
     */
    override fun refreshData() {
        actionSheetDialog = null
    }

    /**
     * Forwards a row's enable switch, with its position, to the main view.
     */
    override fun onItemStateChanged(position: Int, enable: Boolean) {
        mainView?.updateSubSysStatus(position, enable)
    }

    override fun openLiveView(deviceId: String, state: Int) {
        ARouter.getInstance()
            .navigation(Axiom2Service::class.java)
            .gotoLiveView(activity, deviceId, state)
    }

    override fun openExtDevDetail(data: DeviceInfo?) {
        // A zone's detector opens its status page; a module opens the devices wired to it.
        if (data?.typeEnum == ExtDevType.Detector) {
            activity?.let {
                startActivity(Intent(it, DetectorStatusActivity::class.java).putExtra("intent_external_device_info", data))
            }
            return
        }
        // Fallback module type, used only when data.moduleType is null: Transmitter gives
        // MULTI_TRANSMITTER, KeyPad gives KEY_PAD, any other type gives null.
        val mode =
            when {
                data?.typeEnum == ExtDevType.Transmitter -> {
                    AccessModuleTypeEnum.MULTI_TRANSMITTER.type
                }
                data?.typeEnum == ExtDevType.KeyPad -> {
                    AccessModuleTypeEnum.KEY_PAD.type
                }
                else -> {
                    null
                }
            }
        activity?.let {
            // A null data still opens the page, with id 0 and null lists; the last argument is the
            // first element of the type's value, or null.
            WiredExtDevActivity.start(
                it,
                data?.id ?: 0,
                data?.externalZoneLidList,
                data?.externalOutputIdList,
                data?.moduleType ?: mode,
                data?.typeEnum?.type?.firstOrNull()
            )
        }

    }

    /**
     * Reads the alarm host and host config capabilities from AreaPictureCache; the menu is shown
     * only when localAccessModuleType.opt has at least one entry, so a missing capability or an
     * empty list, size 0, falls back to the QR scanner.
     */
    fun showAddMenu() {
        activity?.let {
            val cacheData = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name]
            val cap = if (cacheData == null) null else (cacheData as AlarmHostCap)
            val capData = AreaPictureCache.isapiDataCache[HostConfigCapResp::class.java.name]
            val configCap = if (capData == null) null else capData as HostConfigCapResp
            val types =cap?.securityCPCap?.localAccessModuleType?.opt
            val isSuccess  = (types?.size ?: 0) > 0
            if (isSuccess) {
                // An existing dialog is shown again as is, without rebuilding its items.
                if (actionSheetDialog == null) {
                    itemList.clear()
                    var showScan = false
                    // The scan item needs isSupportSearchModule to be true in the host config
                    // capability and the user to be admin; a missing host config hides it.
                    if (configCap != null) {
                        if (configCap.HostConfigCap?.isSupportSearchModule == true)
                            showScan = true
                    }

                    if (showScan) {
                        val isAdmin = DeviceManager2.getInstance().remotePermission?.parameterConfig ?: true
                        if (isAdmin) {
                            itemList.add(
                                ActionSheetListDialog.ItemInfo(
                                    getString(com.hikvision.hikconnect.axiom2.R.string.ax2_scan_bus_device),
                                    "scan"
                                )
                            )
                        }
                    }

                    // Wired adding is only for admins, while wireless is always listed; for
                    // example an admin on a host that supports search gets scan, wired and
                    // wireless, in that order.
                    val isAdmin = DeviceManager2.getInstance().remotePermission?.parameterConfig ?: true
                    if (isAdmin)
                        itemList.add(ActionSheetListDialog.ItemInfo(getString(com.hikvision.hikconnect.axiom2.R.string.ax2_add_wired), "wired"))
                    itemList.add(ActionSheetListDialog.ItemInfo(getString(com.hikvision.hikconnect.axiom2.R.string.ax2_add_wireless), "wireless"))

                    actionSheetDialog = ActionSheetListDialog(
                        it,
                        itemList,
                        object : ActionSheetListDialog.OnItemSelectListener {
                            override fun onItemSelected(position: Int) {
                                // Choices are matched by their value string rather than position,
                                // so the order of items does not change what each one does.
                                when (itemList[position].value) {
                                    "wired" -> {
                                        AddWiredDeviceActivity.start(it, null, null)
                                    }
                                    "wireless" -> {
                                        val intent = Intent(it, QrCodeCaptureActivity::class.java)
                                        startActivity(intent)
                                    }
                                    "scan" -> {
                                        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
                                        val deviceSerial = DeviceManager2.getInstance().deviceId
                                        val hcDeviceInfo : ArmStatusInfo? = service.getHCDeviceInfo(deviceSerial)
                                        val siteId = hcDeviceInfo?.siteId ?: ""
                                        // App type 1 opens the scan page under the alarm host route
                                        val route =
                                            when (service.getAppType()) {
                                                1 -> "alarmhost?scan_bus_device"
                                                else -> "scan_bus_device"
                                            }

                                        val request = FlutterRequest(
                                            route = route,
                                            extra = mapOf(
                                                "deviceSerial" to deviceSerial,
                                                "siteId" to siteId
                                            )
                                        )
                                        // The result of the scan page comes back through
                                        // onPermissionResult.
                                        permissionLauncher.launch(request)
                                    }
                                }
                            }
                        }
                    )
                }
                // The same dialog instance is shown on each call until refreshData clears it.
                actionSheetDialog?.show()
            } else {
                startActivity(Intent(activity, QrCodeCaptureActivity::class.java))
            }
        }

    }
}
