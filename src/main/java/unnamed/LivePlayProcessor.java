/*
 * Declares what a channel's live player offers: start it on a surface with a play parameter, a
 * Handler and a PlaybackCallback, swap the surface, stop it, and in between query status, stream
 * and decode state and drive sound, zoom, capture, recording, intercom and fisheye.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Handler;

import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer;

import java.io.File;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Live view player of one camera channel, as the player library hands it to the play windows.
 */
public interface LivePlayProcessor {

    void startPlay(Object surface, String playParam, Handler handler, PlaybackCallback callback);

    void updateSurface(Object surface);

    void stopPlay();

    int playStatus();

    boolean isHardDecode();

    long streamFlow();

    int streamType();

    void switchSound(boolean open);

    void zoom(RectF from, RectF to);

    void capturePicture();

    /**
     * Unlike the no-argument form, this one names the target file and reports a boolean outcome.
     */
    boolean capturePicture(File filePath);

    void startRecord();

    void stopRecord();

    void enablePos(boolean enable);

    boolean setNoiseCancellingLevel(int level);

    void setPlayQuality(int quality, Handler handler);

    Calendar getOSDTime();

    /**
     * The asynchronous counterpart of getOSDTime, which hands the Calendar to the callback.
     */
    void getOSDTimeAsync(Function1<? super Calendar, Unit> callback);

    boolean startIntercom(Handler handler, int operateType);

    boolean stopIntercom(Function0<Unit> callback);

    void enableIntercomHalfDuplex(boolean enable);

    void openMicrophone(boolean open);

    Object getIntercomHandle();

    void setIntercomHandle(Object intercomHandle);

    IFECMediaPlayer getFishEyePlayer();

    void updateStatisticData(int windowMode, int windowCount);
}
