package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.main.component.title.widget.LiveMoreMode

/**
 * A live page's "more" menu: one row per mode the page offers (playback, share and device settings
 * when their flags allow them, change channel, switch account); a tapped row closes the menu and
 * is handed to [onModeSelected] with the page's activity. [showNotify] marks the settings row.
 */
open class LiveMoreDialog(
    private val activity: Activity,
    playbackEnabled: Boolean,
    shareEnabled: Boolean,
    settingEnabled: Boolean,
    showNotify: Boolean,
    private val onModeSelected: (Activity, LiveMoreMode) -> Unit
) : Dialog(activity) {

    init {
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        fun row(mode: LiveMoreMode, text: Int, enabled: Boolean, mark: Boolean = false) {
            if (!enabled) return
            rows.addView(TextView(activity).apply {
                tag = mode
                this.text = activity.getString(text) + if (mark) " \u2022" else ""
                gravity = Gravity.CENTER_VERTICAL
                minHeight = (48 * activity.resources.displayMetrics.density).toInt()
                setPadding(minHeight / 3, 0, minHeight / 3, 0)
                setOnClickListener {
                    dismiss()
                    onModeSelected(activity, mode)
                }
            })
        }
        row(LiveMoreMode.LIVE_PLAYBACK, R.string.vis_more_playback, playbackEnabled)
        row(LiveMoreMode.SHARE_DEVICE, R.string.vis_more_share, shareEnabled)
        row(LiveMoreMode.DEVICE_SETTING, R.string.vis_more_device_setting, settingEnabled, showNotify)
        row(LiveMoreMode.CHANGCE_CHANNEL, R.string.vis_more_change_channel, true)
        row(LiveMoreMode.SWITCH_ACCOUNT, R.string.vis_more_switch_account, true)
        setContentView(rows)
    }
}
