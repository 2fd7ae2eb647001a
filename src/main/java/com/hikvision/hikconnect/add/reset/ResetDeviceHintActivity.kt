/*
 * Reads the device being added from the AddConfigManager singleton and shows its serial. It then
 * inserts a reset block into the simple page. The block's button builds an ApConfigInfo from that
 * same manager state and hands it to ApConfigLauncher, so the manager must already hold the device
 * when the page opens.
 */
package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.ys.pub.ap.AP_TYPE
import unnamed.AddConfigManager
import unnamed.ApConfigLauncher

/**
 * Asks the user to reset the device before it is added again (the hotspot types the hotspot page sends here), then
 * goes on to its Wi-Fi set-up as that page's next button does.
 */
class ResetDeviceHintActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_reset_device_hint)
            addBackButton()
        }
        val manager = AddConfigManager.getInstance()
        findViewById<TextView>(R.id.page_tip).text = manager.deviceSerial
        // Inflated without a parent, the block gets its layout params from the container on
        // addView.
        val reset = layoutInflater.inflate(R.layout.hc_add_reset_simple, null)
        (findViewById<View>(R.id.page_list).parent as ViewGroup).addView(reset, 2)
        reset.findViewById<TextView>(R.id.common_introduce_tv).setText(R.string.hc_add_reset_tip)
        reset.findViewById<View>(R.id.reset_tv).setOnClickListener {
            // The AP type is always HIK_PRIVATE here; the other values are read from the manager
            // at the moment of the click, not when the page opened.
            val builder = ApConfigInfo.Builder().setDeviceId(manager.deviceId).setNetConfigPurpose(manager.netConfigPurpose)
                .setVerifyCode(manager.veriCode).setApType(AP_TYPE.HIK_PRIVATE)
            builder.info.support5GWiFi = manager.addDeviceType.isSupport5GWiFi
            builder.info.supportLineConnect = manager.addDeviceType.isSupportLineConnect
            // Marks the set-up as started from a device add.
            builder.info.fromDeviceAdd = true
            builder.info.deviceModel = manager.deviceModel
            ApConfigLauncher.startApConfig(this, builder.info)
        }
    }
}
