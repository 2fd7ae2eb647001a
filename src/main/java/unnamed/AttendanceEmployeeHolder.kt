package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp

/**
 * The user's employee record in the cloud attendance system, kept once it has been fetched with
 * an active system; empty until then.
 */
object AttendanceEmployeeHolder {
    var attendanceEmployee = AttendanceEmployeeAuthResp.AttendanceEmployee()
}
