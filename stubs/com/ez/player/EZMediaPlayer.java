/*
 * In this stub, settings made on one player are kept in static maps keyed by device serial:
 * picture size, noise level and display region. Players that are streaming are kept in a static
 * set. The static getters read these back for any caller.
 */
package com.ez.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.ez.stream.EZStreamClient;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;
import com.ez.stream.VideoStreamInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the native media player SDK (not available here). It plays no picture: starting
 * takes a stream token and reports the steps a real stream goes through (prepared, picture size,
 * playing) to the listeners; the picture time runs with the clock for live view and through the
 * given recordings for playback, at the set rate, until the last one ends. Captures are a plain
 * picture of the stream's size and recordings a file of the played span.
 */
public class EZMediaPlayer {

    public enum MediaInfo {
        MEDIA_INFO_PLAY_PREPARED,
        MEDIA_INFO_VIDEO_SIZE_CHANGED,
        MEDIA_INFO_START_PLAYING,
        MEDIA_INFO_PLAYING_FINISH,
        MEDIA_INFO_NEED_TOKENS,
        MEDIA_INFO_SWITCH_TO_P2P,
        MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM,
        MEDIA_INFO_SWITCH_TO_DIRECT_INNER,
        MEDIA_INFO_SWITCH_TO_DIRECT_OUTER,
        MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE
    }

    public enum MediaError {
        MEDIA_ERROR_TIMEOUT,
        MEDIA_ERROR_SECRET_KEY,
        MEDIA_ERROR_OUTOF_MEMORY,
        MEDIA_ERROR_STREAM
    }

    public interface OnInfoListener {
        boolean onInfo(EZMediaPlayer player, MediaInfo mediaInfo);
    }

    public interface OnErrorListener {
        boolean onError(EZMediaPlayer mediaPlayer, MediaError error, int detailErrorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(EZMediaPlayer mediaPlayer);
    }

    public interface OnDelayListener {
        void onDelay(EZMediaPlayer mediaPlayer, float delayTime);
    }

    /** Time shown in the picture; month counts from 1. */
    public static class EZOSDTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
    }

    /** Detail error when the stream names no device. */
    public static final int ERROR_NO_DEVICE = 10001;
    /** Detail error when the player is used before it was started. */
    public static final int ERROR_NOT_PLAYING = 10003;

    private static final String CAS_TIME = "yyyyMMdd'T'HHmmss'Z'";
    private static final java.util.Map<String, int[]> PICTURE_SIZES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<String, Integer> NOISE_LEVELS = new java.util.concurrent.ConcurrentHashMap<>();
    /** The players streaming a picture now; the host shows their plain frame in the texture views. */
    private static final java.util.Set<EZMediaPlayer> STREAMING = java.util.concurrent.ConcurrentHashMap.newKeySet();

    protected final EZStreamClientManager manager;
    protected final InitParam param;
    private final EZStreamClient client;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnDelayListener delayListener;
    private final List<long[]> files = new ArrayList<>();
    private boolean playing;
    private boolean playback;
    private boolean paused;
    private boolean hard;
    private boolean sound;
    private int rate = 1;
    private long position;
    private long positionAt;
    private long streamFlow;
    private Object display;
    private String recordPath;
    private long recordStart;
    private String secretKey;
    private String streamSavePath;

    public EZMediaPlayer(EZStreamClientManager manager, InitParam param) {
        this.manager = manager;
        this.param = param;
        this.client = manager.createClient(param);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setDelayListener(OnDelayListener listener) {
        delayListener = listener;
    }

    public void setStreamSavePath(String path) {
        streamSavePath = path;
    }

    public void setSecretKey(String key) {
        secretKey = key;
    }

    /**
     * This method and the four setters after it accept their arguments and do nothing in this
     * stub.
     */
    public void setOverlayFontPath(String path) {
    }

    public void setPosBGRectColor(int r, int g, int b, int a) {
    }

    public void setPrivatePosInfo(int type) {
    }

    public void setSubText(int type) {
    }

    public void setPlaybackConvert(int bitRate, int resolutionRatio, int frameRate) {
    }

    public int setANRLevel(boolean enable, int level) {
        if (param != null && param.szDevSerial != null) {
            NOISE_LEVELS.put(param.szDevSerial, enable ? level : 0);
        }
        return 0;
    }

    /** The noise cancelling level last set on a player of the device; 0 when off or never set. */
    public static int getANRLevel(String deviceSerial) {
        return NOISE_LEVELS.getOrDefault(deviceSerial, 0);
    }

    /** The part of each device's picture last shown enlarged (left, top, right, bottom); all -1 for the whole picture. */
    private static final java.util.Map<String, long[]> DISPLAY_REGIONS = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean setDisplayRegion(long left, long top, long right, long bottom) {
        if (param != null && param.szDevSerial != null) {
            DISPLAY_REGIONS.put(param.szDevSerial, new long[] {left, top, right, bottom});
        }
        return true;
    }

    /** The region last set on a player of the device; null when none was. */
    public static long[] getDisplayRegion(String deviceSerial) {
        return DISPLAY_REGIONS.get(deviceSerial);
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setDisplayEx(SurfaceTexture texture) {
        display = texture;
    }

    /**
     * Does nothing in this stub.
     */
    public void refreshPlay() {
    }

    /** Starts live view, or, given a start time, the device's or cloud's recordings from that time on. */
    public int start() {
        playback = param != null && param.szStartTime != null && !param.szStartTime.isEmpty();
        if (playback) {
            synchronized (this) {
                files.clear();
                position = parseCasTime(param.szStartTime);
            }
        }
        return begin();
    }

    /** Starts playback through the given recordings. */
    public int startPlayback(List<VideoStreamInfo> streamFiles) {
        playback = true;
        synchronized (this) {
            files.clear();
            addFiles(streamFiles);
            position = files.isEmpty() ? System.currentTimeMillis() : files.get(0)[0];
        }
        return begin();
    }

    private int begin() {
        if (param == null || param.szDevSerial == null || param.szDevSerial.isEmpty()) {
            post(() -> fireError(MediaError.MEDIA_ERROR_STREAM, ERROR_NO_DEVICE));
            return ERROR_NO_DEVICE;
        }
        // Playback also starts through startPreview here. A non-zero result only reports
        // MEDIA_INFO_NEED_TOKENS, and the method still returns 0.
        if (client.startPreview() != 0) {
            post(() -> fireInfo(MediaInfo.MEDIA_INFO_NEED_TOKENS));
            return 0;
        }
        synchronized (this) {
            playing = true;
            paused = false;
            positionAt = System.currentTimeMillis();
        }
        STREAMING.add(this);
        post(() -> fireInfo(MediaInfo.MEDIA_INFO_PLAY_PREPARED));
        post(() -> fireInfo(MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED));
        post(() -> fireInfo(MediaInfo.MEDIA_INFO_START_PLAYING));
        if (playback) {
            timer.scheduleAtFixedRate(this::checkEnd, 1, 1, TimeUnit.SECONDS);
        }
        return 0;
    }

    private void checkEnd() {
        boolean finished;
        synchronized (this) {
            finished = playing && playback && !files.isEmpty()
                    && currentPosition() >= files.get(files.size() - 1)[1];
            if (finished) {
                playing = false;
            }
        }
        if (finished) {
            STREAMING.remove(this);
            fireInfo(MediaInfo.MEDIA_INFO_PLAYING_FINISH);
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        }
    }

    private void addFiles(List<VideoStreamInfo> streamFiles) {
        if (streamFiles == null) {
            return;
        }
        for (VideoStreamInfo info : streamFiles) {
            files.add(new long[]{parseCasTime(info.beginTime), parseCasTime(info.endTime)});
        }
    }

    private static long parseCasTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat(CAS_TIME, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getDefault());
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    private synchronized long currentPosition() {
        if (!playback) {
            return System.currentTimeMillis();
        }
        if (!playing || paused) {
            return position;
        }
        long now = System.currentTimeMillis();
        long elapsed = now - positionAt;
        // With rate 4, two seconds of wall time advance the picture eight seconds. With rate -2
        // they advance it one second.
        return position + (rate >= 0 ? elapsed * Math.max(rate, 1) : elapsed / -rate);
    }

    private synchronized void moveTo(long time) {
        position = time;
        positionAt = System.currentTimeMillis();
    }

    public int seek(List<VideoStreamInfo> streamFiles) {
        synchronized (this) {
            files.clear();
            addFiles(streamFiles);
            if (!files.isEmpty()) {
                moveTo(files.get(0)[0]);
            }
        }
        return playing ? 0 : ERROR_NOT_PLAYING;
    }

    public int seekCloudPlayback(String time) {
        moveTo(parseCasTime(time));
        return playing ? 0 : ERROR_NOT_PLAYING;
    }

    public int continuePlayback(List<VideoStreamInfo> streamFiles) {
        synchronized (this) {
            addFiles(streamFiles);
        }
        return 0;
    }

    public synchronized int pausePlayback() {
        if (!playing) {
            return ERROR_NOT_PLAYING;
        }
        position = currentPosition();
        paused = true;
        return 0;
    }

    public synchronized int resumePlayback() {
        if (!playing) {
            return ERROR_NOT_PLAYING;
        }
        paused = false;
        positionAt = System.currentTimeMillis();
        return 0;
    }

    public int pauseCloudPlayback() {
        return pausePlayback();
    }

    public int resumeCloudPlayback() {
        return resumePlayback();
    }

    /**
     * Positive rates play that many times faster, negative ones that many times slower.
     */
    public synchronized boolean setPlaybackRate(int rate) {
        position = currentPosition();
        positionAt = System.currentTimeMillis();
        this.rate = rate == 0 ? 1 : rate;
        return true;
    }

    public int stop() {
        synchronized (this) {
            playing = false;
            paused = false;
        }
        STREAMING.remove(this);
        client.stopPreview();
        return 0;
    }

    public void release() {
        stop();
        client.release();
        timer.shutdownNow();
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /** Whether a player streams a picture now: its plain frame (the picture {@link #capture} saves) is then shown. */
    public static boolean isStreaming() {
        return !STREAMING.isEmpty();
    }

    public boolean isHard() {
        return hard;
    }

    public void setHard(boolean hard) {
        this.hard = hard;
    }

    public boolean switchToHard(boolean hard) {
        this.hard = hard;
        return true;
    }

    public int getClientType() {
        return param == null ? 0 : param.iClnType;
    }

    public int getVideoWidth() {
        int[] size = param == null ? null : PICTURE_SIZES.get(param.szDevSerial);
        return size != null ? size[0] : param != null && param.iStreamType == 2 ? 640 : 1920;
    }

    public int getVideoHeight() {
        int[] size = param == null ? null : PICTURE_SIZES.get(param.szDevSerial);
        return size != null ? size[1] : param != null && param.iStreamType == 2 ? 360 : 1080;
    }

    /**
     * The picture size of a device's camera (a door station's is often taller than wide); a device
     * without one streams 1920 x 1080, or 640 x 360 on the sub stream.
     */
    public static void setPictureSize(String deviceSerial, int width, int height) {
        if (width <= 0 || height <= 0) {
            PICTURE_SIZES.remove(deviceSerial);
        } else {
            PICTURE_SIZES.put(deviceSerial, new int[] {width, height});
        }
    }

    /** Bytes received so far, counted at a steady bit rate while playing. */
    public synchronized long getStreamFlow() {
        if (playing && !paused) {
            // Each call adds a fixed 64 KiB while playing, so the total grows with how often it is
            // read rather than with time.
            streamFlow += 64 * 1024;
        }
        return streamFlow;
    }

    public String getRootStatistics() {
        return "{\"serial\":\"" + (param == null ? "" : param.szDevSerial) + "\",\"flow\":" + streamFlow + "}";
    }

    public String[] getSubStatistics() {
        // Always empty in this stub.
        return new String[0];
    }

    public EZOSDTime getOSDTime() {
        if (!isPlaying()) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentPosition());
        EZOSDTime time = new EZOSDTime();
        time.year = calendar.get(Calendar.YEAR);
        time.month = calendar.get(Calendar.MONTH) + 1;
        time.day = calendar.get(Calendar.DAY_OF_MONTH);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.min = calendar.get(Calendar.MINUTE);
        time.sec = calendar.get(Calendar.SECOND);
        return time;
    }

    public void playSound() {
        sound = true;
    }

    public void stopSound() {
        sound = false;
    }

    public boolean isSoundPlaying() {
        return sound;
    }

    /**
     * Writes a plain picture of the stream's size as JPEG; 0 on success.
     */
    public int capture(String path) {
        if (!isPlaying()) {
            return ERROR_NOT_PLAYING;
        }
        // The picture is a quarter of the stream size, filled dark grey. For 1920 x 1080 that
        // gives 480 x 270.
        Bitmap bitmap = Bitmap.createBitmap(getVideoWidth() / 4, getVideoHeight() / 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (IOException e) {
            return ERROR_NOT_PLAYING;
        }
    }

    public synchronized boolean isRecording() {
        return recordPath != null;
    }

    public synchronized int startRecordingEx(String path) {
        if (!playing || path == null) {
            return ERROR_NOT_PLAYING;
        }
        recordPath = path;
        recordStart = currentPosition();
        return 0;
    }

    /**
     * Ends the recording; the file holds the span of stream time it covers.
     */
    public int stopRecordingEx() {
        String path;
        long start;
        synchronized (this) {
            path = recordPath;
            start = recordStart;
            recordPath = null;
        }
        if (path == null) {
            return ERROR_NOT_PLAYING;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds one text line: the device serial, then the start and end stream times
            // in milliseconds, not video.
            out.write(("REC " + (param == null ? "" : param.szDevSerial) + " " + start + " "
                    + currentPosition() + "\n").getBytes());
            return 0;
        } catch (IOException e) {
            return ERROR_NOT_PLAYING;
        }
    }

    protected void post(Runnable runnable) {
        if (!timer.isShutdown()) {
            timer.execute(runnable);
        }
    }

    private void fireInfo(MediaInfo info) {
        OnInfoListener listener = infoListener;
        if (listener != null) {
            listener.onInfo(this, info);
        }
    }

    private void fireError(MediaError error, int code) {
        OnErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(this, error, code);
        }
    }
}
