/*
 * Supplies the supplement-light toggle button for live-play windows. bindView shows, hides or
 * disables it from the camera's supplementLightStatus, and a click asks the device to switch to
 * the opposite state. The request goes through the component's SupplementLightController, which
 * shows the waiting dialog, keeps the subscription and receives the result.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton

import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight

internal class SupplementLightButton2(private val component: LivePlayComponent)
    : AbstractCaptureButtonPage(component), ButtonCallback {

    /**
     * The page acts as its own ButtonCallback.
     */
    init {
        this.setController(this)
    }

    /**
     * Every index maps to the same view id.
     */
    override fun getViewId(index: Int): Int {
        return ViewIds.main_live_supplement_light_operation_id
    }

    override fun onViewClick(index: Int, view: View, cameraWrap: DeviceCameraInfo?) {
        val imageButton = view as ImageButton
        if (cameraWrap != null) {
            // The inverse below asks for 1 only for a known off state, 0; status 1, 2 or null all
            // ask for 0, so a click while unavailable or unknown requests off.
            val lightController = component.controller as SupplementLightController
            // 获取当前状态
            val inverse = if (cameraWrap.cameraInfoEx.supplementLightStatus != null
                    && cameraWrap.cameraInfoEx.supplementLightStatus!! == 0) {
                1
            } else {
                0
            }


            // The request is sent only when the controller's camera has both a serial and a
            // channel number; otherwise the click does nothing and no dialog appears.
            lightController.let { controller ->
                controller.camera?.deviceInfo?.getDeviceSerial()?.let { deviceSerial->
                    controller.camera?.cameraInfo?.getChannelNo()?.let { channelNo ->
                        controller.page.showWaitingDialog()
                        // The dialog is shown before the request. The subscription is handed to
                        // the controller through addDisposable, the work runs on the IO scheduler,
                        // and SupplementLightResultObserver gets the requested state on the main
                        // thread.
                        val supplementLight = SupplementLight()
                        supplementLight.lightStatus = inverse
                        SupplementLightSetRequest(
                            controller.camera?.deviceInfo?.getDeviceSerial(),
                            controller.camera?.cameraInfo?.getChannelNo()!!,
                            supplementLight
                        )
                            .rxGet()
                            .doOnSubscribe { SupplementLightController.addDisposable(controller, it) }
                            .observeOn(MainThreadScheduler.get())
                            .subscribeOn(IoScheduler.io)
                            .subscribe(SupplementLightResultObserver(controller, inverse))
                    }
                }
            }

        }

    }

    override fun createView(context: Context, index: Int): View {
        val imageButton = ImageButton(context)
        imageButton.setImageResource(R.drawable.light_off_selector)
        // With no background, only the drawable's selector states show.
        imageButton.setBackgroundDrawable(null)

        return imageButton
    }



    override fun bindView(position: Int, view: View, cameraWrap: DeviceCameraInfo?, windowMode: WindowMode) {
        val imageButton = view as ImageButton
        // Hidden when there is no camera or the camera lacks supplement-light support.
        if (cameraWrap == null || !cameraWrap.supportsSupplementLight()) {
            imageButton.setVisibility(View.GONE)
        } else {
            if (null == cameraWrap.cameraInfoEx.supplementLightStatus) {
                // 白光等状态未知
                imageButton.setVisibility(View.VISIBLE)
                // An unknown status keeps the button visible but not clickable and resets the
                // controller.
                imageButton.setEnabled(false)

                val controller = component!!.controller as SupplementLightController?
                if (null != controller) {
                    controller.reset()
                }

            } else {
                imageButton.setVisibility(View.VISIBLE)
                // Any status other than 0, 1 or 2 leaves the image and enabled state as they were.
                when (cameraWrap.cameraInfoEx.supplementLightStatus) {
                    2 -> {
                        // 白光等不可用
                        imageButton.setImageResource(R.drawable.light_off_selector)
                        imageButton.setEnabled(false)
                    }
                    0 -> {
                        // 白光等关闭
                        imageButton.setImageResource(R.drawable.light_off_selector)
                        imageButton.setEnabled(true)
                    }
                    1 -> {
                        // 白光等开启
                        imageButton.setImageResource(R.drawable.light_on_selector)
                        imageButton.setEnabled(true)
                    }
                    else -> {}
                }
            }

        }
    }

    override fun onLayoutReset() {
        refreshAll()
    }
}
