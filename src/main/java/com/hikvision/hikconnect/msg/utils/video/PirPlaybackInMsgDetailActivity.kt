package com.hikvision.hikconnect.msg.utils.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.util.AlarmExpandInfoUtils

/**
 * Plays an alarm's linked video clip from its detail: a page under the playback dialog
 * (PirPlaybackFragment, or MultiPirPlaybackFragment for an alarm with two pictures), which closes
 * the page when it goes. The dialog is made by name through the fragment factory, so the page
 * closes at once where the dialog can't be made.
 */
class PirPlaybackInMsgDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        val alarm: AlarmLogInfo = intent.getParcelableExtra(EXTRA_ALARM) ?: return finish()
        val dialogClass = if (AlarmExpandInfoUtils.isMultiImageAlarm(alarm)) MULTI_PLAYBACK else PLAYBACK
        val dialog = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, dialogClass) as DialogFragment
        } catch (e: Exception) {
            return finish()
        }
        dialog.arguments = Bundle().apply { putParcelable("alarm_log_key", alarm) }
        dialog.show(supportFragmentManager, "PirPlayback")
    }

    companion object {
        private const val EXTRA_ALARM = "com.hikvision.hikconnect.EXTRA_ALARM"
        private const val PLAYBACK = "com.hikvision.hikconnect.msg.utils.video.PirPlaybackFragment"
        private const val MULTI_PLAYBACK = "com.hikvision.hikconnect.msg.utils.video.MultiPirPlaybackFragment"

        @JvmStatic
        fun start(context: Context, alarm: AlarmLogInfo) {
            context.startActivity(Intent(context, PirPlaybackInMsgDetailActivity::class.java).putExtra(EXTRA_ALARM, alarm))
        }
    }
}
