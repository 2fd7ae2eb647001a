/*
 * Shows a per-window noise-cancelling image button and assigns itself as the controller. Every
 * presenter callback (level change, loading, error) only calls refreshAll, so the button's look is
 * always worked out again in bindView. That comes from the presenter's isSupported result and its
 * current level. Clicks pass the camera straight to the component's onNoiseCancellingClick.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel

class NoiseCancellingButton(private val noiseComponent: OrientationController) : AbstractCaptureButtonPage<View>(noiseComponent), NoiseCancellingView {

    init {
        controller = this
    }

    override fun setNoiseCancellingLevel(level: NoiseCancellingLevel) {
        refreshAll()
    }

    override fun showLoading() {
        refreshAll()
    }

    override fun hideLoading() {
        refreshAll()
    }

    override fun showError() {
        refreshAll()
    }

    override fun getOperationId(windowIndex: Int): Int =
        R.id.main_noise_cancelling_operation_id

    override fun onClick(windowIndex: Int, view: View, cameraInfo: DeviceCameraItem?) {
        noiseComponent.onNoiseCancellingClick(cameraInfo)
    }

    override fun inflateView(context: Context, windowIndex: Int): View {
        return ImageButton(context).also {
            it.setImageResource(unnamed.R.drawable.play_noise_cancelling_default_selector)
        }
    }

    override fun bindView(windowIndex: Int, view: View, cameraInfo: DeviceCameraItem?, windowMode: WindowMode) {
        val button = view as ImageButton
        // Hidden only when isDeviceAdd is true. Otherwise the button is visible, and it is
        // disabled when the camera is null or the presenter is null or unsupported.
        if (cameraInfo?.isDeviceAdd == true) {
            button.visibility = View.GONE
        } else {
            val enabled = cameraInfo != null && noiseComponent.presenter?.isSupported() == true
            button.isEnabled = enabled
            button.visibility = View.VISIBLE
            if (enabled) {
                // A null presenter or a null level falls back to the icon of
                // NoiseCancellingLevel.ONE.
                val level = (noiseComponent.presenter as NoiseCancellingComponent?)?.level
                button.setImageResource((level ?: NoiseCancellingLevel.ONE).resource)
            } else {
                button.setImageResource(unnamed.R.drawable.play_noise_cancelling_default_selector)
            }
        }
    }

}
