package unnamed

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import com.google.common.base.Optional
import io.reactivex.Observable

/** What a live play window's controller answers and is told about its player. */
interface PlayControllerCallback {
    fun getDefaultTag(): String
    fun isPlayerReleased(): Boolean
    fun getPlaySurface(): SurfaceTexture?
    fun updateSoundState()
    fun onSoundToggled(isChecked: Boolean)
    fun onPlayDestroyed()
    fun onPlayClosed()
    fun onPlayErrorRetry(count: Int)
    fun onVideoLevelChanged(level: Int)
    fun onPlayPaused()
    fun onRecordingStopped()
    fun onCaptureStart()
    fun onRelease()
    fun onErrorCode(errorCode: Int, stackInfo: String)
    /** The picture shown over the window once the play stops. */
    fun createCaptureObservable(): Observable<Optional<Bitmap>>
}
