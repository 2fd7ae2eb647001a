package unnamed

import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/** A country or region of the area list, as the area page's observer names it. */
typealias AreaInfo = AreaItem
