package com.hikvision.hikconnect.share

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import unnamed.R
import unnamed.ViewIds2

/**
 * The devices that other accounts shared with this one, by name. The home page's share notice
 * and the share push open it.
 */
class ShareReceiveListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_receive_list_page)
        val titleBar = findViewById<TitleBar>(ViewIds2.title_bar)
        titleBar.setTitle(R.string.message_device_from_shared)
        titleBar.addBackButton()
        val names = DeviceManager.getDevice().filter { it.isShared }.map { it.deviceInfo.name ?: it.deviceSerial }
        findViewById<ListView>(R.id.share_receive_lv).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
    }
}
