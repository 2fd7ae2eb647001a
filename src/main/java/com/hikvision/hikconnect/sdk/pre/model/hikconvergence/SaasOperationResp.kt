package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import java.io.Serializable

/**
 * The SaaS service's operation notices for this app: each says how it is shown (type "1" a local
 * page, "2" a dialog without picture, and so on), how often (displayCount) and what it holds.
 */
class SaasOperationResp : BaseRespSaaS() {
    var data: List<Data> = emptyList()

    class Data : Serializable, ProguardFree {
        var id: String = ""
        var type: String? = null
        var displayCount: String? = null
        var entry: Entry = Entry()
        var extra: Extra = Extra()
    }

    class Entry : Serializable, ProguardFree {
        var title: String = ""
        var content: String = ""
        var imgUrl: String = ""
        var url: String = ""
    }

    class Extra : Serializable, ProguardFree {
        var btnInfo: BtnInfo = BtnInfo()
    }

    class BtnInfo : Serializable, ProguardFree {
        var btnLeftDes: String = ""
        var btnLeftUrl: String = ""
        var btnRightDes: String = ""
        var btnRightUrl: String = ""
    }
}
