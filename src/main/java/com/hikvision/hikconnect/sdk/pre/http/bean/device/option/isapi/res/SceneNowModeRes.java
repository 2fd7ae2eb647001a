package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res;

/**
 * The scene a door station is in now.
 */
public class SceneNowModeRes {
    public SceneNowMode sceneNowMode;

    public static class SceneNowMode {
        public Integer sceneId;
    }
}
