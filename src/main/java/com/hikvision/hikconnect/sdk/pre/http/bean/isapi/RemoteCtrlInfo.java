package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A keyfob: the functions of its single keys and of its key combinations.
 */
public class RemoteCtrlInfo {
    public Integer id;
    public List<Object> SelKeyList;
    public List<Object> CombKeyList;
}
