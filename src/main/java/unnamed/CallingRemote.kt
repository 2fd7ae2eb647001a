package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.CallingCountResp
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's call log of the account, newest first. A page ends before leastTime (none: the
 * newest page); msgStatus -1 lists every call, 0 the unread ones only. A null deviceSerial means
 * every device. updateStatus sets msgStatus (1 read, 2 deleted) on the comma-separated ids, or on
 * every call when ids is null.
 */
interface CallingRemote {

    @GET("/v3/calling/list")
    fun getCallingList(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("leastTime") leastTime: String?,
        @Query("msgStatus") msgStatus: Int,
        @Query("pageSize") pageSize: Int
    ): ApiCall2<CallingListResp>

    @FormUrlEncoded
    @POST("/v3/calling/status")
    fun updateStatus(@Field("msgStatus") msgStatus: Int, @Field("ids") ids: String?): ApiCall2<BaseRespV3>

    @FormUrlEncoded
    @POST("/v3/calling/delete")
    fun deleteByDevice(@Field("deviceSerial") deviceSerial: String?): ApiCall2<BaseRespV3>

    /** How many calls of the signed-in account are unread. */
    @GET("/v3/calling/count")
    fun getCallingCountByUser(@Query("userId") userId: Int): ApiCall2<CallingCountResp>
}
