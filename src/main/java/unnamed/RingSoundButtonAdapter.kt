/*
 * Binds the doorbell sound image button at R.id.land_sound_btn using the base button binding. It
 * then hides the button when the host activity requests portrait orientation.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton

/**
 * 管理门铃声音开关的Adapter.
 */
class RingSoundButtonAdapter(
        private val ringSoundComponent: RingSoundComponent) : ButtonItemAdapter<ImageButton>(ringSoundComponent) {
    override fun getLayoutId(position: Int): Int = R.id.land_sound_btn

    override fun bindView(position: Int, button: ImageButton, data: DeviceCameraInfo2?) {
        super.bindButton(position, button, data)
        //根据需要控制声音按钮在竖屏页面不显示
        val fragment = ringSoundComponent.fragment.activity
        // This only ever sets GONE. When the activity is null or not requested as portrait,
        // whatever the base binding set is kept.
        if (fragment != null && fragment.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            button.visibility = View.GONE
        }
    }
}
