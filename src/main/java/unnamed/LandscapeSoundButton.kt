/*
 * Ring-sound button for landscape layouts. It applies the parent's state update, then hides the
 * button when the hosting activity requests portrait orientation.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton

import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * 横屏 - 铃声按钮
 */
class LandscapeSoundButton(val ringSoundComponent: RingSoundComponent) : RingSoundButtonController(ringSoundComponent) {
    override fun getSoundButtonRes(position: Int): Int {
        return R.id.land_sound_btn
    }

    override fun bindButton(position: Int, buttonView: View, icp: DeviceCameraInfo, mode: WindowMode) {
        val soundButton = buttonView as ImageButton
        super.updateButtonState(position, soundButton, icp, mode)
        // A null activity makes this comparison false, so the button keeps the visibility the
        // parent update gave it.
        if (ringSoundComponent.fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            soundButton.visibility = View.GONE
        }
    }
}
