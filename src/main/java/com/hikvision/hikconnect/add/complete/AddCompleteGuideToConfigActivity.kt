/*
 * Screen shown after a device is added that guides the user to finish configuring the device from
 * its own web page. The serial comes from the intent extra "KEY_SERIAL". On every resume it checks
 * Wi-Fi: if connected, it runs a SADP LAN search for that serial. The search callbacks move the UI
 * among four states through refreshGuideStatus, and each state rebinds the single action button.
 * When the device is found, its IPv4 address is kept. Going to config then opens the account page
 * and, 300 ms later, opens a browser at that address. The search is stopped in onStop, and the
 * SADP instance is cleaned up and stopped in onDestroy.
 */
package com.hikvision.hikconnect.add.complete

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.sadp.Sadp
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.CurrentWifiUtils
import unnamed.IoScheduler
import unnamed.MainThreadSchedulers
import unnamed.R
import unnamed.SadpSearchHelper
import unnamed.SearchedListener

/**
 * AddCompleteGuideToConfigActivity
 * @description 提示引导用户去配置页面
 */
class AddCompleteGuideToConfigActivity : BaseActivity() {
    // 当前配网的设备序列号
    private var serialNumber: String? = null
    // 当前搜索到的设备Ip
    private var deviceIpAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_complete_guide_to_config)
        // With no extra this stays null: no search is started in onResume, and skip passes null to
        // DeviceManager.getDevice.
        serialNumber = intent.getStringExtra("KEY_SERIAL")
        findViewById<TitleBar>(R.id.title_bar).apply {
            initTitleBar()
            addSubButton(getString(R.string.skip), View.OnClickListener { onSkipClick() })
        }
        // Needed for the Wi-Fi name, which is filled in once the permission is granted; on recent
        // Android versions reading the SSID requires location permission.
        checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onDestroy() {
        Sadp.getInstance().SADP_Clearup()
        Sadp.getInstance().SADP_Stop()
        super.onDestroy()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // Written even while the row is hidden, so the name is current when a later state shows
        // it.
        findViewById<TextView>(R.id.tv_guide_wifi_name)?.text = CurrentWifiUtils.getWifiName()
    }

    /**
     * Resume时进行SADP搜索
     */
    override fun onResume() {
        super.onResume()
        // Either check failing shows the not-on-Wi-Fi state and starts no search.
        if (!NetworkManager.getInstance().isWifiNetwork || !NetworkManager.getInstance().isNetworkAvailable) {
            refreshGuideStatus(STATE_NOT_IN_WIFI)
        } else {
            refreshGuideStatus(STATE_SEARCHING)
            // Restarts on each resume because onStop stops the search, so coming back from Wi-Fi
            // settings searches again.
            serialNumber?.let {
                SadpSearchHelper.startSearch(it, object : SearchedListener {
                    override fun onNoDeviceSearched() {
                        refreshGuideStatus(STATE_NO_DEVICE)
                    }

                    override fun onDeviceSearched(deviceInfo: SadpDeviceInfo) {
                        // Stored for onGotoConfigClick, which does nothing until this is set.
                        deviceIpAddress = deviceInfo.ipV4Address
                        refreshGuideStatus(STATE_DEVICE_EXIST)
                    }
                }, 90L)
            }
        }
    }

    override fun onStop() {
        SadpSearchHelper.stopSearch()
        super.onStop()
    }

    /**
     * 点击跳过时处理跳转
     */
    private fun onSkipClick() {
        // A device missing from local storage sends the user to the account page; otherwise the
        // add-complete flow continues from the config-guide step.
        val device = DeviceManager.getDevice(serialNumber).local()
        if(device == null) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.openAccountPage(this, true)
        } else {
            CompleteProcessController.continueAfterComplete(CompleteProcessController.SimpleSetItem.DEVICE_CONFIG_GUIDE, this, device, 1)
        }
    }

    /**
     * 根据不同状态变更UI
     * @param state 当前状态
     */
    private fun refreshGuideStatus(state: Int) {
        // Each branch sets the status text, the title, the visibility of the Wi-Fi rows and the
        // button. Setting a new click listener replaces the old one, so only the latest state's
        // handler runs. Values outside the four constants change nothing.
        if(state == STATE_NO_DEVICE) {
            findViewById<TextView>(R.id.tv_search_status)?.setText(R.string.not_search_devcie)
            findViewById<TextView>(R.id.tv_guide_title)?.setText(R.string.phone_device_same_wifi)
            findViewById<TextView>(R.id.tv_guide_wifi_title)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_guide_wifi_name)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_guide_wifi_name)?.text = CurrentWifiUtils.getWifiName()
            findViewById<Button>(R.id.bt_guide_operate)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_guide_operate)?.setText(R.string.add_go_link)
            findViewById<Button>(R.id.bt_guide_operate)?.setOnClickListener { onSameWifiButtonClick() }
        } else if(state == STATE_NOT_IN_WIFI) {
            findViewById<TextView>(R.id.tv_search_status)?.setText(R.string.phone_not_linked_wifi)
            findViewById<TextView>(R.id.tv_guide_title)?.setText(R.string.please_link_wifi)
            findViewById<TextView>(R.id.tv_guide_wifi_title)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_guide_wifi_name)?.visibility = View.GONE
            findViewById<Button>(R.id.bt_guide_operate)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_guide_operate)?.setText(R.string.hc_add_auto_wifi_dialog_btn_wifi)
            findViewById<Button>(R.id.bt_guide_operate)?.setOnClickListener { onNotLinkedButtonClick() }
        } else if(state == STATE_SEARCHING) {
            findViewById<TextView>(R.id.tv_search_status)?.setText(R.string.searching)
            findViewById<TextView>(R.id.tv_guide_title)?.setText(R.string.phone_device_same_wifi)
            findViewById<TextView>(R.id.tv_guide_wifi_title)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_guide_wifi_name)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_guide_wifi_name)?.text = CurrentWifiUtils.getWifiName()
            // While searching there is no action to offer, so the button is hidden.
            findViewById<Button>(R.id.bt_guide_operate)?.visibility = View.GONE
        } else if(state == STATE_DEVICE_EXIST) {
            findViewById<TextView>(R.id.tv_search_status)?.setText(R.string.please_finish_guide_config)
            findViewById<TextView>(R.id.tv_guide_title)?.setText(R.string.finish_config_hint)
            findViewById<TextView>(R.id.tv_guide_wifi_title)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_guide_wifi_name)?.visibility = View.GONE
            findViewById<Button>(R.id.bt_guide_operate)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_guide_operate)?.setText(R.string.goto_config)
            findViewById<Button>(R.id.bt_guide_operate)?.setOnClickListener { onGotoConfigClick() }
        }
    }

    /**
     * 前往配置页面
     */
    private fun onGotoConfigClick() {
        // Returns without action if no device has been found yet.
        val addr = deviceIpAddress ?: return
        ARouter.getInstance().navigation(ActivityUtilsService::class.java).openAccountPage(this, true)
        // The browser launch is delayed 300 ms after the account page opens and runs on the main
        // thread; the subscription is handed to addDisposable.
        addDisposable(Observable.just(true)
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribeOn(IoScheduler.IO)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                {
                    // Plain HTTP on the default port of the found IPv4 address.
                    val url = "http://$addr"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
            )
        )
    }

    /**
     * Same target as onSameWifiButtonClick; both states send the user to the system Wi-Fi
     * settings.
     */
    private fun onNotLinkedButtonClick() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun onSameWifiButtonClick() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * The values are distinct powers of two but are only ever compared for equality, never
     * combined as flags.
     */
    companion object {
        private const val STATE_NO_DEVICE = 4
        private const val STATE_NOT_IN_WIFI = 8
        private const val STATE_SEARCHING = 2
        private const val STATE_DEVICE_EXIST = 16
    }
}
