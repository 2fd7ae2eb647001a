package com.hikvision.hikconnect.add.choose

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import unnamed.AddDeviceNavigator

/**
 * Lets the user pick the type of a device the cloud doesn't know yet (one not online): the add
 * flow of that type sets it up.
 */
class SelectDeviceTypeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_choose_device_type)
            addBackButton()
        }
        val types = AddDeviceType.values()
        findViewById<ListView>(R.id.page_list).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, types.map { getString(it.deviceTypeName) })
            setOnItemClickListener { _, _, position, _ ->
                AddDeviceNavigator.navigate(types[position], this@SelectDeviceTypeActivity, null)
            }
        }
    }
}
