package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The add-mode request for a remote control (see AsyncAddModeReq), under the panel's RemoteCtrlMode key.
 */
public class RemoteCtrlModReq {
    @SerializedName("RemoteCtrlMode")
    private AsyncAddModeReq remoteCtrlMode;

    public void setRemoteCtrlMode(AsyncAddModeReq remoteCtrlMode) {
        this.remoteCtrlMode = remoteCtrlMode;
    }
}
