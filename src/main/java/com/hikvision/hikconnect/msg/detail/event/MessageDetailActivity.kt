package com.hikvision.hikconnect.msg.detail.event

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import unnamed.AlarmSettingView

/**
 * One alarm's detail on a page of its own, under a title bar naming the alarm (pictures, type,
 * time, live view / playback buttons): the alarm comes in the EXTRA_ALARM extra. Pages the detail opens may close it when done. An
 * alarm from a push comes with its source (EXTRA_FLAG: 2 pushed in the foreground, 3 in the
 * background; 1, a list's row, by default) and whether it is a panel's (EXTRA_PYRO_MESSAGE), which
 * the detail keeps on the phone once seen.
 */
class MessageDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val alarm: AlarmLogInfoEx = intent.getParcelableExtra(EXTRA_ALARM) ?: return finish()
        alarm.isOpen = true
        val detail = AlarmSettingView(this)
        val titleBar = TitleBar(this)
        titleBar.addBackButton()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(ScrollView(this@MessageDetailActivity).apply { addView(detail) })
        })
        detail.bindAlarm(this, alarm, intent.getIntExtra(EXTRA_FLAG, 1), intent.getBooleanExtra(EXTRA_PYRO_MESSAGE, false), true)
        // The page's title names the alarm; the arrow that folds a list's row has nothing to fold here.
        titleBar.setTitle(detail.messageTypeText.text)
        detail.eventArrowUp.visibility = View.GONE
    }

    companion object {
        const val EXTRA_ALARM = "com.hikvision.hikconnect.EXTRA_ALARM"
        const val EXTRA_FLAG = "com.hikvision.hikconnect.EXTRA_FLAG"
        const val EXTRA_PYRO_MESSAGE = "com.hikvision.hikconnect.pyro_message"
    }
}
