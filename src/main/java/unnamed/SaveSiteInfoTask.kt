package unnamed

import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.ys.ezdatasource.BaseDataRequest

/** Stores changed site infos over the saved ones of the same devices; the others stay. */
class SaveSiteInfoTask(private val changed: List<DeviceSiteInfo>) : BaseDataRequest<Unit, Exception>() {

    override fun rawLocal(dataRemote: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val saved = LocalSiteInfoQuery().local() as List<DeviceSiteInfo>
        val serials = changed.map { it.deviceSerial }.toSet()
        LocalSiteInfoQuery.save(saved.filter { it.deviceSerial !in serials } + changed)
        return Unit
    }
}
