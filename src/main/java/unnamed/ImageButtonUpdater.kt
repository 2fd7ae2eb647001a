/*
 * Callback taking an extra parameter string: a null or empty one hides the button, otherwise the
 * string is stored on the presenter and the button is updated for the camera item.
 */
package unnamed

import android.widget.ImageButton
import androidx.core.view.isVisible

class ImageButtonUpdater(
    private val button: ImageButton,
    private val viewModel: SupplementLightPresenter2,
    private val updater: ButtonUpdater,
    private val playInfo: DeviceCameraItem
) : (String?) -> Unit {

    override fun invoke(extraParam: String?) {
        if (extraParam.isNullOrEmpty()) {
            button.isVisible = false
        } else {
            viewModel.extraParam = extraParam
            updater.updateButton(button, playInfo)
        }
    }
}
