package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.msg.api.model.bean.HcAlarmMessageBean
import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's alarm messages of the account. A page holds at most pageSize messages, newest
 * first; nextId is the timestamp the previous page ended at (none for the first page). serials
 * ("serial" or "serial_channel,..."), date (yyyyMMdd) and tags ("r," for unread only, then
 * "$alarmType," per type) narrow the list; empty means no filter. ids are comma separated; empty
 * ids mean every message. getFilterList gives one device's alarms between startTime and endTime
 * (yyyy-MM-dd HH:mm:ss; msgType 0: every type), as the playback time bar marks them.
 */
interface AlarmLogRemote {

    @GET("/v3/alarms/v2/list")
    fun getAlarmLogs(
        @Query("locationType") locationType: String,
        @Query("serials") serials: String,
        @Query("date") date: String,
        @Query("nextId") nextId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("tags") tags: String
    ): ApiCall2<HcAlarmMessageBean>

    @FormUrlEncoded
    @POST("/v3/alarms/read")
    fun markRead(@Field("ids") ids: String): ApiCall2<BaseRespV3>

    @POST("/v3/alarms/delete")
    fun deleteAll(): ApiCall2<BaseRespV3>

    @FormUrlEncoded
    @POST("/v3/alarms/delete")
    fun deleteByIds(@Field("ids") ids: String): ApiCall2<BaseRespV3>

    @GET("/v3/alarms/filter")
    fun getFilterList(
        @Query("deviceSerial") deviceSerial: String,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
        @Query("msgType") msgType: Int
    ): ApiCall2<FilterListResp>
}
