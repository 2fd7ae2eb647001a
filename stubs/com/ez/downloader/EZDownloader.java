/*
 * In this stub the download runs on its own thread and writes one text line naming the device
 * serial, channel, start time and stop time, not recording data. getDownloadedSize gives that
 * line's length. A failed startPlayback reports MEDIA_INFO_NEED_TOKENS while startDownload still
 * returns 0.
 */
package com.ez.downloader;

import com.ez.player.EZMediaPlayer;
import com.ez.stream.EZStreamClient;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the native recording download SDK (not available here): downloading takes a
 * stream token and writes the asked time range of the recording into the target file, then
 * reports it finished.
 */
public class EZDownloader {

    public interface OnMsgCallBack {
        void onError(EZMediaPlayer.MediaError mediaError, int detailErrorCode);

        void onInfo(EZMediaPlayer.MediaInfo mediaInfo);
    }

    private final InitParam param;
    private final EZStreamClient client;
    private final String path;
    private OnMsgCallBack callback;
    private volatile boolean running;
    private long downloadedSize;

    public EZDownloader(EZStreamClientManager manager, InitParam param, String path) {
        this.param = param;
        this.client = manager.createClient(param);
        this.path = path;
    }

    public void setMsgCallback(OnMsgCallBack callback) {
        this.callback = callback;
    }

    public int startDownload() {
        if (client.startPlayback() != 0) {
            if (callback != null) {
                callback.onInfo(EZMediaPlayer.MediaInfo.MEDIA_INFO_NEED_TOKENS);
            }
            return 0;
        }
        running = true;
        new Thread(this::download, "EZDownloader").start();
        return 0;
    }

    private void download() {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        byte[] data = ("REC " + param.szDevSerial + "-" + param.iChannelNumber + " " + param.szStartTime
                + " " + param.szStopTime + "\n").getBytes();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            downloadedSize = data.length;
        } catch (IOException e) {
            running = false;
            if (callback != null) {
                callback.onError(EZMediaPlayer.MediaError.MEDIA_ERROR_STREAM, -1);
            }
            return;
        }
        if (running && callback != null) {
            callback.onInfo(EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAYING_FINISH);
        }
        running = false;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int stopDownload() {
        running = false;
        client.stopPlayback();
        return 0;
    }

    public void destroy() {
        running = false;
        client.release();
    }
}
