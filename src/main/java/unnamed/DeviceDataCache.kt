package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserList
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomExtDeviceInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermissionListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputResp

import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

/**
 * The alarm panel that the app is working on, kept while its pages are open.
 */
class DeviceDataCache private constructor() {

    /** The model of the panel; null before one is opened. */
    var deviceModel: DeviceModel? = null

    /** The serial of the device whose page is open; null while none is. */
    var currentDeviceSerial: String? = null

    /** The open panel's id, as the panel service sets it: the same value as [currentDeviceSerial]. */
    var deviceId: String?
        get() = currentDeviceSerial
        set(value) {
            currentDeviceSerial = value
        }

    /** The open panel's serial as the older panel's pages read it; empty while none is open. */
    val deviceSerial: String
        get() = currentDeviceSerial ?: ""

    /** The open panel's model as the panel service sets it: the same value as [deviceModel]. */
    var enumModel: DeviceModel?
        get() = deviceModel
        set(value) {
            deviceModel = value
        }

    /** What the panel service knew of the panel when it opened it. */
    var isEn = false
    var isShared = false
    var isOnline = false

    /** The open panel's sign-in: none, and not verified, until its page signs in again. */
    var sessionInfo: String? = null
    var sessionCache: String? = null
    var isVerified = false

    /** The older panel's digest sign-in (its user, realm and nonce), used while enabled. */
    var isEnabled = false
    var userName: String? = null
    var realm: String? = null
    var nonce: String? = null

    /** Each older panel's users and their permissions as last read, by serial. */
    val userListMap: MutableMap<String?, UserList?> = HashMap()
    val userPermissionMap: MutableMap<String?, UserPermissionListResp?> = HashMap()

    /** The older panels' peripherals as their pages last saw them (a siren's switch state). */
    val extDeviceList: MutableList<AxiomExtDeviceInfo> = ArrayList()

    /** The older panel's outputs (relays) as its output page last read them, by id. */
    val outputs: MutableMap<Int, OutputResp> = HashMap()

    fun getOutput(id: Int): OutputResp? = outputs[id]

    /** The open panel's subsystems as last read. */
    var subsysList: List<SubSysStatusResp> = emptyList()

    /**
     * The key an older panel's passwords are sent under, in hex: PBKDF2 (HMAC-SHA256, [iterations] rounds) of the
     * digest sign-in's user name, salted with the panel's serial (the derivation is a guess).
     */
    fun getEncryptKey(deviceSerial: String?, iterations: Int): String {
        val spec = javax.crypto.spec.PBEKeySpec("${userName.orEmpty()}:".toCharArray(), "panel:${deviceSerial.orEmpty()}".toByteArray(), iterations, 256)
        return javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            .joinToString("") { "%02x".format(it) }
    }

    companion object {
        private val INSTANCE = DeviceDataCache()

        @JvmStatic
        fun getInstance(): DeviceDataCache = INSTANCE
    }
}
