package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.ys.ezdatasource.BaseDataRequest

/** The cloud recordings of one channel on one day ("yyyy-MM-dd"); videoType -1 asks for every type. */
class CloudFileFetcher(
    private val deviceSerial: String,
    private val channelNo: Int,
    private val videoType: Int,
    private val day: String
) : BaseDataRequest<List<CloudFile>, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        return RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
            .getCloudFiles(deviceSerial, channelNo, videoType, day).execute()?.files
    }
}
