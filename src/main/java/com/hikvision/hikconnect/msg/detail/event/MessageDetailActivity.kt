package com.hikvision.hikconnect.msg.detail.event

import android.os.Bundle
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import unnamed.AlarmSettingView

/**
 * One alarm's detail on a page of its own (pictures, type, time, live view / playback buttons):
 * the alarm comes in the EXTRA_ALARM extra. Pages the detail opens may close it when done.
 */
class MessageDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val alarm: AlarmLogInfoEx = intent.getParcelableExtra(EXTRA_ALARM) ?: return finish()
        alarm.isOpen = true
        val detail = AlarmSettingView(this)
        setContentView(detail)
        detail.bindAlarm(this, alarm, 1, false, true)
    }

    companion object {
        const val EXTRA_ALARM = "com.hikvision.hikconnect.EXTRA_ALARM"
    }
}
