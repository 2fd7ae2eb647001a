package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import java.io.IOException

/**
 * 播放声音
 *
 */
class BeepPlayer(val context: Activity) {

    var soundEnabled = true
    var volumeEnabled = true
    var player: MediaPlayer? = null

    /**
     * Rewinds after each playback so the same prepared player can play the beep again.
     */
    private fun onBeepCompleted(player: MediaPlayer) {
        player.seekTo(0)
    }

    fun playBeep() {
        soundEnabled = true

        val audioService = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // soundEnabled is recomputed on every call; silent or vibrate ringer mode suppresses the
        // beep.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            soundEnabled = false
        }

        // The player is only created when none exists yet, so later calls reuse it.
        if (soundEnabled && player == null) {
            context.volumeControlStream = AudioManager.STREAM_MUSIC
            player = MediaPlayer()
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setOnCompletionListener { mp -> onBeepCompleted(mp) }
            val file = context.resources.openRawResourceFd(R.raw.beep)
            try {
                player?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                player?.setVolume(0.1f, 0.1f)
                player?.prepare()
            } catch (ioe: IOException) {
                // If loading fails, the player is dropped so that the next call builds it again.
                player = null
            }

        }

    }

}
