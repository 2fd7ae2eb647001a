/*
 * Forwards one TextureView surface's lifecycle to the play view's fish-eye controller, tagged with
 * this listener's index. When the surface becomes available, the controller gets the texture and
 * its size. Resizes pass the new size, and destruction clears the texture for that index. Every
 * call is skipped while the controller is null.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.view.TextureView
import com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.view.FishEyePlayView

class FishEyeSurfaceListener(val index: Int, val playView: FishEyePlayView) :
    TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.logDebug(
            FishEyePlayView.TAG,
            "onSurfaceTextureAvailable index=" + this.index
        )
        playView.fishEyeController?.setSurfaceTexture(index, surface)
        playView.fishEyeController?.onSurfaceSizeChanged(
            index,
            width,
            height
        )
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.logDebug(
            FishEyePlayView.TAG,
            "onSurfaceTextureDestroyed index=" + this.index
        )
        playView.fishEyeController?.setSurfaceTexture(index, null)
        // Returning true lets the TextureView release the SurfaceTexture itself once the
        // controller has dropped it.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        playView.fishEyeController?.onSurfaceSizeChanged(
            this.index,
            width,
            height
        )
    }
}
