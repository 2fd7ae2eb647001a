/*
 * Shows a supplement light toggle on the play view and acts as its own SupplementLightListener,
 * registered through setController in init. bindView maps the camera's supplementLightStatus to
 * the button's icon and enabled state. onClick asks the current SupplementLightController to
 * switch the light. A status change calls refresh() to bind the button again.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode

class SupplementLightButton(private val component: PlayComponent) : BasePlayView<ImageButton>(component), SupplementLightListener {
    init {
        this.setController(this)
    }

    override fun getOperationId(count: Int): Int = R.id.main_live_supplement_light_operation_id

    override fun inflateView(context: Context, count: Int): ImageButton {
        val ib = ImageButton(context)
        ib.setImageResource(R.drawable.light_off_selector)
        ib.setBackgroundDrawable(null)
        return ib
    }

    override fun bindView(count: Int, button: ImageButton, item: DeviceCameraItem?, windowMode: WindowMode) {
        // The button is hidden when there is no item or the camera has no supplement light.
        if (item == null || !item.supportsSupplementLight()) {
            button.visibility = View.GONE
        } else if (item.cameraInfoEx.supplementLightStatus == null) {
            button.visibility = View.VISIBLE
            button.isEnabled = false
            val controller = component.currentController as SupplementLightController?
            controller?.refreshSupplementLight()
        } else {
            button.visibility = View.VISIBLE
            val status = item.cameraInfoEx.supplementLightStatus
            // Status 0 gives an enabled off icon, 1 an enabled on icon and 2 a disabled off icon.
            // Any other value keeps the button's previous icon and enabled state.
            if (status != null && status == 0) {
                button.setImageResource(R.drawable.light_off_selector)
                button.isEnabled = true
            } else if (status != null && status == 1) {
                button.setImageResource(R.drawable.light_on_selector)
                button.isEnabled = true
            } else if (status != null && status == 2) {
                button.setImageResource(R.drawable.light_off_selector)
                button.isEnabled = false
            }

        }
    }

    override fun onClick(position: Int, button: ImageButton, item: DeviceCameraItem?) {
        if (item != null) {
            val controller = component.currentController as SupplementLightController
            // Turn the light on only when it is currently off (status 0)
            var pctr = 1
            val status = item.cameraInfoEx.supplementLightStatus
            // A null status counts as not off, so the request becomes 0. For example, status 1 or
            // null sends 0, and status 0 sends 1.
            if (status == null || status != 0) {
                pctr = 0
            }

            controller.setSupplementLight(pctr)
        }
    }

    override fun onSupplementLightStatusChanged() {
        refresh()
    }
}
