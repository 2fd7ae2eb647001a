package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.playui.base.component.base.PlayPresenter

/**
 * A component's buttons on the older live page's operation bar given by count, the older core's
 * form of [PlayPresenter] (the door lock's two, [LockButtonController]): each is made, shown and
 * tapped with the selected window's camera as a [DeviceCameraInfo], and takes the id its layout
 * gives it.
 */
abstract class ButtonControllerBase(private val playComponent: PlayComponent) : PlayPresenter<View> {
    private val buttons = HashMap<Int, View>()

    abstract fun getButtonCount(): Int
    abstract fun createButton(context: Context, type: Int): View?
    abstract fun getButtonLayoutRes(type: Int): Int
    abstract fun onButtonClick(type: Int, button: View, cameraController: DeviceCameraInfo)
    abstract fun updateButtonVisibility(type: Int, button: View, cameraController: DeviceCameraInfo?)

    override val viewCount: Int get() = getButtonCount()

    override fun createView(context: Context, leftViewFlag: Int): View =
        createButton(context, leftViewFlag)!!.also { buttons[leftViewFlag] = it }

    override fun getOperationId(position: Int): Int = getButtonLayoutRes(position)

    override fun onClick(position: Int, view: View, item: DeviceCameraItem?) {
        item?.let { onButtonClick(position, view, DeviceCameraInfo.of(it.deviceInfo, it.cameraInfo)) }
    }

    override fun bindViews() {
        val camera = playComponent.selectedCamera?.let { DeviceCameraInfo.of(it.deviceInfo, it.cameraInfo) }
        buttons.forEach { (type, button) -> updateButtonVisibility(type, button, camera) }
    }
}

/** A window's door lock, under the name the older live page's lock buttons give it. */
typealias LockController = DoorUnlockPresenter
