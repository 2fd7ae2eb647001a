package com.hikvision.hikconnect.pyronix.bean;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/** The cloud's answer to a panel's push registration; success carries no payload. */
public class MessageResponse extends BaseRespV3 {
}
