package com.hikvision.hikconnect.axiom2.extdev

import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The onCreate that the plain peripheral settings pages share: their layout, the type as title, a
 * back button, the device's name and serial.
 */
fun BaseActivity.showExtDevSettingPage(type: ExtDevType, name: String?, serial: String? = null) {
    setContentView(R.layout.activity_ext_dev_setting_axiom2_component)
    findViewById<TitleBar>(R.id.title_bar).setTitle(type.nameResId)
    findViewById<TitleBar>(R.id.title_bar).addBackButton()
    findViewById<TextView>(R.id.tv_name).text = name
    findViewById<TextView>(R.id.tv_serial).text = serial
}
