package unnamed

/**
 * A player of one file on a surface (PlaybackControl's PC branch, the local file player SDK): started once, then
 * paused, resumed, heard and stopped. Its two listeners have no members.
 */
interface PcPlayer {
    interface PlayCallback

    interface EventListener

    fun start()

    fun stop()

    fun pause()

    fun resume()

    fun startAudio()

    /** The time played, in seconds; -1 while nothing plays. */
    fun getPosition(): Int

    fun setEventListener(listener: EventListener)
}

/** What a PC player plays: the file (or URL) and the surface it draws on. */
open class PcPlayParams(@JvmField val surface: android.view.SurfaceView, @JvmField val url: String)

/** The parameters of the extended player; they add nothing of their own. */
class ExtendedPlayParams(surface: android.view.SurfaceView, url: String) : PcPlayParams(surface, url)

/** The PC player PlaybackControl makes for plain parameters. */
class StandardPcPlayer(params: PcPlayParams) : com.elvoro.iVMS.business.component.play.pc.BasePC(params)

/** The PC player for extended parameters (PlaybackControl makes plain ones, so it is not made yet). */
class ExtendedPcPlayer(params: PcPlayParams) : com.elvoro.iVMS.business.component.play.pc.BasePC(params)
