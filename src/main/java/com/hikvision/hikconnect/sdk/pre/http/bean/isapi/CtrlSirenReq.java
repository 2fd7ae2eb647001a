package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a siren switch request: {"SirenCtrl":{"operation":"start"}} sounds the siren, "stop"
 * silences it.
 */
public class CtrlSirenReq {
    @SerializedName("SirenCtrl")
    public SirenCtrl sirenCtrl;

    public static class SirenCtrl {
        public String operation;
    }
}
