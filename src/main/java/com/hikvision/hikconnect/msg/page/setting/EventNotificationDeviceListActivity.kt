/*
 * Lists the user's eligible devices with a no-disturb icon for each, and opens a settings screen
 * when a row is tapped. The device list is filtered once, lazily, and onCreate shows either that
 * list or an empty-state text. Each onResume works out the no-disturb state locally for some owned
 * devices and otherwise requests it from the server through the presenter's API and scheduler.
 * Results reach noDisturbStates through updateNoDisturb, which redraws the whole list. The adapter
 * reads that map at bind time, so a device without an entry shows as off.
 */
package com.hikvision.hikconnect.msg.page.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.arouter.cameralist.DeviceListService
import com.hikvision.hikconnect.routertemp.api.arouter.devicesetting.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.devicemgr.model.filter.timeplan.TimePlanType
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.CommonHelpers
import unnamed.R

class EventNotificationDeviceListActivity : BaseActivity(),
    EventNotificationDeviceListContract.View2 {

    private val presenter by lazy {
        EventNotificationDeviceListPresenter(this)
    }
    /**
     * Filtered on first access and then kept for the activity's lifetime, so a device whose
     * eligibility changes later is not added or removed until the activity is recreated.
     */
    private val devices by lazy {
        DeviceManager.getDevice().filter { isEligibleDevice(it) }
    }
    private val adapter by lazy {
        DeviceAdapter()
    }
    /**
     * Keyed by device serial and filled only through updateNoDisturb. Entries are overwritten but
     * never removed.
     */
    private val noDisturbStates by lazy {
        HashMap<String, Boolean>()
    }

    /**
     * Called directly from onResume and from the presenter after a server reply on the main
     * thread. The changed position is not looked up, so notifyDataSetChanged rebinds every row.
     */
    override fun updateNoDisturb(deviceSerial: String, noDisturb: Boolean) {
        noDisturbStates[deviceSerial] = noDisturb
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_notification_device_list)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.addButton(titleBar.leftContainer,
            0
        ) { onBackClicked() }
        // With an empty list the RecyclerView is hidden and never gets a layout manager or
        // adapter, and the empty-state text is shown instead.
        val deviceList = deviceList
        if (deviceList.isEmpty()) {
            // 提示：您还没添加设备
            findViewById<AppCompatTextView>(R.id.sub_title_text_tv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.setting_devices_list_view).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.no_device_tv).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.sub_title_text_tv).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.setting_devices_list_view).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.no_device_tv).visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.setting_devices_list_view).run {
                layoutManager = LinearLayoutManager(
                    this@EventNotificationDeviceListActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = this@EventNotificationDeviceListActivity.adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so state is refreshed after returning from a settings screen. Each
        // server request is handed to the presenter through addDisposable.
        for (deviceInfo in deviceList) {
            // 如果是告警开启的设备，查询是否在布撤防时间段内
            val getDeviceInst =
                CommonHelpers.getLocalDeviceById(deviceInfo.deviceSerial, "deviceSerial", deviceInfo.deviceSerial) as DeviceInfoExt?
                    ?: continue
            var defenceOn = false
            // With supportDisturbNewMode 1 the flag is the ALARM_REMIND_MODE switch, and a null
            // status counts as false. Otherwise it is the inverse of isDefenceOn: isDefenceOn
            // false gives true, and a missing statusInfo gives false.
            if (getDeviceInst.deviceSupport.supportDisturbNewMode == 1) {
                val mode = getDeviceInst.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE)
                defenceOn = mode == true
            } else {
                defenceOn = !(getDeviceInst.statusInfo
                    ?.isDefenceOn ?: true)
            }

            // For an IPC, an enabled defence plan on channel 0 clears the flag, so that device's
            // state comes from the server instead.
            if (defenceOn && getDeviceInst.deviceModel == DeviceModel.IPC) {
                val defencePlanInfo = getDeviceInst.getTimePlanInfo(TimePlanType.DEFENCE_PLAN)
                if (defencePlanInfo != null && defencePlanInfo.channelNo == 0) {
                    if (defencePlanInfo.enable == 1) {
                        defenceOn = false
                    }
                }
            }
            // Owned devices with the flag set are marked no-disturb locally and skip the request.
            // Shared devices always go to the server.
            if (defenceOn && !getDeviceInst.isShared) {
                presenter.view.updateNoDisturb(getDeviceInst.deviceSerial, true)
                continue
            }

            // Request arguments 0, 1, 1 are passed as given. Errors are swallowed and leave the
            // map unchanged, and the presenter checks a reply before it updates the view.
            val disposable = presenter.messageSettingApi.getDeviceNoDisturbStatus(getDeviceInst.deviceSerial, 0,
                1, 1)
                .asObservable()
                .subscribeOn(presenter.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.onNoDisturbFetched(getDeviceInst, it) }, { })
            presenter.addDisposable(disposable)
        }
    }

    private val deviceList: List<DeviceInfoExt>
        get() = devices

    private inner class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@EventNotificationDeviceListActivity)
                .inflate(R.layout.item_deivce_event_notification, parent, false)
            return DeviceViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val deviceViewHolder: DeviceViewHolder = holder as DeviceViewHolder
            // Indexes the same lazily filtered list that getItemCount counts, so position and size
            // stay consistent.
            val deviceInfo = deviceList[position]
            deviceInfo?.run {
                deviceViewHolder.itemView.findViewById<AppCompatTextView>(R.id.item_device_title_tv).text =
                    deviceInfo.deviceInfo.name
                val deviceListService = ARouter.getInstance()
                    .navigation(DeviceListService::class.java)
                val deviceImg =
                    deviceListService.getDeviceIcon(deviceInfo.deviceSerial)
                // The icon is set only when the service returns one; otherwise the image view is
                // left as it is.
                deviceImg?.run {
                    deviceViewHolder.itemView.findViewById<AppCompatImageView>(R.id.item_device_icon_iv)
                        .setImageResource(this)
                }

                // A missing entry counts as false, so the off icon shows until a state arrives.
                val statusResp =
                    noDisturbStates.containsKey(deviceInfo.deviceSerial) && noDisturbStates[deviceInfo.deviceSerial] == true
                deviceViewHolder.itemView.findViewById<AppCompatImageView>(R.id.status_iv)
                    .setImageResource(if (statusResp) R.drawable.ic_undisturbed_on else R.drawable.ic_undisturbed_off)

                deviceViewHolder.itemView.findViewById<AppCompatTextView>(R.id.item_device_shared_tv)
                    .visibility = if (deviceInfo.isShared) View.VISIBLE else View.GONE

                // The listener captures statusResp from this bind. A later updateNoDisturb rebinds
                // the row and replaces the listener with the new value.
                deviceViewHolder.itemView.setOnClickListener {
                    openDeviceSetting(this, this@EventNotificationDeviceListActivity, statusResp)
                }
            }
        }

        /**
         * Shared devices open SharedDeviceNoDisturbSettingActivity with the serial and the bound
         * no-disturb flag as extras. Owned devices open the general device settings through
         * DeviceSettingService.
         */
        private fun openDeviceSetting(
            deviceInfo: DeviceInfoExt,
            activity: EventNotificationDeviceListActivity,
            isPushNoDisturb: Boolean
        ) {
            if (deviceInfo.isShared) {
                val intent = Intent(activity, SharedDeviceNoDisturbSettingActivity::class.java)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceInfo.deviceSerial)
                intent.putExtra("IS_PUSH_NO_DISTURB", isPushNoDisturb)
                activity.startActivity(intent)
            } else {
                ARouter.getInstance().navigation(DeviceSettingService::class.java)
                    .startDeviceSetting(activity, deviceInfo.deviceSerial)
            }
        }

        override fun getItemCount(): Int {
            return deviceList.size
        }

        private inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        )
    }

    /**
     * Rejects offline devices, devices without defence support, entrance-door models, W2S and
     * ALARM_BOX. A shared device must also not support calls or doorbell talk and must have at
     * least one camera. It is kept only if some camera grants messagePermission 1. Owned devices
     * that pass the first check are kept.
     */
    private fun isEligibleDevice(device: DeviceInfoExt): Boolean {
        if (!device.isOnline ||
            device.deviceSupport.supportDefence == 0 ||
            DeviceModelGroup.ENTRANCE_DOOR.isBelong(device.deviceModel) ||
            DeviceModel.W2S == device.deviceModel ||
            device.deviceModel == DeviceModel.ALARM_BOX
        ) {
            return false
        } else if (device.isShared) {

            if (device.deviceSupport.supportCall == 1 ||
                device.deviceSupport.supportDoorbellTalk == 1 ||
                device.getCameraInfoExts().isEmpty()) {
                return false
            }

            for (cameraInfoExt in device.getCameraInfoExts()) {
                if (cameraInfoExt.sharePermission.messagePermission == 1) {
                    return true
                }
            }
            // no camera shares the message permission
            return false
        }

        return true
    }

    private fun onBackClicked() {
        finish()
    }
}
