/*
 * Adapts a PlayView to the PlayView2 interface by passing each call to the wrapped view, its
 * properties or its click listener list. Toasts are shown with the view's own context.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import androidx.lifecycle.LiveData
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.utils.Utils

class PlayViewCallback(val playView: PlayView): PlayView2 {
    override fun getWindowCount(): Int {
        return playView.windowCount
    }

    override fun getPlayingWindowCount(): Int {
        return playView.playingWindowCount
    }

    override fun getHasSourceWindowCount(): Int {
        return playView.hasSourceWindowCount
    }

    override fun setSelectedItem(tag: Boolean) {
        playView.setSelectedItem(tag)
    }

    override fun setPlaying(playing: Boolean) {
        playView.setPlaying(playing)
    }

    override fun setPlayCover(bitmap: Bitmap?) {
        playView.setPlayCover(bitmap)
    }

    override fun getTextureView(): TextureView? {
        // Returns the wrapped view's inner playView as the texture view, which may be null.
        return playView.playView
    }

    override fun addOnClickListener(onClickListener: View.OnClickListener) {
        // Listeners are added to the view's clickListeners collection rather than set with
        // setOnClickListener, so several listeners can be registered at once.
        playView.clickListeners.add(onClickListener)
    }

    override fun removeOnClickListener(onClickListener: View.OnClickListener) {
        playView.clickListeners.remove(onClickListener)
    }

    override fun context(): Context {
        return playView.context
    }

    override fun getPlayingLiveData(): LiveData<Boolean> {
        // Backed by the view's selectedWindow live data.
        return playView.selectedWindow
    }

    override fun showToast(content: String) {
        Utils.showToast(playView.context, content)
    }

    override fun showToast(resource: Int) {
        Utils.showToast(playView.context, resource)
    }

    override fun showWaitingDialog() {
        playView.showWaitingDialog()
    }

    override fun showWaitingDialog(msg: String) {
        // Shows the same waiting dialog as the method without a message.
        playView.showWaitingDialog()
    }

    override fun dismissWaitingDialog() {
        playView.dismissWaitingDialog()
    }
}
