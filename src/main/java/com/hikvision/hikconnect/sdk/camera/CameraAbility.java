package com.hikvision.hikconnect.sdk.camera;

import com.hikvision.hikconnect.sdk.deviceability.ConvertStreamPara;

/** A camera's playback transcoding: the stream parameters chosen for it, null to play as recorded. */
public class CameraAbility {
    private ConvertStreamPara streamPara;

    public ConvertStreamPara getStreamPara() { return streamPara; }
    public void setStreamPara(ConvertStreamPara streamPara) { this.streamPara = streamPara; }
}
