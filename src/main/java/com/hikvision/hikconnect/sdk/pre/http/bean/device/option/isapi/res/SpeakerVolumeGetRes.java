/*
 * Mirrors the speaker volume reply through audioOutVolumelist to one audioOutVolume. volume is a
 * primitive int, so an absent value reads as 0.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res;

/**
 * A device's speaker volume.
 */
public class SpeakerVolumeGetRes {
    public AudioOutVolumelist audioOutVolumelist;

    public static class AudioOutVolumelist {
        public AudioOutVolume audioOutVolume;
    }

    public static class AudioOutVolume {
        public int volume;
    }
}
