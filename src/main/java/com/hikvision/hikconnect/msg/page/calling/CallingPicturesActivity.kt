/*
 * Shows the pictures of one call's alarms under a titled bar with a back button. The alarms come
 * parcelled in EXTRA_ALARM_LIST, and PasswordController lays out the pictures and binds them once
 * it is in the layout.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.os.Bundle
import android.widget.LinearLayout
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import unnamed.PasswordController
import unnamed.R

/**
 * A call's pictures (PasswordController), the call's alarms coming in EXTRA_ALARM_LIST as the
 * call's playback takes them. It is started by class name.
 */
class CallingPicturesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the page still opens with no pictures.
        val alarms = intent.getParcelableArrayListExtra<AlarmLogInfoEx>(EXTRA_ALARM_LIST).orEmpty()
        val pictures = PasswordController(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TitleBar(this@CallingPicturesActivity).apply {
                setTitle(R.string.calling_pictures_title)
                addBackButton()
            })
            addView(pictures)
        })
        // Runs after setContentView, so the controller is already in the page's layout when it
        // binds.
        pictures.bindCalling(this, alarms)
    }

    companion object {
        /**
         * Starters must put the alarm list under this exact key, or the page shows nothing.
         */
        const val EXTRA_ALARM_LIST = "com.hikvision.hikconnect.EXTRA_ALARM_LIST"
    }
}
