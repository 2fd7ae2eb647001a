/*
 * Holds one cloud recording and converts it to and from the player's PlayCloudFile. wrap builds
 * one from a PlayCloudFile and transferPlayCloudFile builds a fresh PlayCloudFile back, turning
 * the millisecond times into Calendars. copy overwrites every field from another instance.
 * isCloudV3, isCloud and hasDetail classify the file by its storage version, its single id and its
 * download path, so they depend on which of those fields the caller or wrap has filled.
 */
package com.hikvision.hikconnect.sdk.cloud;

import android.text.TextUtils;

import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;

import java.util.Calendar;

/**
 * One recording kept by the cloud storage service, as the app lists, downloads and plays it. Times
 * are milliseconds; the player takes it as a {@link PlayCloudFile}.
 */
public class CloudFile {
    private String fileId;
    private String fileSingleId;
    private long seqId;
    private String deviceSerial;
    private int channelNo;
    private long startTime;
    private long stopTime;
    /**
     * The string times are stored apart from startTime and stopTime; nothing in this class derives
     * one from the other, so a caller that sets one must set the other itself.
     */
    private String startTimeStr;
    private String stopTimeStr;
    private String checksum;
    private String keyChecksum;
    private int crypt;
    private String coverPic;
    private String streamUrl;
    private String downLoadPath;
    private long fileSize;
    /**
     * Only the value 3 counts for isCloudV3; the default 0 and any other version fall to the older
     * seqId scheme.
     */
    private int storageVersion;
    private int videoType;
    private String fileName;

    /**
     * Both fileId and fileSingleId take the player's file id, so a wrapped file with a non-empty
     * id answers true to isCloud. checksum and keyChecksum both take the key checksum. seqId,
     * deviceSerial, channelNo, the time strings, streamUrl and fileName are not set here and keep
     * their defaults, null or 0.
     */
    public static CloudFile wrap(PlayCloudFile file) {
        CloudFile cloudFile = new CloudFile();
        cloudFile.fileId = file.getFileId();
        cloudFile.fileSingleId = file.getFileId();
        cloudFile.startTime = file.getStartMillis();
        cloudFile.stopTime = file.getStopMillis();
        cloudFile.downLoadPath = file.getDownLoadPath();
        cloudFile.coverPic = file.getCoverPic();
        cloudFile.keyChecksum = file.getKeyChecksum();
        cloudFile.checksum = file.getKeyChecksum();
        cloudFile.crypt = file.getCrypt();
        cloudFile.videoType = file.getVideoType();
        cloudFile.storageVersion = file.getStorageVersion();
        cloudFile.fileSize = file.getFileSize();
        return cloudFile;
    }

    /**
     * Each call returns a new object, so changes to it do not reach this file. fileSingleId,
     * seqId, checksum, deviceSerial and channelNo are not passed on.
     */
    public PlayCloudFile transferPlayCloudFile() {
        PlayCloudFile file = new PlayCloudFile();
        file.setFileId(fileId);
        // Calendar.getInstance uses the default time zone, but setTimeInMillis fixes the instant.
        // A startTime of 0 gives a Calendar at the epoch, not an empty time.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        file.setStartTime(start);
        Calendar stop = Calendar.getInstance();
        stop.setTimeInMillis(stopTime);
        file.setStopTime(stop);
        file.setDownLoadPath(downLoadPath);
        file.setCoverPic(coverPic);
        file.setKeyChecksum(keyChecksum);
        file.setCrypt(crypt);
        file.setVideoType(videoType);
        file.setStorageVersion(storageVersion);
        file.setFileSize(fileSize);
        return file;
    }

    /** Takes every field of the other file. */
    public void copy(CloudFile other) {
        // Copies field by field, and strings are shared, not duplicated. A field added to the
        // class is only carried over if it is also added here.
        fileId = other.fileId;
        fileSingleId = other.fileSingleId;
        seqId = other.seqId;
        deviceSerial = other.deviceSerial;
        channelNo = other.channelNo;
        startTime = other.startTime;
        stopTime = other.stopTime;
        startTimeStr = other.startTimeStr;
        stopTimeStr = other.stopTimeStr;
        checksum = other.checksum;
        keyChecksum = other.keyChecksum;
        crypt = other.crypt;
        coverPic = other.coverPic;
        streamUrl = other.streamUrl;
        downLoadPath = other.downLoadPath;
        fileSize = other.fileSize;
        storageVersion = other.storageVersion;
        videoType = other.videoType;
        fileName = other.fileName;
    }

    /** A file of the third storage version is known by its single id, older ones by seqId. */
    public boolean isCloudV3() {
        return storageVersion == 3;
    }

    /** Listed by the cloud service, so its cover and path come with a detail query. */
    public boolean isCloud() {
        // TextUtils.isEmpty treats null and "" alike, so a file made with new CloudFile() and
        // given no single id is not counted as a cloud file.
        return !TextUtils.isEmpty(fileSingleId);
    }

    /** Whether the detail query has filled in where the file is fetched from. */
    public boolean hasDetail() {
        // A null or empty path means the detail query has not filled it yet. wrap copies the
        // player's path, so a wrapped file counts as having its detail whenever the player's file
        // carried a path.
        return !TextUtils.isEmpty(downLoadPath);
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileSingleId() {
        return fileSingleId;
    }

    public void setFileSingleId(String fileSingleId) {
        this.fileSingleId = fileSingleId;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getStopTimeStr() {
        return stopTimeStr;
    }

    public void setStopTimeStr(String stopTimeStr) {
        this.stopTimeStr = stopTimeStr;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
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

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getStorageVersion() {
        return storageVersion;
    }

    public void setStorageVersion(int storageVersion) {
        this.storageVersion = storageVersion;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
