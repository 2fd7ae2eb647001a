package unnamed

import com.hikvision.hikconnect.attendance.page.device.ViewModel

/** The attendance device list page, as its presenter drives it. */
interface AttendanceDeviceListView : BaseView {
    fun hideLoading()

    fun showItems(items: MutableList<ViewModel>)

    /** The doors' statuses changed: redraw the door buttons. */
    fun refreshDoorStatus()
}
