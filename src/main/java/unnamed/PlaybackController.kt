package unnamed

import android.graphics.Bitmap
import com.google.common.base.Optional
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import io.reactivex.Observable
import java.util.Calendar

/**
 * Player of one window that plays recordings: it can pause, change speed and jump in time.
 */
interface PlaybackController : PlayController {
    val playbackSource: PlaybackSource
    val playbackSpeed: Int

    fun pausePlay()
    fun setPlaybackSpeed(speed: Int, function: (Boolean) -> Unit)
    fun isProcessorNull(): Boolean
    fun restartPlay(startTime: Calendar?)
    fun seekToTime(calendar: Calendar) = restartPlay(calendar)
    fun updateSoundSwitch()
    fun createOsdBitmapObservable(): Observable<Optional<Bitmap>>
    fun getDescription(): String
}
