/*
 * Lets the user choose how a wireless device joins the network (AP mode, one-key smart config or
 * wired) and starts the matching flow. The shared AddConfigManager carries the device type and the
 * chosen network config type between screens. onCreate reads the device type from it. If AP_MODE
 * or SMART_CONFIG is already stored, that flow starts at once and this screen finishes. Otherwise
 * onCreate wires the option buttons and builds a help popup. Taps go through onClick into
 * launchConfigType, which writes the choice back before starting the next screen; both back paths
 * clear netConfigType.
 */
package com.hikvision.hikconnect.add.choose

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.netconnect.WiredConnectConfirmActivity
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.sdk.widget.GifView
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.ys.yslog.YsLog
import unnamed.AddConfigManager
import unnamed.ApConfigLauncher
import unnamed.AppUtils
import unnamed.R

class WirelessDeviceConfigTypeChooseActivity : BaseActivity(), View.OnClickListener {
    /**
     * 添加的设备类型
     */
    lateinit var addDeviceType: AddDeviceType

    /**
     * Help popup, created only on the choice branch of onCreate. It stays null when onCreate jumps
     * straight into a flow, which is why every use goes through ?.
     */
    var popupWindow: PopupWindow? = null

    /**
     * 恢复(activity)窗口透明度
     */
    private fun restoreWindowAlpha() {
        // Undoes the help button's dimming: alpha goes back to 1.0 and the dim-behind flag is
        // cleared. The attributes object is assigned back to the window at the end, because edits
        // to it take effect only when set on the window again.
        val lp = this@WirelessDeviceConfigTypeChooseActivity.window?.attributes
        lp?.alpha = 1.0f
        this@WirelessDeviceConfigTypeChooseActivity.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this@WirelessDeviceConfigTypeChooseActivity.window?.attributes = lp
    }


    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setPortraitOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wireless_config_type_choose_v2)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        // The title bar back button goes through onBackClicked, so it clears netConfigType the
        // same way the system back key does.
        titleBar.setButton(
            titleBar.backButton,
            0,
            View.OnClickListener { v ->  onBackClicked(v) }
        )
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_select_connect_type_title)
        // Must run before any launchConfigType call, because that method copies addDeviceType back
        // into AddConfigManager; reading this lateinit earlier would throw.
        addDeviceType = AddConfigManager.getInstance().addDeviceType

        // A config type already stored by an earlier step skips the choice UI. For example, with
        // AP_MODE stored, the AP flow is launched and finish() removes this screen from the back
        // stack at once.
        if (AddConfigManager.getInstance().netConfigType === NetConfigType.AP_MODE) { //AP模式
            launchConfigType(NetConfigType.AP_MODE)
            finish()
        } else if (AddConfigManager.getInstance().netConfigType === NetConfigType.SMART_CONFIG) { //一键添加
            launchConfigType(NetConfigType.SMART_CONFIG)
            finish()
        } else {
            val supportConfigType = addDeviceType.netConfigTypes
            val clickListener = this@WirelessDeviceConfigTypeChooseActivity
            // Inflated with a null parent, which is what the InflateParams suppression on onCreate
            // covers; the popup's size comes from the PopupWindow constructor below.
            val inflate = layoutInflater.inflate(R.layout.layout_link_device_pop, null) as ViewGroup
            findViewById<GifView>(R.id.ap_gif_iv).setMovieResource(R.raw.blue_light_quick)
            inflate.findViewById<GifView>(R.id.smart_gif_iv).setMovieResource(R.raw.blue_red_light)
            inflate.findViewById<GifView>(R.id.old_smart_gif_iv).setMovieResource(R.raw.blue_light_slow)
            // The popup's go button and the page's go_link_btn share one onClick branch, so that
            // branch dismisses the popup before smart config starts.
            inflate.findViewById<AppCompatButton>(R.id.pop_go_link_btn).setOnClickListener(clickListener)
            inflate.findViewById<AppCompatImageView>(R.id.pop_close_btn).setOnClickListener(clickListener)
            findViewById<AppCompatButton>(R.id.ap_layout).setOnClickListener(clickListener)
            findViewById<BottomLineTextView>(R.id.wired_connection).setOnClickListener(clickListener)
            findViewById<BottomLineTextView>(R.id.go_link_btn).setOnClickListener(clickListener)
            findViewById<AppCompatImageView>(R.id.help_btn).setOnClickListener(clickListener)
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; true makes the popup
            // focusable, so it takes touches and the back key while it is shown.
            this@WirelessDeviceConfigTypeChooseActivity.popupWindow = PopupWindow(inflate, -1, -2, true)
            popupWindow?.isOutsideTouchable = false
            // Closing the popup any way (close button, go button, back key, onDestroy) runs this
            // listener, so the dimming set by the help button is undone.
            popupWindow?.setOnDismissListener { restoreWindowAlpha() }

        }


    }

    /**
     * Clearing netConfigType matters because onCreate uses a stored value to launch a flow
     * automatically; a stale value would make the next visit skip past the choices.
     */
    private fun onBackClicked(view: View?) {
        AddConfigManager.getInstance().netConfigType = null
        this.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AddConfigManager.getInstance().netConfigType = null
        this.finish()
    }

    /**
     * Dismisses the popup if it is still showing, so it does not outlive the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        popupWindow?.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ap_layout->{ // AP模式
                launchConfigType(NetConfigType.AP_MODE)
                // The button event is logged only when the purpose is DEVICE_ADD, so
                // reconfiguration or tool flows passing through here send none; each of the three
                // options logs its own event id.
                if (AddConfigManager.getInstance().netConfigPurpose == NetConfigPurpose.DEVICE_ADD) { // add 页面

                    YsLog.log(
                        AppBtnEvent(
                            190048,
                            DeviceAddEventExtraInfo(
                                AddConfigManager.getInstance().getDeviceId(),
                                AddConfigManager.getInstance().deviceModel
                            ).toString()
                        )
                    )
                }
            }
            R.id.wired_connection->{ // 有线连接
                launchConfigType(NetConfigType.LINE_CONNECT)
                if (AddConfigManager.getInstance().netConfigPurpose == NetConfigPurpose.DEVICE_ADD) { // add 页面

                    YsLog.log(
                        AppBtnEvent(
                        190050,
                        DeviceAddEventExtraInfo(
                            AddConfigManager.getInstance().getDeviceId(),
                            AddConfigManager.getInstance().deviceModel
                        ).toString())
                    )
                }
            }
            R.id.go_link_btn, R.id.pop_go_link_btn->{ //一键添加
                // Dismissing first runs restoreWindowAlpha. When the tap came from the page button
                // with no popup open, dismiss on a hidden popup does nothing.
                this.popupWindow?.dismiss()
                launchConfigType(NetConfigType.SMART_CONFIG)
                if (AddConfigManager.getInstance().netConfigPurpose == NetConfigPurpose.DEVICE_ADD) { // add 页面

                    YsLog.log(
                        AppBtnEvent(
                            190049,
                                DeviceAddEventExtraInfo(
                                AddConfigManager.getInstance().getDeviceId(),
                                AddConfigManager.getInstance().deviceModel
                            ).toString()
                        )
                    )
                }

            }
            R.id.help_btn->{
                // Dims the activity to 60% opacity and adds flag 2, which is FLAG_DIM_BEHIND, the
                // same flag restoreWindowAlpha clears when the popup closes.
                val attributes = this@WirelessDeviceConfigTypeChooseActivity.window?.attributes
                attributes?.alpha = 0.6f
                this@WirelessDeviceConfigTypeChooseActivity.window?.addFlags(2)
                this@WirelessDeviceConfigTypeChooseActivity.window?.attributes = attributes
                this@WirelessDeviceConfigTypeChooseActivity.popupWindow?.let {
                    val toPopupWindow = findViewById<ConstraintLayout>(R.id.main_layout)
                    // The popup is shown only once the anchor view has both window tokens, because
                    // showing against an unattached view fails. Gravity 80 is BOTTOM, so with zero
                    // offsets the popup sits on the bottom edge.
                    if (toPopupWindow?.windowToken != null && toPopupWindow.applicationWindowToken != null) {
                        it.showAtLocation(toPopupWindow, 80, 0, 0)
                    }
                }
            }
            R.id.pop_close_btn->{
                popupWindow?.dismiss()
            }

        }
    }

    /**
     * 跳转到不同的配网模式
     * @param netConfigType NetConfigType
     */
    fun launchConfigType(netConfigType: NetConfigType) {
        // Stores the device type and the chosen config type in the shared manager before
        // navigating; the AP branch below reads its values back from there.
        AddConfigManager.getInstance().let {
            it.addDeviceType = addDeviceType
            it.netConfigType = netConfigType
        }
        when (netConfigType) {

            NetConfigType.LINE_CONNECT -> { // 有线配网
                AddConfigManager.getInstance().netConfigType = NetConfigType.LINE_CONNECT
                intent = Intent(
                    this@WirelessDeviceConfigTypeChooseActivity,
                    WiredConnectConfirmActivity::class.java
                )
                // With CLEAR_TOP, if WiredConnectConfirmActivity is already in the task, the
                // screens above it close and the existing instance comes forward instead of a
                // second one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this@WirelessDeviceConfigTypeChooseActivity.startActivity(intent)
            }
            NetConfigType.SMART_CONFIG -> { //一键添加
                intent2activity(AutoWifiNetConfigActivity::class.java)
            }
            NetConfigType.AP_MODE -> { //AP模式
                // Fills the AP config from the shared manager: device id, purpose and verification
                // code, plus 5 GHz and wired support from the device type, a fixed IP and the AP
                // type constant. SMB_IPC devices also get masterSlave set to true.
                val builder = ApConfigInfo.Builder().apply {
                    deviceId(AddConfigManager.getInstance().getDeviceId())
                    netConfigPurpose(AddConfigManager.getInstance().netConfigPurpose)
                    veriCode(AddConfigManager.getInstance().getVeriCode())
                    info.is5GSupport = AddConfigManager.getInstance().addDeviceType.isSupport5GWiFi
                    info.isLineSupport = AddConfigManager.getInstance().addDeviceType.isSupportLineConnect
                    fixedIp(FIXED_IP.WIRELESS_IPC_HC)
                    apType(AP_TYPE.HIK_PRIVATE_ISAPI)
                    info.deviceModel = AddConfigManager.getInstance().deviceModel
                    if (AddConfigManager.getInstance().addDeviceType == AddDeviceType.SMB_IPC) {
                        info.masterSlave = true
                    }
                }
                ApConfigLauncher.launch(this, builder.info)
            }
            else -> {
            }
        }
    }

}
