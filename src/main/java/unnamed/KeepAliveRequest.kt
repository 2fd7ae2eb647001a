package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.Null
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Asks the cloud to keep a battery camera's channel awake ([type] 1) while the user goes on
 * watching it, as the play time limit's view does when its continue button is tapped.
 */
class KeepAliveRequest(
    private val deviceSerial: String,
    private val channelNo: Int,
    private val type: Int
) : BaseDataRequest<Null, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        RetrofitFactory.getRetrofit().create(KeepAliveApi::class.java).keepAlive(deviceSerial, channelNo, type).execute()
        return Null.INSTANCE
    }

    /** The cloud's keep-alive call. */
    interface KeepAliveApi {
        @FormUrlEncoded
        @POST("/v3/devices/battery/keepAlive")
        fun keepAlive(
            @Field("deviceSerial") deviceSerial: String,
            @Field("channelNo") channelNo: Int,
            @Field("type") type: Int
        ): ApiCall2<BaseRespV3>
    }
}
