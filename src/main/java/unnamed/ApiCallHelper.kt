package unnamed

import com.hikvision.hikconnect.http.CardUnreadMsgBean

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The unread message summaries that the home cards show, per message type.
 */
interface ApiCallHelper {
    @GET("/v3/alarms/unread/summaries")
    fun getUnreadSummaries(@Query("type") type: String): ApiCall2<CardUnreadMsgBean>
}
