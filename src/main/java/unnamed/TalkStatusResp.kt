package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3

/** The cloud's answer to VideoIntercomApi.getTalkStatus: whether the device talks with a phone now. */
class TalkStatusResp : BaseRespV3() {
    var talking = false
}
