package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a camera's video stream can be set to (codec, resolution, bit rate range, quality control).
 */
public class StreamingChannelCap {
    public Video video;

    public static class Video {
        public OptValue videoCodecType;
        public OptIntValue videoResolutionWidth;
        public OptIntValue videoResolutionHeight;
        public NumberMinMaxRange constantBitRate;
        public OptValue videoQualityControlType;
    }

    public static class OptValue {
        public String opt;
    }

    public static class OptIntValue {
        public String opt;
    }

    public static class NumberMinMaxRange {
        public int min;
        public int max;
    }
}
