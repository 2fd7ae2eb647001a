package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceScopeReq
import retrofit2.http.Body
import retrofit2.http.POST

/** The cloud's attendance check-in calls: the user's attendance locations with the user's check-in records. */
interface AttendanceRemote {
    @POST("/v3/attendance/locations")
    fun queryAllLocations(@Body request: AttendanceScopeReq): ApiCall2<AttendanceLocationResp>
}
