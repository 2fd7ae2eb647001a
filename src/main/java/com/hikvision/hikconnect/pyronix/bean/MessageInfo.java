package com.hikvision.hikconnect.pyronix.bean;

import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo;

/** A message of a Pyronix panel as its cloud sends it: the alert text, its id and the camera it links to. */
public class MessageInfo {
    public String alert;
    public String MsgId;
    public PyroIPCInfo ipc;
}
