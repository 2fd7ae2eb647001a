package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo;
import com.hikvision.hikconnect.network.bean.ProguardFree;

import java.util.List;

/**
 * The rows of one page, its number and how many pages there are.
 */
public class SaaSMessagePageResp implements ProguardFree {
    public List<SaasMessageInfo> rows;
    public int page;
    public int totalPage;
}
