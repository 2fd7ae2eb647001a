package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The add-mode request for a keypad (see AsyncAddModeReq), under the panel's KeypadMode key.
 */
public class KeypadModReq {
    @SerializedName("KeypadMode")
    private AsyncAddModeReq keypadMode;

    public void setKeypadMode(AsyncAddModeReq keypadMode) {
        this.keypadMode = keypadMode;
    }
}
