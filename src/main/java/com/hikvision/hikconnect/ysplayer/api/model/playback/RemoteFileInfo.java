/*
 * Holds one storage-card recording in settable fields and serves its span to IPlaybackFile's
 * millisecond defaults through startTime() and stopTime(). The setters keep the caller's Calendar.
 * copy overwrites every field from another instance and clones the two Calendars, so later changes
 * to either instance's times don't reach the other.
 */
package com.hikvision.hikconnect.ysplayer.api.model.playback;

import java.util.Calendar;

/**
 * A recording on the device's storage card: its span, type (1 timed, 0 event), size and, for an
 * encrypted one, the checksum of its key.
 */
public class RemoteFileInfo implements IPlaybackFile, Cloneable {
    private String fileName;
    private Calendar startTime;
    private Calendar stopTime;
    /**
     * This is an int, so the size is limited to 2147483647.
     */
    private int fileSize;
    private int fileType;
    private String checkSum;
    private int isCrypt;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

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

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public int getIsCrypt() {
        return isCrypt;
    }

    public void setIsCrypt(int isCrypt) {
        this.isCrypt = isCrypt;
    }

    /** Takes every value of the other file; the times are copied, not shared. */
    public void copy(RemoteFileInfo other) {
        fileName = other.fileName;
        // The Calendars are cloned because sharing them would let a change made through one file's
        // getStartTime also shift the other file's start. A null time stays null instead of
        // throwing.
        startTime = other.startTime == null ? null : (Calendar) other.startTime.clone();
        stopTime = other.stopTime == null ? null : (Calendar) other.stopTime.clone();
        fileSize = other.fileSize;
        fileType = other.fileType;
        // A String can't change, so sharing the reference needs no copy.
        checkSum = other.checkSum;
        isCrypt = other.isCrypt;
    }

    @Override
    public String toString() {
        // A missing start or stop time prints as 0 through the interface defaults.
        return "RemoteFileInfo[" + getStartMillis() + "-" + getStopMillis() + " type=" + fileType + "]";
    }
}
