/*
 * A BaseDataRequest whose remote step sends the files' key checksums in one getCovers request for
 * one channel, and gives back the files of the answer.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.ys.ezdatasource.BaseDataRequest

/** Asks the cloud for the cover pictures of cloud recordings that came without one. */
class CloudFileQuery(
    private val deviceSerial: String,
    private val channelNo: Int,
    private val files: List<CloudFile>
) : BaseDataRequest<List<CloudFile>, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        // A file without a checksum adds an empty entry, so the list keeps its positions:
        // checksums a, null and c give "a,,c".
        val keys = files.joinToString(",") { it.keyChecksum.orEmpty() }
        return RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
            .getCovers(deviceSerial, channelNo, keys).execute()?.files
    }
}
