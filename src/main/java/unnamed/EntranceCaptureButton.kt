/*
 * Provides the capture button of the entrance view. Showing or hiding refreshes every created view
 * through refreshAll, and updateState shows the button only when camera info exists and the
 * current CaptureComponent can capture. A click asks that current controller to capture.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton

class EntranceCaptureButton(entranceCaptureComponent: EntranceCaptureComponent) : CaptureButtonBase(entranceCaptureComponent),
    EntranceCaptureListener {
    /**
     * The same component passed to the base class, kept here with its concrete type.
     */
    val component: EntranceCaptureComponent = entranceCaptureComponent

    init {
        // Registers this button as its own controller item so it receives capture events.
        setController(this)
    }

    override fun onAttach() {
    }

    override fun onShow() {
        refreshAll()
    }

    override fun onHide() {
        refreshAll()
    }
    override fun getLayoutId(index: Int) = R.id.entrance_capture_btn

    /**
     * With no current controller the click does nothing.
     */
    override fun onClick(index: Int, view: View, deviceCameraInfo: DeviceCameraInfo) {
        val button = view as ImageButton
        //点击抓图
        (this.component.currentController as CaptureComponent?)?.capture()
    }

    override fun onFilePathChanged(filePath: String) {}

    public override fun createView(context: Context, index: Int): View {
        val obtainImageButtonWithBackground = CommonHelpers.newImageButton(context, "context", context)
        obtainImageButtonWithBackground.setImageResource(R.drawable.entrance_capture)
        obtainImageButtonWithBackground.setBackgroundDrawable(null)
        return obtainImageButtonWithBackground
    }

    /**
     * A null camera info always hides the button.
     */
    public override fun updateState(index: Int, view: View, deviceCameraInfo: DeviceCameraInfo?) {
        val button = view as ImageButton
        if (deviceCameraInfo == null) {
            button.visibility = View.GONE
            return
        }
        val captureComponent = this.component.currentController as CaptureComponent?
        button.visibility = if (captureComponent != null && captureComponent.canCapture()) 0 else View.GONE
        // The icon is set again on every update, matching the one createView set.
        button.setImageResource(R.drawable.entrance_capture)
    }
}
