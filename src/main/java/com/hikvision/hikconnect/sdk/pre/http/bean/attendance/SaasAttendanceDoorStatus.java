package com.hikvision.hikconnect.sdk.pre.http.bean.attendance;

import java.util.List;

/**
 * The door contacts of an attendance device: 1 closed, 0 open.
 */
public class SaasAttendanceDoorStatus {
    public List<Integer> magneticStatus;
}
