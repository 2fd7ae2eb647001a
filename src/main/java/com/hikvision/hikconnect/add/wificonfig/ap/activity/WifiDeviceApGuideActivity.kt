/*
 * Shows a hotspot guide built from the current device type's isapiApGuideRes. When done is
 * pressed, it returns RESULT_OK to the activity that started it for a result.
 */
package com.hikvision.hikconnect.add.wificonfig.ap.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.AddConfigManager
import unnamed.R

class WifiDeviceApGuideActivity : com.hikvision.hikconnect.base.frame.BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_device_ap_guide)
        findViewById<TitleBar>(R.id.title_bar).addLeftButton(findViewById<TitleBar>(R.id.title_bar).backDrawable, 0, View.OnClickListener(this::onBackClicked))
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_open_device_wifi)

        val addDeviceType = AddConfigManager.getInstance().addDeviceType

        // If isapiApGuideRes or one of its fields is null, the layout's own image or tip stays.
        addDeviceType.isapiApGuideRes?.openApImg?.let {
            findViewById<ImageView>(R.id.add_device_iv).setImageResource(it)
        }

        addDeviceType.isapiApGuideRes?.openApHint?.let {
            findViewById<TextView>(R.id.open_wifi_tips).setText(it)
        }


        findViewById<TextView>(R.id.device_general_name).setText(addDeviceType.deviceTypeName)

        findViewById<Button>(R.id.next_btn).setOnClickListener(this::onDoneClicked)
    }

    /**
     * Going back sets no result, so the caller gets the Android default of RESULT_CANCELED.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onDoneClicked(view: View) {
        // The result is set before finish so that it reaches the caller.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
