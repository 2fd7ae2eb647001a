package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/** The panel's zones as it holds them (the area page keeps them in DeviceManager2's zone map). */
public class ZoneResp extends BaseResponseStatusResp {
    public List<ZoneItem> ZoneList;

    public static class ZoneItem {
        public ZoneStatusResp Zone;
    }
}
