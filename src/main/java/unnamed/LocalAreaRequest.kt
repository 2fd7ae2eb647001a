package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.ys.ezdatasource.BaseDataRequest

/**
 * The area with the given id as this phone keeps it: the area chosen for the app, read from
 * CloudDomainProvider; null for any other id.
 */
class LocalAreaRequest(val areaId: Int) : BaseDataRequest<AreaItem, YSNetSDKException>() {

    override fun rawLocal(dataRemote: Any?): Any? {
        if (areaId <= 0 || areaId != CloudDomainProvider.getAreaId()) return null
        return AreaItem().also {
            it.id = areaId
            it.name = CloudDomainProvider.getAreaName()
            it.telephoneCode = CloudDomainProvider.getTelephoneCode()
        }
    }
}
