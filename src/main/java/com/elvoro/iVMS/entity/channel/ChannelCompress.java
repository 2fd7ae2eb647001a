package com.elvoro.iVMS.entity.channel;

/**
 * The compression a local channel's streams are asked for: for the main stream (0) and the sub
 * stream (1), the index of the resolution, frame rate and bit rate chosen in the device's lists.
 */
public class ChannelCompress implements Cloneable {
    private static final int RESOLUTION = 0;
    private static final int FRAME_RATE = 1;
    private static final int BITRATE = 2;

    private int[][] values = new int[2][3];

    public CompressParams compressParams = new CompressParams();

    /** One chosen value, by its index in the device's list. */
    public static class Param {
        public final int index;

        Param(int index) {
            this.index = index;
        }
    }

    /** The bit rates of the streams, as the settings set them. */
    public class CompressParams {
        public void SetBitrate(int streamType, int index) {
            values[streamType][BITRATE] = index;
        }
    }

    public void setResolution(int streamType, int index) {
        values[streamType][RESOLUTION] = index;
    }

    public void setFrameRate(int streamType, int index) {
        values[streamType][FRAME_RATE] = index;
    }

    public Param getResolution(int streamType) {
        return new Param(values[streamType][RESOLUTION]);
    }

    public Param getFrameRate(int streamType) {
        return new Param(values[streamType][FRAME_RATE]);
    }

    public Param getBitrate(int streamType) {
        return new Param(values[streamType][BITRATE]);
    }

    @Override
    public ChannelCompress clone() {
        ChannelCompress copy = new ChannelCompress();
        for (int i = 0; i < values.length; i++) {
            copy.values[i] = values[i].clone();
        }
        return copy;
    }
}
