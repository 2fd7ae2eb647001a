package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A panel's keypads.
 */
public class AllKeypadResp {
    private List<KeypadInfo> list;

    public List<KeypadInfo> getList() {
        return list;
    }
}
