/*
 * Response bean nested three levels deep. Data holds the move info and two status fields,
 * DeviceMoveInfo names both sites and lists the devices, and MoveDevice gives each device's
 * transfer state.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

import java.util.List;

/**
 * The state of a request to move devices from one site to another.
 */
public class SaasMoveDeviceSiteResp extends BaseRespSaaS {
    public Data data;

    public static class Data {
        public DeviceMoveInfo deviceMoveInfo;
        public int consumed;
        public String acceptance;
    }

    public static class DeviceMoveInfo {
        public String sourceSiteName;
        public String targetSiteName;
        /**
         * One entry per device in the move.
         */
        public List<MoveDevice> deviceMoveDetails;
    }

    public static class MoveDevice {
        public String deviceName;
        public String deviceSerial;
        public int transferStatus;
    }
}
