package unnamed

import androidx.lifecycle.MutableLiveData
import com.hikvision.hikconnect.log.dclog.event.AppConfigInfo

/**
 * The client the app presents itself as to the cloud. The debug page shows the client type code
 * and can switch it for the rest of the run.
 */
object ClientInfo {
    /** The client type code: the build's own until the debug page sets another. */
    val clientTypeInfo: MutableLiveData<String> by lazy { MutableLiveData(AppConfigInfo.clientType.toString()) }
}
