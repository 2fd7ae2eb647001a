/*
 * Holds one cloud recording's details in plain fields that the setters fill and the getters
 * return. startTime() and stopTime() give IPlaybackFile the same Calendar objects as
 * getStartTime() and getStopTime(), which is how the interface's getStartMillis and getStopMillis
 * defaults work on this class. The setters store the reference they are given, so changing a
 * Calendar after setStartTime also moves this file's span.
 */
package com.hikvision.hikconnect.ysplayer.api.model.playback;

import java.util.Calendar;

/**
 * A recording kept in the cloud: its span, where it is fetched from and, for an encrypted one,
 * the checksum of its key.
 */
public class PlayCloudFile implements IPlaybackFile {
    private String fileId;
    /**
     * May be null. getStartMillis then returns 0 instead of throwing, and so does getStopMillis
     * for a missing stopTime.
     */
    private Calendar startTime;
    private Calendar stopTime;
    private String downLoadPath;
    private String coverPic;
    private String keyChecksum;
    private int crypt;
    private int videoType;
    private int storageVersion;
    private long fileSize;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * This is the interface's accessor. It returns the same field as getStartTime, so the two
     * can't disagree.
     */
    @Override
    public Calendar startTime() {
        return startTime;
    }

    @Override
    public Calendar stopTime() {
        return stopTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getKeyChecksum() {
        return keyChecksum;
    }

    public void setKeyChecksum(String keyChecksum) {
        this.keyChecksum = keyChecksum;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getStorageVersion() {
        return storageVersion;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        // Prints the id and the span in epoch milliseconds. A missing time prints as 0, so a file
        // with no stop time ends in "-0]".
        return "PlayCloudFile[" + fileId + " " + getStartMillis() + "-" + getStopMillis() + "]";
    }
}
