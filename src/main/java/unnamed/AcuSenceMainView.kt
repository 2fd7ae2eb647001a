package unnamed

import com.hikvision.hikconnect.acusence.http.AcuSenceApi

/** What the AcuSense page shows for its presenter: the recorder's service status (3: in it) and its scenes. */
interface AcuSenceMainView : BaseView {
    fun updateStatus(status: Int)
    fun showScenes(scenes: List<AcuSenceApi.Scene>)
}
