package unnamed;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;

import com.hikvision.hikconnect.playui.common.ComponentKey;
import com.hikvision.hikconnect.playui.common.PlayStatus;
import com.hikvision.hikconnect.playui.common.source.PlaySource;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Player of one play window in the play UI: starts and stops the stream of its play source,
 * reports each step to its callbacks and hands messages it does not handle to the component
 * controllers attached to it.
 */
public interface PlayController {

    void setUrl(String url);

    SurfaceTexture getSurfaceTexture();

    void addController(PlayController3 controller);

    void removeController(PlayController3 controller);

    <T extends PlayController3> T getController(ComponentKey key);

    void addCallback(ButtonBarHost callback);

    void removeCallback(ButtonBarHost callback);

    int getLastError();

    /**
     * Resets the component controllers of this window, as when the window is selected anew.
     */
    void reset();

    Handler getHandler();

    PlayStatus getPlayStatus();

    boolean isPlaying();

    boolean isPlayingOrLoading();

    /** Whether the window's stream is being set up. */
    default boolean isLoading() {
        return getPlayStatus() == PlayStatus.LOADING;
    }

    /**
     * Whether the cloud's play time limit spares the window: a channel of a device added on the
     * local network plays without it.
     */
    default boolean isUnlimited() {
        DeviceCameraItem item = getPlayDevice();
        return item != null && item.isLocal();
    }

    PlayView2 getPlayView();

    void setPlayView(PlayView2 playView);

    int getVideoWidth();

    int getVideoHeight();

    PlaySource getPlaySource();

    default PlaySource getCurrentPlaySource() {
        return getPlaySource();
    }

    /** The window's source, under the name the older live page's controllers read it by. */
    default PlaySource currentSource() {
        return getPlaySource();
    }

    DeviceCameraItem getPlayDevice();

    default DeviceCameraItem getPlayItem() {
        return getPlayDevice();
    }

    default DeviceCameraItem getDeviceCameraItem() {
        return getPlayDevice();
    }

    default DeviceCameraItem getCameraItem() {
        return getPlayDevice();
    }

    default DeviceCameraItem getDeviceCamera() {
        return getPlayDevice();
    }

    default DeviceCameraItem getCurrentPlayInfo() {
        return getPlayDevice();
    }

    /** The name shown on the window: the play info of the device and channel, null without one. */
    default String getPlayInfoText() {
        DeviceCameraItem item = getPlayDevice();
        return item == null ? null : item.getPlayInfo();
    }

    /** Shows on the window's view whether it plays. */
    default void setPlaying(boolean playing) {
        getPlayView().setPlaying(playing);
    }

    boolean isHardDecode();

    boolean isSoftDecodeAllowed();

    void setAudioEnabled(boolean enabled);

    void switchSound(boolean open);

    /** Whether the player's sound is wanted on; live players keep it in the preferences. */
    default boolean isSoundOn() {
        return false;
    }

    default void setSoundOn(boolean on) {
        switchSound(on);
    }

    default boolean isSoundEnabled() {
        return isSoundOn();
    }

    boolean setNoiseCancellingLevel(int level);

    long getStreamFlow();

    int getPlayType();

    void zoom(RectF realSize, RectF max);

    void capturePicture();

    boolean startRecord();

    boolean stopRecord();

    /**
     * Reads the time shown in the picture; the callback gets the last known time when none can be
     * read.
     */
    void fetchOsdTime(Function1<? super Calendar, Unit> callback);

    void startPlay(boolean allowEncrypted);

    /** Stops the window as a plain stop does (no failure, nobody waiting for the end). */
    default void stopPlayWithDefaults() {
        stopPlay();
    }

    /**
     * Whether the window plays alone on its page, as the playback quality sets before it plays the
     * window again; no player picks a stream by it.
     */
    default void setSingleWindow(boolean single) {
    }

    void stopPlay(Function1<? super Boolean, Unit> completion);

    default void stopPlay() {
        stopPlay(null);
    }

    void stopPlayInternal(boolean isFailure, Function1<? super Boolean, Unit> completion);

    /**
     * Lets the player go; a window that is still playing is stopped first when asked.
     */
    default void release(boolean stopPlay) {
        if (stopPlay) {
            stopPlay();
        }
    }

    /**
     * Plays the window's source (again) from its time, as the time-bar page does after the source
     * changed or while the window is stopped; only the selected window keeps its sound on.
     */
    default void updatePlayback(boolean selected) {
        setSoundOn(selected);
        if (getPlayStatus() == PlayStatus.STOP) {
            startPlay(true);
        } else {
            stopPlay(stopped -> {
                startPlay(true);
                return Unit.INSTANCE;
            });
        }
    }

    void addSurfaceListener(SurfaceListener listener);

    void removeSurfaceListener(SurfaceListener listener);

    /**
     * Told when the play view's surface is replaced.
     */
    interface SurfaceListener {
        void onSurfaceTextureChanged(SurfaceTexture oldSurfaceTexture, SurfaceTexture newSurfaceTexture);
    }
}
