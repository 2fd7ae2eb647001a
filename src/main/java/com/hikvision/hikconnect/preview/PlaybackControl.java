package com.hikvision.hikconnect.preview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;

import com.hikvision.hikconnect.sdk.exception.InnerException;
import com.elvoro.iVMS.business.component.play.pc.BasePC;

import unnamed.Logger2;
import unnamed.StandardPcPlayer;
import unnamed.PcPlayer;
import unnamed.ExtendedPcPlayer;
import unnamed.CommonHelpers;
import unnamed.PcPlayParams;
import unnamed.ExtendedPlayParams;

/**
 * Plays a URL through either MediaPlayer or a PcPlayer, chosen on each startPlay call. playStatus
 * is -1 when stopped, 3 when paused and 4 when playing. Messages reach the callback through
 * ImageDetailActivity.onPlaybackMessage, so the callback must be that activity.
 */
public class PlaybackControl implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    public Context context = null;
    public boolean isPlaying = false;
    public boolean audioStarted = false;
    public int playStatus = -1;

    public PlaybackCallback callback = null;

    public boolean usePcPlayer = false;

    public PcPlayer pcPlayer;
    public MediaPlayer mediaPlayer = null;
    public AudioManager audioManager = null;
    public SurfaceView playView;

    public int savedVolume = 0;

    public interface PlaybackCallback {
    }

    /**
     * playback messages sent to the callback
     */
    public enum PlaybackMessage {
        START_PLAY_FAILED,
        PAUSE_PLAY_FAILED,
        AUDIO_START_FAILED,
        AUDIO_STOP_FAILED,
        WINDOW_NOT_ON_PLAY,
        FILE_TOTAL_TIME,
        VIDEO_SIZE_CHANGED,
        PLAY_FINISHED;
    }

    public PlaybackControl(Context context, PlaybackCallback callback) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Captured here so setAudioEnabled(true) has a volume to restore even if nothing was muted
        // before.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        this.callback = callback;
    }

    public int getPosition() {
        int pos = -1;
        if (!usePcPlayer) {
            if (mediaPlayer != null) {
                try {
                    pos = mediaPlayer.getCurrentPosition();
                    // Converts milliseconds to whole seconds by truncating, so 12345 ms gives 12.
                    // The value stays -1 when there is no player or the player is in a state that
                    // rejects the query.
                    pos = pos / 1000;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            return pos;
        }

        if (pcPlayer == null) {
            return -1;
        }
        return pcPlayer.getPosition();
    }

    public void pause() throws InnerException {
        if (!usePcPlayer) {
            // MediaPlayer is only paused from the playing state. The flags switch to paused either
            // way.
            if ((mediaPlayer != null) && (playStatus == 4)) {
                try {
                    mediaPlayer.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    throw new InnerException("pauseMediaPlay error");
                }
            }
            this.playStatus = 3;
            this.isPlaying = false;
            return;
        }
        if (pcPlayer != null) {
            pcPlayer.pause();
            playStatus = 3;
            isPlaying = false;
        }
    }

    /**
     * resume paused playback
     */
    public void resume() throws InnerException {
        Logger2.logDebug("PlaybackControl", "resume()");
        if (!usePcPlayer) {
            // Without a player, or when not paused, only the flags change to playing.
            if (mediaPlayer == null || playStatus != 3) {
                playStatus = 4;
                isPlaying = true;
                return;
            }
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new InnerException("resumeMediaPlay error");
            }
            playStatus = 4;
            isPlaying = true;
            return;
        } else {
            if (pcPlayer != null) {
                pcPlayer.resume();
                playStatus = 4;
                isPlaying = true;
            }
        }
    }

    /**
     * true - restores the saved volume; false - saves the current volume and mutes the stream.
     */
    public final void setAudioEnabled(boolean on) {
        if (audioManager == null) {
            return;
        }
        if (!on) {
            // Saves the level before muting so the next enable brings it back.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    /**
     * start to play audio.
     */
    public void playAudio() throws InnerException {
        // Repeat calls do nothing once audio has started. Playback must already be running.
        if (audioStarted) {
            return;
        }
        if (!isPlaying) {
            Logger2.logInfo("PlaybackControl", "play status error");
            throw new InnerException("play status error");
        }
        if (!usePcPlayer) {
            // For MediaPlayer, starting audio just means restoring the music stream volume.
            setAudioEnabled(true);
            audioStarted = true;
            return;
        }
        if (pcPlayer != null) {
            pcPlayer.startAudio();
            audioStarted = true;
        }
    }

    /**
     * start playback.
     *
     * @param usePc true to play through the PC player, false to use MediaPlayer.
     */
    public void startPlay(String url, boolean usePc) throws InnerException {
        if (playView == null) {
            throw new InnerException("playView == null");
        }

        Logger2.logDebug("PlaybackControl", "startPlay:" + usePc);
        // Remembered so that later pause, resume, stop and position calls go to the same backend.
        usePcPlayer = usePc;

        if (!usePcPlayer) {
            try {
                // prepare() blocks until the source is ready. Any failure in this setup is
                // rethrown as InnerException.
                mediaPlayer.setDataSource(url);
                mediaPlayer.setDisplay(playView.getHolder());
                mediaPlayer.prepare();

                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                e.printStackTrace();
                throw new InnerException("startMediaPlay error");
            }
            isPlaying = true;
            playStatus = 4;
            Logger2.logWarn("PlaybackControl", "mplayer>>>play video");
            return;
        } else {
            PcPlayParams view = new PcPlayParams(playView, url);
            if ((Object) view instanceof ExtendedPlayParams) {
                pcPlayer = new ExtendedPcPlayer(view);
            } else {
                pcPlayer = new StandardPcPlayer(view);
            }
            pcPlayer.start();

            ((BasePC) pcPlayer).playCallback = new PcPlayer.PlayCallback() {
            };

            pcPlayer.setEventListener(new PcPlayer.EventListener() {
            });

            playStatus = 4;
            isPlaying = true;
            return;
        }
    }

    /**
     * stop playback.
     */
    public void stopPlayback() {
        Logger2.logDebug("PlaybackControl", "stopPlayback()");
        if (!usePcPlayer) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // stop() errors are ignored, but reset() always runs so the player returns to
                // idle. A later startPlay can then set a new data source.
                mediaPlayer.reset();
            }
            playStatus = -1;
            isPlaying = false;
            return;
        }
        if (pcPlayer != null) {
            pcPlayer.stop();
            // Cleared so the next startPlay builds a fresh PcPlayer.
            pcPlayer = null;
            playStatus = -1;
            isPlaying = false;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Logger2.logWarn("PlaybackControl", "onBufferingUpdate percent:" + percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger2.logDebug("PlaybackControl", "onCompletion");
        if (callback != null) {
            ((ImageDetailActivity)callback).onPlaybackMessage(PlaybackMessage.PLAY_FINISHED, null);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.logWarn("PlaybackControl", "onError called:" + what);
        switch(what) {
        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            Logger2.logWarn("PlaybackControl", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
            if (callback != null) {
                ((ImageDetailActivity)callback).onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
            }
            break;
        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            Logger2.logWarn("PlaybackControl", "MEDIA_ERROR_SERVER_DIED");
            if (callback != null) {
                ((ImageDetailActivity)callback).onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
            }
            break;
        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            Logger2.logWarn("PlaybackControl", "MEDIA_ERROR_UNKNOWN");
            if (callback != null) {
                ((ImageDetailActivity)callback).onPlaybackMessage(PlaybackMessage.START_PLAY_FAILED, null);
            }
            break;
        }
        // Returning false makes MediaPlayer call onCompletion afterwards. The callback therefore
        // also receives PLAY_FINISHED after START_PLAY_FAILED.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger2.logWarn("PlaybackControl", "onInfo called:" + what);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger2.logWarn("PlaybackControl", "onPrepared called");
        Logger2.logDebug("PlaybackControl", "startMediaPlay");
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Logger2.logDebug("PlaybackControl", "onSeekComplete called");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Logger2.logWarn("PlaybackControl", "onVideoSizeChanged called:" + width + "*" + height);
        // MediaPlayer reports 0 when the size is not yet known. Such reports are logged and not
        // forwarded.
        if (width == 0 || height == 0) {
            Logger2.logInfo("PlaybackControl", CommonHelpers.concatMixedFive("invalid video width(", width, ") or height(", height, ")"));
            return;
        }

        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            ((ImageDetailActivity)callback).onPlaybackMessage(PlaybackMessage.VIDEO_SIZE_CHANGED, bundle);
        }
    }
}
