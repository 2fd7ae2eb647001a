/*
 * Shows the wired-connection preparation screen, fixed to portrait with a back button and a
 * line-connect title, and opens SmartAddCameraActivity when the next button is pressed.
 */
package com.hikvision.hikconnect.add.w2s

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.AppUtils
import unnamed.R

class W2sLinePrepareActivity : com.hikvision.hikconnect.sdk.app.BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate, so the base activity is created already locked
        // to portrait.
        AppUtils.setPortraitOrientation(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.w2s_line_prepare_activity)

        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.auto_wifi_line_connect)
        // 初始化数据
        findViewById<TextView>(R.id.w2s_introduce2_tv).text = getString(R.string.w2s_introduce_step_2, 6)

        // The activity is its own click listener, and onClick dispatches on the view id.
        findViewById<Button>(R.id.next_btn).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.next_btn -> {
                intent2activity(SmartAddCameraActivity::class.java)
            }
        }
    }
}
