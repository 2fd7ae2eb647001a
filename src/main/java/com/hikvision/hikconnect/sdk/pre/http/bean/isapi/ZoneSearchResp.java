package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * The zones a panel's zone search found (POST /ISAPI/SecurityCP/Configuration/zones/search): each by id and name.
 */
public class ZoneSearchResp {
    public Integer totalMatches;
    public java.util.List<Item> ZoneList;

    public static class Item {
        public Zone Zone;
    }

    public static class Zone {
        public Integer id;
        public String name;
    }
}
