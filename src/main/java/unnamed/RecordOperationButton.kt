package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.util.RotateViewUtil
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog

/**
 * Play page button that starts or stops recording the current video stream.
 */
class RecordOperationButton(private val component: PlayComponent) : AbstractPlayButton(component),
    PlayButtonLifecycle, PlayStateListener {

    override val order: Int = 2

    /** Rotation effect helper. */
    private val rotateViewUtil: RotateViewUtil by lazy {
        RotateViewUtil()
    }

    /** Button view that was last clicked. */
    private var button: View? = null

    /**
     * Holds the record and recording views of a button. When [recording] is set,
     * the views are switched without the rotation animation.
     */
    inner class ButtonViewHolder constructor(
        val recordButton: View,
        val recordingButton: View,
        val recording: Boolean
    )

    init {
        /**
         * Registers this instance, which implements both listener interfaces; their callbacks
         * below reset the button.
         */
        attach(this)
    }

    /**
     * Creates a button view whose states are switched with a rotation animation.
     */
    override fun createRecordButton(context: Context, index: Int): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.record_operation_button, null)
        val recordButton = view.findViewById<View>(R.id.record_button)
        val recordingButton = view.findViewById<View>(R.id.recording_button)
        val holder = ButtonViewHolder(recordButton, recordingButton, false)
        // The holder travels as the view tag. bindButton casts the tag without a check, so every
        // view it binds must come from one of these two factory methods.
        view.tag = holder
        // A fixed 40 by 40 dp square.
        val layoutWidth = Utils.dpToPx(context, 40.0f)
        val layoutHeight = Utils.dpToPx(context, 40.0f)
        val layoutParams = ViewGroup.LayoutParams(layoutWidth, layoutHeight)
        view.layoutParams = layoutParams
        return view as ViewGroup
    }

    /**
     * Creates a button view with a round background whose states are switched without animation.
     */
    override fun createRecordingButton(context: Context): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.record_operation_button, null)
        val recordButton = view.findViewById<View>(R.id.record_button)
        val recordingButton = view.findViewById<View>(R.id.recording_button)
        // Here recording is true, so the flip methods swap visibility on this view instead of
        // rotating it.
        val holder = ButtonViewHolder(recordButton, recordingButton, true)
        view.tag = holder
        val layoutWidth = Utils.dpToPx(context, 40.0f)
        val layoutHeight = Utils.dpToPx(context, 40.0f)
        val layoutParams = ViewGroup.LayoutParams(layoutWidth, layoutHeight)
        view.layoutParams = layoutParams
        view.setBackgroundResource(R.drawable.black_circle_bg_shape)
        return view as ViewGroup
    }

    /**
     * Flips the button view to the 'recording' state, with an animation.
     */
    override fun flipToRecordButton() {
        // Acts only on the view last clicked. Nothing happens before the first click or when that
        // view has no tag.
        if (button?.tag != null) {
            val holder = button?.tag as ButtonViewHolder?
            val recordButton = holder?.recordButton
            val recordingButton = holder?.recordingButton
            if (holder != null && holder.recording) {
                recordButton?.visibility = View.GONE
                recordingButton?.visibility = View.VISIBLE
            } else {
                // Rotates from the record view to the recording view. The flip back in
                // flipButtonState passes the same two views in the reverse order.
                rotateViewUtil.rotate(button, recordButton, recordingButton, 0.0f, 90.0f)
            }
        }
    }

    /**
     * Flips the button view back to the 'record' state, with an animation,
     * or resets the button when [flip] is false.
     */
    override fun flipButtonState(fromId: String, toId: String, flip: Boolean) {
        // When flip is false the views are not touched here; resetButton handles it.
        if (!flip) {
            resetButton()
        } else if (button?.tag != null) {
            val holder = button?.tag as ButtonViewHolder?
            val recordButton = holder?.recordButton
            val recordingButton = holder?.recordingButton
            if (holder != null && holder.recording) {
                recordButton?.visibility = View.VISIBLE
                recordingButton?.visibility = View.GONE
            } else {
                rotateViewUtil.rotate(button, recordingButton, recordButton, 0.0f, 90.0f)
            }
        }
    }

    /**
     * Stops recording when already recording, otherwise starts it.
     */
    override fun onButtonClicked(id: Int, view: View, component: DeviceCameraItem?) {
        val buttonView = view as ViewGroup
        YsLog.log(AppBtnEvent(110007))
        // Kept so that later flip calls know which view to change.
        button = buttonView
        val controller = this@RecordOperationButton.component.currentController
        // With no current controller, a click only logs and stores the view.
        val recorder = controller as RecordController?
        if (recorder?.recording == true) {
            recorder.stopRecord(true)
        } else {
            recorder?.startRecord()
        }
    }

    /**
     * Updates the button view visuals based on the current state.
     */
    override fun bindButton(id: Int, view: View, camera: DeviceCameraItem?, mode: WindowMode, isDisplay: Boolean) {
        val buttonView = view as ViewGroup
        val holder = buttonView.tag as ButtonViewHolder
        // Without a camera everything is disabled and visibility is left as it was.
        if (camera == null) {
            buttonView.isEnabled = false
            holder.recordButton.isEnabled = false
            holder.recordingButton.isEnabled = false
            return
        }
        val controller = component.currentController as RecordController?
        buttonView.isEnabled = controller?.isEnabled() ?: false
        holder.recordButton.isEnabled = controller?.isEnabled() ?: false
        holder.recordingButton.isEnabled = controller?.isEnabled() ?: false
        if (controller?.recording == true) {
            holder.recordButton.visibility = View.GONE
            holder.recordingButton.visibility = View.VISIBLE
        } else {
            holder.recordButton.visibility = View.VISIBLE
            // Clears any leftover flip rotation so the record state is shown at rest.
            holder.recordButton.clearAnimation()
            holder.recordingButton.visibility = View.GONE
            holder.recordingButton.clearAnimation()
        }
    }

    /**
     * Play error, play end and hide all go through the same reset.
     */
    override fun onPlayError() {
        resetButton()
    }

    override fun onPlayEnd() {
        resetButton()
    }

    override fun onHide() {
        resetButton()
    }

    /**
     * Every index shares the same id.
     */
    override fun getButtonId(id: Int): Int = R.id.main_live_record_operation_id
}
