/*
 * Deprecated contract for a live player, covering playback, recording, intercom, capture, zoom,
 * sound and fisheye settings, plus queries for status, stream flow and video size. Surface
 * listeners, play listeners and components each have matching add and remove methods, and
 * components are looked up by ComponentKey as a type the caller picks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.TextureView;

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView;
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus;
import com.hikvision.hikconnect.liveplay.common.ComponentKey;
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@kotlin.Deprecated(message = "use play ui")
public interface PlayerControl {

    void setFullscreen(boolean fullscreen);

    SurfaceTexture getSurfaceTexture();

    void stopPlay();

    void zoom(RectF zoomArea, RectF triggerArea);

    boolean isPlaying();

    /**
     * The callback accepts a consumer of Bitmap or any supertype and returns Unit, so Kotlin
     * lambdas fit directly; capturePicture below returns nothing.
     */
    void capturePictureAsync(Function1<? super Bitmap, Unit> callback);

    void setPlayQuality(int quality, Handler handler);

    boolean stopIntercom(Function0<Unit> callback);

    IFECMediaPlayer getFishEyePlayer();

    boolean setNoiseCancellingLevel(int level);

    /**
     * Pairs with addSurfaceListener; the same listener instance is meant for both.
     */
    void removeSurfaceListener(SurfaceListener listener);

    DeviceCameraInfo getPlayerDelegate();

    boolean startRecord();

    boolean stopRecord();

    void setSoundEnabled(boolean voice);

    void capturePicture();

    TextureView getPlayView();

    void setFishEyeEnabled(boolean enable);

    BaseView getView();

    void restart();

    boolean isHardDecode();

    Handler getHandler();

    int getPlayType();

    PlayStatus getPlayStatus();

    long getStreamFlow();

    void attachView(LivePlayView livePlayView);

    boolean isPreparing();

    void addPlayListener(LivePlayCallback callback);

    void removePlayListener(LivePlayCallback callback);

    Object getIntercomHandle();

    /**
     * Unlike the other methods, video level and device serial are typed Object, so callers need
     * not share one concrete type.
     */
    boolean startIntercom(Object videoLevel, Object deviceSerial, Handler handler, int interval);

    void addSurfaceListener(SurfaceListener listener);

    boolean isLoading();

    boolean isIntercomActive();

    int getVideoHeight();

    void setUrl(String url);

    void setMute(boolean mute);

    int getVideoWidth();

    void addComponent(BaseLiveComponent component);

    void switchSound(boolean voice);

    String getPlayUrl();

    void removeComponent(BaseLiveComponent baseLiveComponent);

    <T extends BaseLiveComponent> T getComponent(ComponentKey componentKey);

    void setWindowVisible(boolean visible);

    /**
     * Interface definition for callback to be invoked when surface texture changed
     */
    interface SurfaceListener {

        void onSurfaceTextureChanged(SurfaceTexture oldSurfaceTexture, SurfaceTexture newSurfaceTexture);

    }


}
