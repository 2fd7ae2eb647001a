package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/** After a refresh event reloaded the cameras: the list is drawn again with its empty layouts. */
class RefreshCameraListCallback(private val fragment: BaseChannelListContract.View2) : (List<*>) -> Unit {
    override fun invoke(cameras: List<*>) {
        fragment.refreshChannelList(false)
    }
}
