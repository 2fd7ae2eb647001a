package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native local file player SDK (not available here). It shows no picture: a
 * port opens an existing file, playing it reports the file's end after a few seconds (its played seconds,
 * less its pauses, count meanwhile), and a
 * snapshot is a plain picture of a fixed size.
 */
public class Player {

    /** An int the player writes into. */
    public static class MPInteger {
        public int value;
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }

    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int size, int width, int height, int frameType, int timeStamp, int reserved);
    }

    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;
    private static final long PLAY_MILLIS = 3000;
    private static final Player INSTANCE = new Player();

    private final Map<Integer, String> files = new HashMap<>();
    private final Map<Integer, PlayerPlayEndCB> endCallbacks = new HashMap<>();
    private final Map<Integer, PlayerDisplayCB> displayCallbacks = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** When each port's play began, moved on by its pauses; and since when a paused port stands still. */
    private final Map<Integer, Long> playStarts = new HashMap<>();
    private final Map<Integer, Long> pauses = new HashMap<>();
    private int nextPort;
    private boolean sound;

    public static Player getInstance() {
        return INSTANCE;
    }

    public synchronized int getPort() {
        return nextPort++;
    }

    public synchronized boolean freePort(int port) {
        files.remove(port);
        playStarts.remove(port);
        pauses.remove(port);
        endCallbacks.remove(port);
        displayCallbacks.remove(port);
        return true;
    }

    public synchronized boolean openFile(int port, String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        files.put(port, path);
        return true;
    }

    public synchronized boolean closeFile(int port) {
        return files.remove(port) != null;
    }

    public synchronized boolean setFileEndCB(int port, PlayerPlayEndCB callback) {
        if (callback == null) {
            endCallbacks.remove(port);
        } else {
            endCallbacks.put(port, callback);
        }
        return true;
    }

    public synchronized boolean setDisplayCB(int port, PlayerDisplayCB callback) {
        if (callback == null) {
            displayCallbacks.remove(port);
        } else {
            displayCallbacks.put(port, callback);
        }
        return true;
    }

    public synchronized boolean play(int port, SurfaceHolder holder) {
        if (!files.containsKey(port)) {
            return false;
        }
        playStarts.put(port, android.os.SystemClock.uptimeMillis());
        handler.postDelayed(() -> {
            PlayerPlayEndCB callback;
            synchronized (Player.this) {
                callback = files.containsKey(port) ? endCallbacks.get(port) : null;
            }
            if (callback != null) {
                callback.onPlayEnd(port);
            }
        }, PLAY_MILLIS);
        return true;
    }

    /** Pauses (1) or resumes (0) the port's play; its played time stands still while it is paused. */
    public synchronized boolean pause(int port, int pause) {
        Long start = playStarts.get(port);
        if (start == null) {
            return false;
        }
        long now = android.os.SystemClock.uptimeMillis();
        if (pause == 1) {
            pauses.putIfAbsent(port, now);
        } else if (pauses.containsKey(port)) {
            playStarts.put(port, start + now - pauses.remove(port));
        }
        return true;
    }

    /** The seconds the port has played. */
    public synchronized int getPlayedTime(int port) {
        Long start = playStarts.get(port);
        if (start == null) {
            return 0;
        }
        Long paused = pauses.get(port);
        return (int) (((paused != null ? paused : android.os.SystemClock.uptimeMillis()) - start) / 1000);
    }

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        width.value = WIDTH;
        height.value = HEIGHT;
        return files.containsKey(port);
    }

    /** Writes a plain JPEG picture into the buffer when it fits. */
    public boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger jpegSize) {
        if (!files.containsKey(port)) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] jpeg = out.toByteArray();
        if (jpeg.length > Math.min(bufferSize, buffer.length)) {
            return false;
        }
        System.arraycopy(jpeg, 0, buffer, 0, jpeg.length);
        jpegSize.value = jpeg.length;
        return true;
    }

    public boolean playSound(int port) {
        sound = true;
        return true;
    }

    public boolean stopSound() {
        sound = false;
        return true;
    }
}
