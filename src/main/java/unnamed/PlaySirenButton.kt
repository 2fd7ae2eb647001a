/*
 * Shows a siren toggle on the play page and keeps its look in step with a siren presenter.
 * bindView shows the button only for cameras that support the alarm siren, disables it when the
 * camera is offline, and otherwise applies enabled and sirenOn. A click asks the current
 * controller to switch to the opposite of sirenOn. setFlags and setSirenState store new state and
 * set skipNextUpdate, so the rebind they start does not query the device. Other rebinds, such as a
 * play status change, query the siren status again.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.source.PlaySource

class PlaySirenButton(val playView: PlayComponent) : BasePlayView<View>(playView), SirenButtonListener,
    PlayComponent.SourceChangeListener {
    var enabled = false
    private var sirenOn = false
    var skipNextUpdate = false

    init {
        setController(this)
    }

    override fun onPlayStatusChanged() {
        super.onPlayStatusChanged()
        this.bindViews()
    }

    override fun getViewId(position: Int): Int {
        return R.id.main_live_alarm_sire_operation_id
    }

    /**
     * A null controller makes the click do nothing.
     */
    override fun onItemClick(
        position: Int,
        view: View,
        selectedCamera: DeviceCameraItem?,
    ) {
        (playView.currentController as SirenPresenter?)?.switchSiren(!sirenOn)
    }

    override fun setFlags(enabled: Boolean, sirenOn: Boolean) {
        this.enabled = enabled
        this.sirenOn = sirenOn
        skipNextUpdate = true
        this.bindViews()
    }

    override fun setSirenState(sirenOn: Boolean) {
        this.sirenOn = sirenOn
        skipNextUpdate = true
        this.bindViews()
    }

    override fun inflateView(context: Context, position: Int): View {
        return ImageButton(context).apply { setImageResource(R.drawable.alarm_siren_selector) }.apply {
            setBackgroundDrawable(null)
        }
    }

    override fun bindView(
        position: Int,
        view: View,
        selectedCamera: DeviceCameraItem?,
        windowMode: WindowMode,
    ) {
        val ib = (view as ImageButton)
        if (selectedCamera?.supportsAlarmSiren() == true) {
            ib.visibility = View.VISIBLE
            // An offline camera keeps its last activated state; only the enabled state is forced
            // off.
            if (!selectedCamera.isOnline) {
                ib.isEnabled = false
            } else {
                ib.isEnabled = enabled
                ib.isActivated = sirenOn
            }
            // A state update that was just pushed needs no new query
            if (!skipNextUpdate) {
                (playView.currentController as SirenPresenter?)?.querySirenStatus(selectedCamera.deviceInfo?.deviceSerial)
            } else {
                // Clearing the flag limits the skip to a single bind.
                skipNextUpdate = false
            }
        } else {
            ib.visibility = View.GONE
        }
    }

    /**
     * The source and state callbacks have no effect on this button.
     */
    override fun onSourceSelected(source: PlaySource) {}

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {}

    override fun onEnabledChanged(enabled: Boolean) {}

    override fun onStateChanged(playing: Boolean, voiceOn: Boolean) {}
}
