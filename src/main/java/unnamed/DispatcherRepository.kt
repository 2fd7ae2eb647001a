package unnamed

import android.net.Uri
import com.hikvision.hikconnect.scancode.dispatch.AbstractDispatcher
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * Maps each QR content path to the dispatcher that handles it, keeps one dispatcher per path, and
 * hands a dispatcher the scanned content in the type it expects.
 */
object DispatcherRepository {

    private const val PKG = "com.hikvision.hikconnect.scancode.dispatch."

    @JvmField
    val dispatcherClasses: Map<String, String> = linkedMapOf(
        "device/search" to PKG + "QrSearchDispatcher",
        "device/reset/password" to PKG + "DeviceResetPasswordDispatcher",
        "device/shareToOther" to PKG + "ShareDeviceToOtherDispather",
        "deviceGroup/shareToOther" to PKG + "ShareGroupDeviceToOtherDispather",
        "device/shareFromOther" to PKG + "ShareDeviceFromOtherDispatcher",
        "device/batchAdd" to PKG + "DeviceBatchAddDispatcher",
        "device/VMS4200Biz" to PKG + "QrVMS4200BizDispather",
        "device/VMS4500Biz" to PKG + "QrVMS4500BizDispather",
        "installer/auth" to PKG + "CtoBInstallerAuthDispatcher",
        "auth://login" to PKG + "ThirdPartAccountAuthDispatcher",
        "auth://bind" to PKG + "ThirdPartAccountBindDispatcher"
    )

    @JvmField
    val dispatcherCache: MutableMap<String, AbstractDispatcher<*>> = HashMap()

    /**
     * type 1 is a JSON code, type 2 a hc:// link whose query parameters carry the fields, type 3
     * plain text. A dispatcher of String gets the content as it is; any other gets it parsed from
     * JSON.
     */
    @JvmStatic
    fun prepareDispatcher(type: Int, dispatcher: AbstractDispatcher<*>, content: String) {
        @Suppress("UNCHECKED_CAST")
        val target = dispatcher as AbstractDispatcher<Any>
        val dataType = (dispatcher.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        if (dataType == String::class.java) {
            target.data = if (type == 2) Uri.parse(content).getQueryParameter("data") ?: content else content
            return
        }
        val json = if (type == 2) {
            val uri = Uri.parse(content)
            JSONObject().apply {
                for (name in uri.queryParameterNames) put(name, uri.getQueryParameter(name))
            }.toString()
        } else {
            content
        }
        target.parseData(json)
    }
}
