/*
 * Read-only response bean; the list has a getter only.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A panel's keypads.
 */
public class AllKeypadResp {
    /**
     * Maps the capitalised JSON key List.
     */
    @SerializedName("List")
    private List<KeypadInfo> list;

    public List<KeypadInfo> getList() {
        return list;
    }
}
