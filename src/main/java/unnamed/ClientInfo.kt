package unnamed

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.log.dclog.event.AppConfigInfo
import com.hikvision.hikconnect.network.util.NetworkManager

/**
 * The client the app presents itself as to the cloud. The debug page shows the client type code
 * and can switch it for the rest of the run.
 */
object ClientInfo {
    /** The client type code: the build's own until the debug page sets another. */
    val clientTypeInfo: MutableLiveData<String> by lazy { MutableLiveData(AppConfigInfo.clientType.toString()) }

    /** The same object, under the name the Flutter page uses. */
    val instance: ClientInfo get() = this

    val osVersion: String get() = Build.VERSION.RELEASE

    val featureCode: String? get() = AppContext.getInstance().featureCode

    val clientVersion: String? get() = AppConfigInfo.clientVersion

    val clientType: String? get() = clientTypeInfo.value

    /** The app's own code, which tells a customised build apart. */
    val customNo: String? get() = ARouter.getInstance().navigation(ApplicationService::class.java)?.getAppCode()

    fun getAreaId(): Int = CloudDomainProvider.getAreaId()

    /** The active network's type name ("WIFI", "MOBILE"), empty when offline. */
    fun getNetType(): String = NetworkManager.getInstance().currentNetwork?.typeName ?: ""
}
