/*
 * Shows the user's call-capable devices, each with a no-disturb switch. On create, every
 * qualifying device is first marked as switched on in switchStatusMap. Next, either the list or an
 * empty-state label is shown. Then a single request for all their serials is sent through the
 * presenter's API. The presenter's callbacks pass results back through updateSwitchStates, which
 * merges them into the map and redraws the list. Each row reads its switch state from the map and
 * gets a DeviceSwitchHelper for its device.
 */
package com.hikvision.hikconnect.msg.page.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.arouter.cameralist.DeviceListService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager
import unnamed.CallNoDisturbView
import unnamed.DeviceSwitchHelper
import unnamed.R
import unnamed.UiSchedulers
import unnamed.WorkerSchedulers

/**
 * Description: 呼叫免打扰设备列表
 */
class CallNoDisturbDeviceListActivity : BaseActivity(), CallNoDisturbView {

    val presenter: CallNoDisturbPresenter by lazy { CallNoDisturbPresenter(this) }
    /**
     * Computed once, on first access, so devices that go online or offline later are not picked up
     * while this activity lives. The cast throws if any managed device is not a DeviceInfoExt.
     */
    private val onlineDevices: List<DeviceInfoExt> by lazy {
        DeviceManager.getDevice().map { it as DeviceInfoExt }.filter { device: DeviceInfoExt ->
            isCallNoDisturbSupported(device)
        }
    }

    // 设备开关状态的map，key-设备序列号，value-开关状态
    val switchStatusMap: HashMap<String, Boolean> by lazy(::hashMapOf)

    private val adapter: DeviceAdapter by lazy { DeviceAdapter() }

    // 在线的可视对讲/门铃/报警盒设备；分享设备还需至少一个通道有呼叫权限
    private fun isCallNoDisturbSupported(device: DeviceInfoExt): Boolean {
        // Being online is required in every case, and the model must be in the VIS group, in the
        // YS_DOORBELL group, or exactly ALARM_BOX.
        val isCallDevice = device.isOnline && (DeviceModelGroup.VIS.isBelong(device.deviceModel)
                || DeviceModelGroup.YS_DOORBELL.isBelong(device.deviceModel)
                || device.deviceModel == DeviceModel.ALARM_BOX)
        // For a shared device, channels with callPermission 0 and 1 pass. All channels at 0, or no
        // channels at all, fail even for an online doorbell.
        if (device.isShared) {
            val hasCallPermission = device.getCameraInfoExts().any { it.sharePermission.callPermission == 1 }
            return isCallDevice && hasCallPermission
        }
        return isCallDevice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_no_disturb_device_list)
        // Order matters: the map is seeded before the adapter can bind, and the load runs last so
        // server values overwrite the default of true.
        initData()
        initView()
        loadNoDisturbStatusData()
    }

    private fun initData() {
        onlineDevices.forEach {
            // Every switch defaults to on until the server answers, and these defaults stay
            // visible if the load fails.
            switchStatusMap[it.deviceSerial] = true
        }
    }

    private fun initView() {
        // 初始化toolbar
        initToolbar()
        // With no qualifying devices, the list never gets an adapter, and loadNoDisturbStatusData
        // also skips the request.
        if (onlineDevices.isEmpty()) {
            findViewById<RecyclerView>(R.id.setting_devices_list_view).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.no_device_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.sub_title_text_tv).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.setting_devices_list_view).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.no_device_tv).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.sub_title_text_tv).visibility = View.VISIBLE
            // 设备列表
            findViewById<RecyclerView>(R.id.setting_devices_list_view).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.setting_devices_list_view).adapter = adapter
        }
    }

    private fun initToolbar() {
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.addLeftButton(
            titleBar.backIcon,
            0,
            View.OnClickListener { finish() })
    }

    private fun loadNoDisturbStatusData() {
        if (onlineDevices.isNotEmpty()) {
            // Serials are joined with commas, for example "A1,B2", so one request covers every
            // listed device.
            val deviceSerials = onlineDevices.joinToString(",") { it.deviceSerial }
            showWaitingDialog()
            // The subscription is handed to the presenter so it is disposed along with it. Success
            // and error both reach presenter callbacks, which dismiss the waiting dialog shown
            // just above.
            presenter.messageApi.getMessageNoDisturb(deviceSerials, 27)
                .asObservable()
                .subscribeOn(WorkerSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe({ presenter.onNoDisturbLoaded(it) }, { presenter.onNoDisturbError(it) })
                .also { presenter.addDisposable(it) }
        }
    }

    /**
     * A map in the list may hold several serials, and later entries overwrite earlier ones for the
     * same serial. Serials absent from the response keep their current value, and null data
     * changes nothing but still redraws.
     */
    override fun updateSwitchStates(data: List<HashMap<String, Boolean>>?) {
        data?.forEach { map ->
            map.forEach { (serial, status) -> switchStatusMap[serial] = status }
        }
        adapter.notifyDataSetChanged()
    }

    private inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            return DeviceViewHolder(
                LayoutInflater.from(this@CallNoDisturbDeviceListActivity).inflate(
                    R.layout.item_deivce_call_no_disturb,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return onlineDevices.size
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val currentDevice = onlineDevices[position]
            // 标题
            holder.itemView.findViewById<SettingsItemLayout>(R.id.item_device_layout)
                .mSettingsItemTitle = currentDevice.deviceInfo.name

            holder.itemView.findViewById<SettingsItemLayout>(R.id.item_device_layout)
                .apply {
                    // The icon is only replaced when the service returns a resource, so otherwise
                    // the layout keeps whatever icon it already had.
                    ARouter.getInstance().navigation(DeviceListService::class.java)
                        .getDeviceIconRes(currentDevice.deviceSerial)?.let {
                            mIcon = it
                        }

                    if (switchStatusMap.containsKey(currentDevice.deviceSerial)) {
                        setSwitchButtonWithoutAnim(
                            switchStatusMap[currentDevice.deviceSerial]!!
                        )
                    }
                    // The tag text is only set for shared devices, so the visibility switch below
                    // is what hides the tag on recycled rows that show an unshared device.
                    if (currentDevice.isShared) {
                        setItemTagViewText(
                            this@CallNoDisturbDeviceListActivity.resources.getString(
                                R.string.message_device_from_shared
                            )
                        )
                    }
                    val isShare = currentDevice.isShared
                    findViewById<AppCompatTextView>(R.id.settings_item_tag_tv).visibility =
                        if (isShare) View.VISIBLE else View.GONE
                    // Every bind assigns a fresh helper for this position's device, so a recycled
                    // row never acts on the device it showed before.
                    mSettingsItemLayoutHelper = (
                        DeviceSwitchHelper(
                            this@CallNoDisturbDeviceListActivity,
                            currentDevice
                        )
                    )
                }
        }

        inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

}
