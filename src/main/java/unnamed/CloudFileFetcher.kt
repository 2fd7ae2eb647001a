package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.ys.ezdatasource.BaseDataRequest
import retrofit2.http.GET
import retrofit2.http.Query

/** The cloud recordings of one channel on one day ("yyyy-MM-dd"); videoType -1 asks for every type. */
class CloudFileFetcher(
    private val deviceSerial: String,
    private val channelNo: Int,
    private val videoType: Int,
    private val day: String
) : BaseDataRequest<List<CloudFile>, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        return RetrofitFactory.createV3().create(CloudFileApi::class.java)
            .getCloudFiles(deviceSerial, channelNo, videoType, day).execute().body()?.files
    }

    class CloudFilesResp : BaseRespV3() {
        var files: List<CloudFile>? = null
    }

    interface CloudFileApi {
        @GET("/v3/clouds/files")
        fun getCloudFiles(
            @Query("deviceSerial") deviceSerial: String,
            @Query("channelNo") channelNo: Int,
            @Query("videoType") videoType: Int,
            @Query("day") day: String
        ): ApiCall<CloudFilesResp>

        /** The files named by their key checksums, with their cover pictures. */
        @GET("/v3/clouds/files/covers")
        fun getCovers(
            @Query("deviceSerial") deviceSerial: String,
            @Query("channelNo") channelNo: Int,
            @Query("keys") keys: String
        ): ApiCall<CloudFilesResp>
    }
}
