/*
 * Declares the controls a playback window uses on its player. startPlay takes the device, camera,
 * surface, stream password, time span, and the device and cloud file lists. Pause, restart and
 * stop follow, where stop and speed changes hand a Boolean to a callback when done. The rest reads
 * or switches speed, sound, noise cancelling, zoom, capture, recording and the on-screen time.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Handler;

import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Recording player of one camera channel, as the player library hands it to the play windows.
 */
public interface PlaybackProcessor {

    void startPlay(Object deviceInfo, Object cameraInfo, Object surface, String streamPassword,
                   Calendar startTime, Calendar endTime, Handler handler,
                   List<RemoteFileInfo> fileList, List<PlayCloudFile> cloudFileList);

    void updateSurface(Object surface);

    void pausePlay();

    void restartPlay();

    void stopPlay(Function1<? super Boolean, Unit> onFinished);

    int playStatus();

    boolean isInvalid();

    void recycle();

    int getPlaybackSpeed();

    void setPlaybackSpeed(int level, Function1<? super Boolean, Unit> callback);

    long streamFlow();

    int streamType();

    void switchSound(boolean open);

    boolean setNoiseCancellingLevel(int level);

    void zoom(RectF from, RectF to);

    void capturePicture();

    boolean capturePicture(File filePath);

    void startRecord();

    void stopRecord();

    void enablePos(boolean enable);

    /**
     * The on-screen time comes back later through the callback, not as a return value.
     */
    void getOSDTimeAsync(Function1<? super Calendar, Unit> callback);

    Calendar currentPlayFileStartTime();

    Calendar currentPlayFileEndTime();

    void updateStatisticData(int windowMode);
}
