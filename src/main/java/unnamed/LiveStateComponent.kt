package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.component.record.page.MainRecordFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * Record: its button on the fixed bar starts recording the selected window, and stops it when
 * tapped again; the button shows selected while recording.
 */
class LiveStateComponent(fragment: PlayFragment) : RecordComponent(fragment), ModelProvider {

    private val button = object : ComponentButton(this, "main_live_record", 2, R.drawable.ic_opt_record, R.string.fixed_button_record) {
        override fun isSelected(): Boolean = (currentController as RecordController?)?.recording == true

        override fun performClick() {
            val recorder = currentController as RecordController? ?: return
            if (recorder.recording) {
                recorder.stopRecord(true)
            } else {
                recorder.startRecord()
            }
        }
    }

    override fun getModel(): FixedButton = button

    override fun createPortraitUi(): PlayPageUi = MainRecordFragment()

    override fun createLandscapeUi(): PlayPageUi = MainRecordFragment()

    override fun getPortraitAutoHideDelay(): Int = 3

    override fun getLandscapeAutoHideDelay(): Int = 3

    /** The controller opens the record page with the recording's cover and file once it is saved. */
    override fun createComponentController(playController: PlayController, isCrossDayPlay: Boolean): ComponentController =
        CapturePlayComponent(playController)

    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController? =
        super.createController(playController, isLocal)?.also {
            it.addCallback(object : RecordCallback {
                override fun onRecordStarted() = button.refresh()

                override fun onRecordStopped() = button.refresh()
            })
        }
}
