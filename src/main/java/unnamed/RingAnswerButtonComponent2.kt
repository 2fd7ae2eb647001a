/*
 * Binds the ring answer button through the parent's binding, then hides it unless the hosting
 * activity is set to portrait.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton

class RingAnswerButtonComponent2(ringAnswerComponent: RingAnswerComponent) :
    RingAnswerButtonComponent(ringAnswerComponent) {

    override fun bindView(position: Int, imageButton: View, cameraInfo: DeviceCameraInfo?) {
        imageButton as ImageButton
        // A null cameraInfo returns before any binding, leaving the button untouched. The cast
        // above throws if the view is not an ImageButton.
        super.bindButton(position, imageButton, cameraInfo ?: return)
        val fragment = component.fragment
        val activity = fragment.getActivity()
        // A detached fragment with no activity also hides the button.
        if (activity == null || activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            imageButton.setVisibility(View.GONE)
        }
    }

    override fun getButtonId(position: Int): Int {
        return R.id.answer_btn
    }
}
