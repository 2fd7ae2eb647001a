/*
 * Response bean holding a list of ConfigRemoteCtrlInfo wrappers, one per keyfob.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A panel's keyfobs.
 */
public class RemoteCtrlListResp {
    public List<ConfigRemoteCtrlInfo> list;
}
