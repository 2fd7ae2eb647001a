package unnamed

import com.hikvision.hikconnect.flow.control.group.model.FlowGroupModel
import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.GET
import retrofit2.http.Query

/** The passenger flow cloud API (V3 Retrofit; the paths are made up): the groups, and today's counts of some groups (null: all). */
interface FlowCApi {
    @GET("/v3/flow/groups")
    fun getGroupList(): ApiCall2<FlowGroupListResp>

    @GET("/v3/flow/report")
    fun getReport(@Query("groupIds") groupIds: String?): ApiCall2<FlowReportResp>
}

class FlowGroupListResp : BaseRespV3() {
    var groups: List<FlowGroupModel>? = null
}

class FlowReportResp : BaseRespV3() {
    var enterNum = 0
    var exitNum = 0
}
