package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

import java.util.List;

/**
 * The user's employee records in the cloud attendance system.
 */
public class AttendanceEmployeeAuthResp extends BaseRespSaaS {
    public List<AttendanceEmployee> data;

    public static class AttendanceEmployee {
        public int employeeType;
        public int systemStatus;
        public String firstName;
        public String middleName;
        public String lastName;
        public OverLimitedDetail overLimitedDetail;
    }

    /** overState 1: the attendance system holds more employees than its licence allows. */
    public static class OverLimitedDetail {
        public int overState;
    }
}
