/*
 * Wraps another PlayController so the older live page can use it as a PlayController3, while each
 * overridden call lands on the wrapped one. Each override only forwards to getPlayController(), so
 * state such as the URL, surface, sound, recording and the registered controllers and callbacks
 * lives in the wrapped controller, not here. The only work of its own is in the constructor, which
 * hooks up a LivePlayItemRelay as the current handler.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;

import com.hikvision.hikconnect.playui.common.ComponentKey;
import com.hikvision.hikconnect.playui.common.source.PlaySource;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A window's controller for the older live page's play button: it is the window's player under
 * the older core's name (LivePlayController), which the button reads and plays or stops, and it
 * tells the buttons attached to it when the window plays and stops ({@link LivePlayItemRelay}).
 */
public class LivePlayWindowController extends PlayController3 implements PlayController {

    /**
     * super must receive the wrapped controller first; the relay is then built around this wrapper
     * rather than the wrapped controller, so it is tied to the wrapper.
     */
    public LivePlayWindowController(PlayController playController) {
        super(playController);
        setCurrentHandler(new LivePlayItemRelay(this));
    }

    @Override public void setUrl(String url) { getPlayController().setUrl(url); }

    @Override public SurfaceTexture getSurfaceTexture() { return getPlayController().getSurfaceTexture(); }

    /**
     * Components registered here are kept by the wrapped controller, which is also where
     * getController looks them up, so adding through either object gives the same result.
     */
    @Override public void addController(PlayController3 controller) { getPlayController().addController(controller); }

    @Override public void removeController(PlayController3 controller) { getPlayController().removeController(controller); }

    /**
     * T is chosen by the caller's assignment; nothing here checks it against the key.
     */
    @Override public <T extends PlayController3> T getController(ComponentKey key) { return getPlayController().getController(key); }

    @Override public void addCallback(ButtonBarHost callback) { getPlayController().addCallback(callback); }

    @Override public void removeCallback(ButtonBarHost callback) { getPlayController().removeCallback(callback); }

    @Override public int getLastError() { return getPlayController().getLastError(); }

    @Override public Handler getHandler() { return getPlayController().getHandler(); }

    @Override public boolean isPlayingOrLoading() { return getPlayController().isPlayingOrLoading(); }

    /**
     * The play view is attached to the wrapped controller; this wrapper holds none.
     */
    @Override public void setPlayView(PlayView2 playView) { getPlayController().setPlayView(playView); }

    @Override public PlaySource getPlaySource() { return getPlayController().getPlaySource(); }

    @Override public DeviceCameraItem getPlayDevice() { return getPlayController().getPlayDevice(); }

    @Override public boolean isSoftDecodeAllowed() { return getPlayController().isSoftDecodeAllowed(); }

    @Override public void setAudioEnabled(boolean enabled) { getPlayController().setAudioEnabled(enabled); }

    @Override public void switchSound(boolean open) { getPlayController().switchSound(open); }

    @Override public boolean isSoundOn() { return getPlayController().isSoundOn(); }

    @Override public boolean setNoiseCancellingLevel(int level) { return getPlayController().setNoiseCancellingLevel(level); }

    @Override public long getStreamFlow() { return getPlayController().getStreamFlow(); }

    @Override public int getPlayType() { return getPlayController().getPlayType(); }

    @Override public void zoom(RectF realSize, RectF max) { getPlayController().zoom(realSize, max); }

    @Override public void capturePicture() { getPlayController().capturePicture(); }

    /**
     * Returns the wrapped controller's answer as is; this wrapper keeps no recording state.
     */
    @Override public boolean startRecord() { return getPlayController().startRecord(); }

    @Override public boolean stopRecord() { return getPlayController().stopRecord(); }

    @Override public void fetchOsdTime(Function1<? super Calendar, Unit> callback) { getPlayController().fetchOsdTime(callback); }

    @Override public void startPlay(boolean allowEncrypted) { getPlayController().startPlay(allowEncrypted); }

    /**
     * The completion is passed through unchanged, so it runs whenever the wrapped controller calls
     * it, with whatever Boolean that controller gives it.
     */
    @Override public void stopPlay(Function1<? super Boolean, Unit> completion) { getPlayController().stopPlay(completion); }

    @Override public void stopPlayInternal(boolean isFailure, Function1<? super Boolean, Unit> completion) {
        getPlayController().stopPlayInternal(isFailure, completion);
    }

    @Override public void addSurfaceListener(SurfaceListener listener) { getPlayController().addSurfaceListener(listener); }

    @Override public void removeSurfaceListener(SurfaceListener listener) { getPlayController().removeSurfaceListener(listener); }
}
