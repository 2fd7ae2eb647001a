package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * What a play controller needs from the window it plays in.
 */
interface PlayView2 {
    fun getWindowCount(): Int
    fun getPlayingWindowCount(): Int
    fun getHasSourceWindowCount(): Int
    fun setSelectedItem(tag: Boolean)
    fun setPlayCover(bitmap: Bitmap?)
    fun getTextureView(): TextureView?
    fun addOnClickListener(onClickListener: View.OnClickListener)
    fun removeOnClickListener(onClickListener: View.OnClickListener)
    fun context(): Context
    fun getPlayingLiveData(): LiveData<Boolean>
    fun setPlaying(playing: Boolean)
    fun showToast(content: String)
    fun showToast(resource: Int)
    fun showWaitingDialog()
    fun showWaitingDialog(msg: String)
    fun dismissWaitingDialog()

    /** Sound switch of the window; true plays the sound. */
    fun soundState(): LiveData<Boolean> = soundSwitchState()
    fun soundSwitchState(): LiveData<Boolean> = MutableLiveData(false)
    /** Window mode the picture is shown in, as its window count, for the player's statistics. */
    fun statisticData(): Int = getWindowCount()
    fun statisticExtra(): Int = getPlayingWindowCount()
    /** 1 when the page plays one window: a sleeping device is then woken with the wake-up dialog, else polled. */
    fun wakeUpLevel(): Int = if (getWindowCount() == 1) 1 else 0
    fun setOsdBitmap(bitmap: Bitmap?) = setPlayCover(bitmap)
    fun showCoverBitmap(bitmap: Bitmap?) = setPlayCover(bitmap)
    /** Whether the window hides its channel name; null when it never does. */
    fun getChannelNameHidden(): LiveData<Boolean>? = null
}
