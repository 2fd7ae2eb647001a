/*
 * Drives the live-play mirror button. bindView shows it only for cameras that are not shared, not
 * in device-add state and whose device reports PTZ center mirror support; the presenter's
 * availability decides whether it is enabled. A tap logs the event, shows the presenter's waiting
 * dialog and sends a CENTER flip on a worker thread. Both mirror success and failure refresh all
 * views, and the constructor passes itself to setController.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.ThreadManager

class MirrorButtonController(component: LivePlayComponent) : AbstractCaptureButtonPage(component),
    MirrorActionListener {
    private val livePlayComponent: LivePlayComponent
    init {
        livePlayComponent = component
        setController(this)
    }

    override fun onMirrorSuccess() {
        refreshAll()
    }

    override fun onMirrorFailed() {
        refreshAll()
    }

    override fun getOperationId(position: Int): Int {
        return R.id.main_live_mirror_operation_id
    }

    override fun onItemClick(viewType: Int, itemView: View, cameraInfo: DeviceCameraInfo?) {
        CommonHelpers.logButtonEvent(itemView as ImageButton, "button", 110009)
        // With no presenter, the tap only logs the event.
        val ptzFlipPresenter = livePlayComponent.controller as PtzFlipPresenter?
        if (ptzFlipPresenter != null) {
            ptzFlipPresenter.getView().showWaitingDialog()
            // The flip request runs on a pooled thread, off the UI thread.
            ThreadManager.getInstance().execute(Runnable {
                // 发送镜像请求
                PtzFlipPresenter.sendPtzFlip(ptzFlipPresenter, "CENTER")
            })
        }
    }

    override fun createView(context: Context, viewType: Int): View {
        val imageButton = CommonHelpers.newImageButton(
            context,
            "context",
            context
        )
        imageButton.setImageResource(R.drawable.live_mirror_selector)
        imageButton.setBackgroundDrawable(null)
        return imageButton
    }

    override fun bindView(
        viewType: Int,
        itemView: View,
        cameraInfo: DeviceCameraInfo?,
        windowMode: WindowMode
    ) {
        val imageButton = itemView as ImageButton
        if (cameraInfo != null && !cameraInfo.isDeviceAdd && !cameraInfo.isShared()) {
            val deviceInfoEx = cameraInfo.deviceInfo as DeviceInfoEx
            // Only a support value of 1 shows the button; any other value, such as 0, falls
            // through to GONE.
            if (deviceInfoEx.deviceSupport.getSupportPtzCenterMirror() == 1) {
                // Without a presenter, the button is visible but disabled.
                val ptzFlipPresenter = livePlayComponent.controller as PtzFlipPresenter?
                imageButton.isEnabled = ptzFlipPresenter?.isAvailable() ?: false
                imageButton.visibility = View.VISIBLE
                return
            }
        }
        imageButton.visibility = View.GONE
    }
}
