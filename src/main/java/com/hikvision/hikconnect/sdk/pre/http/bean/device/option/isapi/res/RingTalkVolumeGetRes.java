/*
 * Mirrors the door station's volume reply: audioOutVolumelist wraps one audioOutVolume holding
 * volume and talkVolume, which are boxed so absent values stay null.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res;

/**
 * A door station's ring and talk volumes.
 */
public class RingTalkVolumeGetRes {
    public AudioOutVolumelist audioOutVolumelist;

    public static class AudioOutVolumelist {
        public AudioOutVolume audioOutVolume;
    }

    public static class AudioOutVolume {
        public Integer volume;
        public Integer talkVolume;
    }
}
