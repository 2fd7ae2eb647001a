package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * The record button of the record component's button page: a tap starts recording the selected
 * window, the next tap stops and saves it; it shows selected while the window records and can act
 * only while the window plays.
 */
class RecordSharePresenter(private val recordComponent: RecordComponent) : BasePlayViewFactory<View>(recordComponent), RecordCallback {

    private val recordController: RecordController?
        get() = recordComponent.currentController as? RecordController

    init {
        setController(this)
    }

    override fun createPlayView(context: Context, index: Int): View = ImageButton(context).apply {
        id = R.id.record_btn
        setImageResource(R.drawable.ic_opt_record)
        setOnClickListener {
            recordController?.let { if (it.isRecording) it.stopRecord() else it.startRecord() }
            bindAllViews()
        }
    }

    override fun bindPlayView(index: Int, view: View, playSource: PlaybackDateRangeSource?, windowMode: WindowMode) {
        view.isSelected = recordController?.isRecording == true
        view.isEnabled = recordController?.isEnabled() == true
    }

    /** Another window selected: the button shows that window's recording. */
    override fun onControllerChanged(oldController: PlayController3?, newController: PlayController3?) {
        super.onControllerChanged(oldController, newController)
        bindAllViews()
    }

    override fun onRecordStarted() = bindAllViews()

    override fun onRecordStopped() = bindAllViews()

    override fun onPlaySuccess() = bindAllViews()

    override fun onPlayStopped() = bindAllViews()
}
