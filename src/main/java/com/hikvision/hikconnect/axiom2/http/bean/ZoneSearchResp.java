package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/** The zones a search found (the area page searches for the area's own). */
public class ZoneSearchResp extends BaseResponseStatusResp {
    public Integer totalMatches;
    public List<ZoneResp.ZoneItem> ZoneList;
}
