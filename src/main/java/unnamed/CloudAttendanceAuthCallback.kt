/*
 * Turns an attendance employee-auth response into the cloud-attendance banner state. It picks a
 * show flag and a text from the error code and from the first employee's type, system status and
 * over-limit detail. It writes both into CloudServiceManager, then posts ShowSaasServiceEvent.
 * Nothing is written or posted while the fragment is not visible.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment
import com.hikvision.hikconnect.sdk.eventbus.ShowSaasServiceEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import org.greenrobot.eventbus.EventBus

class CloudAttendanceAuthCallback(
    private val fragment: CloudServiceFragment
) : (AttendanceEmployeeAuthResp?) -> Unit {

    override fun invoke(resp: AttendanceEmployeeAuthResp?) {
        // Locking on the fragment stops two callbacks from interleaving their writes of the flag
        // and the text.
        synchronized(fragment) {
            if (!fragment.isVisible) {
                return
            }

            var showBanner = false
            var bannerText = ""

            // A null response or empty data leaves showBanner false and the text empty. Once data
            // exists, the banner shows by default, even with empty text, unless a branch below
            // clears it.
            if (!AppUtils.isNull(resp) && !resp!!.data.isNullOrEmpty()) {
                showBanner = true
                val firstEmployee = resp.data!![0]

                // For this code only type-0 employees are counted. One gives tips2, more than one
                // gives tips1, and none keeps the empty text. For example, types [0, 2, 0] count 2
                // and give tips1.
                if (resp.errorCode == "LAP012018") {
                    // Count the employees of type 0
                    val nonHidden = ArrayList<AttendanceEmployeeAuthResp.AttendanceEmployee>()
                    for (emp in resp.data!!) {
                        if (emp.employeeType == 0) {
                            nonHidden.add(emp)
                        }
                    }
                    if (nonHidden.size == 1) {
                        bannerText = fragment.getString(R.string.cloud_attendance_system_exception_tips2)
                    } else if (nonHidden.size > 1) {
                        bannerText = fragment.getString(R.string.cloud_attendance_system_exception_tips1)
                    }
                } else if (resp.errorCode == "LAP012043") {
                    // Disabled system
                    if (firstEmployee != null && (firstEmployee.employeeType == 0 || firstEmployee.employeeType == 1)) {
                        bannerText = fragment.getString(R.string.cloud_attendance_system_disabled_installer)
                    } else if (firstEmployee != null && firstEmployee.employeeType == 2) {
                        bannerText = fragment.getString(R.string.cloud_attendance_system_disabled)
                    }
                } else if (!AppUtils.isNotNull(firstEmployee)) {
                    // Keep default
                } else if (firstEmployee.systemStatus == 0) {
                    // System status 0 is the only case that hides the banner while data exists.
                    showBanner = false
                } else if (firstEmployee.systemStatus == 2) {
                    bannerText = fragment.getString(R.string.cloud_attendance_system_expired)
                } else if (firstEmployee.systemStatus == 1) {
                    val emp = resp.data!![0]
                    // Status 1 gets text only when overLimitedDetail exists with overState 1;
                    // otherwise the banner shows with empty text.
                    if (AppUtils.isNotNull(emp.overLimitedDetail) && emp.overLimitedDetail!!.overState == 1) {
                        if (emp.employeeType == 0 || emp.employeeType == 1) {
                            bannerText = fragment.getString(R.string.cloud_attendance_system_beyond_capacity_installer)
                        } else if (emp.employeeType == 2) {
                            bannerText = fragment.getString(R.string.cloud_attendance_system_beyond_capacity)
                        }
                    }
                }
            }

            CloudServiceManager.showAttendanceBanner = showBanner
            CloudServiceManager.attendanceBannerText = bannerText
            // The event is posted on every visible call, including when the banner is hidden.
            EventBus.getDefault().post(ShowSaasServiceEvent())
        }
    }
}
