package com.hikvision.hikconnect.sdk.restful;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

import unnamed.UserManager;

/**
 * The cloud client as the older request code reaches it: one instance, handing out the session
 * of the signed-in account.
 */
public class YSNetSDK {
    private static final YSNetSDK instance = new YSNetSDK();

    public static YSNetSDK getInstance() {
        return instance;
    }

    public final NetClient netClient = new NetClient();

    public NetClient getClient() {
        return netClient;
    }

    public String getSessionId() {
        return UserManager.getSessionId();
    }

    /** Sets a device channel's motion detection sensitivity (algorithm type "0"); true when the cloud took it. */
    public boolean setAlgorithmConfig(final String deviceSerial, final int channelNo, final String value) throws YSNetSDKException {
        Object code = netClient.request(() -> {
            java.util.Map<String, String> params = new DeviceSessionParams(this, deviceSerial).buildParams();
            params.put("channelNo", String.valueOf(channelNo));
            params.put("type", "0");
            params.put("value", value);
            return params;
        }, "/api/device/setAlgorithmConfig", json -> new com.google.gson.Gson().fromJson(json, com.hikvision.hikconnect.network.bean.BaseRespV3.class).meta.code);
        return Integer.valueOf(200).equals(code);
    }

    /** Keeps a camera's video level (0 smooth to 3 super HD) in the cloud; true when the cloud took it. */
    public boolean setVideoLevel(final String cameraId, final String deviceSerial, final int channelNo, final int videoLevel) throws YSNetSDKException {
        Object code = netClient.request(() -> {
            java.util.Map<String, String> params = new DeviceSessionParams(this, deviceSerial).buildParams();
            params.put("cameraId", cameraId);
            params.put("channelNo", String.valueOf(channelNo));
            params.put("videoLevel", String.valueOf(videoLevel));
            return params;
        }, "/api/camera/setVideoLevel", json -> new com.google.gson.Gson().fromJson(json, com.hikvision.hikconnect.network.bean.BaseRespV3.class).meta.code);
        return Integer.valueOf(200).equals(code);
    }
}
