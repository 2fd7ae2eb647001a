/*
 * Response bean that adds one page's record list to the inherited BaseRespV3 envelope.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfo;
import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * A page of linkage (automation) records.
 */
public class LinkageRecordListResp extends BaseRespV3 {
    /**
     * The records of this page; null until filled.
     */
    public List<LinkageRecordInfo> hcInterconnectRecordVos;
}
