package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/** After the cameras were reloaded on resume: the list is drawn again. */
class ResumeCameraListCallback(private val fragment: BaseChannelListContract.View2) : (List<*>) -> Unit {
    override fun invoke(cameras: List<*>) {
        fragment.showRefreshingListData()
    }
}
