package com.hikvision.hikconnect.audioprocess.manage.model;

/**
 * A custom audio: a PCM file of the app's customAudio folder (CustomAudioLoader), kept by its content's MD5 (id).
 * selected marks the voice chosen on the voice select page, isSelected() the row ticked on the manage page.
 */
public class PcmModel {
    public String id = "";
    public String name = "";
    public String fileName = "";
    public String filePath = "";
    public String remark = "";
    public String duration = "";
    public Boolean isPlaying = false;
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
