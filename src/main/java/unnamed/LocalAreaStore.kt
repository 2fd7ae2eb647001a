package unnamed

import com.hikvision.hikconnect.sdk.pre.model.config.AreaDomain

/**
 * The area of the signed-in account, read from what CloudDomainProvider kept at sign-in.
 */
class LocalAreaStore {

    fun local(): AreaDomain = AreaDomain().apply {
        areaId = CloudDomainProvider.getAreaId()
    }
}
