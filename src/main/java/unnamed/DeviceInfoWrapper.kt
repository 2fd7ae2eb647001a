/*
 * Adapts a cloud DeviceInfoEx to the player's DeviceParam. Capability flags are read live from
 * device.deviceSupport and the encryption state from statusInfo. Every direct-connection value
 * (addresses, ports, P2P v3, CAS address, KMS) is a fixed empty string or zero. The login id,
 * session, passwords, and P2P and CAS info are kept on the wrapper itself. The cloud play password
 * is looked up and saved through CloudPlayPasswordRepository under the device serial.
 */
package unnamed

import com.hikvision.hikconnect.sdk.cloud.CloudPlayPasswordRepository
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.IPlayKmsInfo
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayCasDeviceInfo
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayP2pInfo
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile

/**
 * A cloud device (DeviceInfoEx) as the player reads it. A cloud device streams through the cloud:
 * it has no address, port or device login of its own, and its verify code is the password of its
 * encrypted stream.
 */
class DeviceInfoWrapper(private val device: DeviceInfoEx) : DeviceParam {
    override val channelNumber: Int get() = device.supportChannelNum
    /** The client type the stream is asked with: 0, the app itself. */
    override val netType: Int get() = 0
    override val isShared: Boolean get() = device.isShared
    override val isOnline: Boolean get() = device.isOnline
    override val isLocal: Boolean get() = device.isLocal
    /**
     * A statusInfo counts as encrypted only when its isEncrypt equals 1. A missing statusInfo
     * reads as not encrypted, with an empty encryptPwd.
     */
    override val isEncrypt: Boolean get() = device.statusInfo?.isEncrypt == 1
    override val supportPtzModel: Int get() = device.deviceSupport.supportPtzModel
    override val supportP2pV3: Int get() = 0
    override val supportNat34Pass: Int get() = device.deviceSupport.supportNatPass
    override val supportDirectReverse: Int get() = 0
    override val supportP2p: Int get() = device.deviceSupport.SupportPreP2P
    override val supportTalk: Int get() = device.deviceSupport.supportTalk
    override val supportNewTalk: Int get() = device.deviceSupport.supportNewTalk
    override val supportCloud: Int get() = device.deviceSupport.supportCloudVersion
    /**
     * A null serial or model reads as an empty string, because these properties cannot be null.
     */
    override val deviceSerial: String get() = device.deviceSerial ?: ""
    override val encryptPwd: String get() = device.statusInfo?.encryptPwd ?: ""
    override val supportP2pV3Sec: Int get() = 0
    override val deviceIp: String get() = ""
    override val streamPort: Int get() = 0
    override val cmdPort: Int get() = 0
    override var relateSession: String = ""
    override val localStreamPort: Int get() = 0
    override val localCmdPort: Int get() = 0
    override val model: String get() = device.model ?: ""
    override val deviceLocalIp: String get() = ""
    override val hasLoginNameAndPassword: Boolean get() = false
    override val lastLoginStatus: Boolean get() = false
    override val cameraInfos: List<Any> get() = device.cameraInfos
    override val p2pKms: IPlayKmsInfo? get() = null
    override val supportSeekPlayback: Boolean get() = device.isSupportSeekPlayback
    override val supportP2pV3Playback: Int get() = 0
    override val supportP2pV3Talk: Int get() = 0
    /**
     * -1 stands for not logged in. logout sets it back, and login here throws instead of setting
     * it.
     */
    override var loginId: Int = -1
    /**
     * Reads and writes go straight to the wrapped device, so a value set here is seen by anything
     * else holding the same DeviceInfoEx. A null password reads as empty.
     */
    override var password: String
        get() = device.password ?: ""
        set(value) {
            device.password = value
        }
    override var localPassword: String = ""
    override var cloudPassword: String = ""
    override var localVerifyCode: String = ""
    override var p2pInfos: List<IPlayP2pInfo>? = null
    override var casDeviceInfo: IPlayCasDeviceInfo? = null
    override var casConnectType: Int = 0
    override val casIp: String get() = ""
    override val casPort: Int get() = 0
    override val directPlaybackEndFlag: Int get() = 0

    /** A cloud device is not logged in to directly. */
    override fun login(): Int = throw PlayerException(330000)

    /**
     * Only the first camera with a matching id is updated. An unknown id changes nothing.
     */
    override fun setVideoLevel(cameraId: String, videoLevel: Int) {
        device.cameraInfos.firstOrNull { it.cameraId == cameraId }?.updateVideoLevel(videoLevel)
    }

    /**
     * The repository decides whether a password fits the checkSum. A null answer becomes an empty
     * string.
     */
    override fun getValidCloudPassword(checkSum: String): String =
        CloudPlayPasswordRepository.instance.getValidPassword(deviceSerial, checkSum) ?: ""

    override fun saveValidCloudPassword(password: String) {
        CloudPlayPasswordRepository.instance.savePassword(deviceSerial, password)
    }

    override fun setCloudVerifyCode(cloudVerifyCode: String) {
        // The verify code is kept only on the wrapper. saveValidCloudPassword is what stores a
        // password in the repository.
        cloudPassword = cloudVerifyCode
    }

    /** The cloud hands out no stream tokens here: none, so the player reports 260008 when asked. */
    override fun getTokenList(count: Int): List<String>? = null

    /**
     * The cloud-playback and P2P hooks below do no work. They give an empty ticket, no file list
     * and 0 for file details, and the update and login checks return at once.
     */
    override fun getCloudPlaybackTicket(channelNo: Int): String = ""

    override fun updateVtmInfo(channelNo: Int) {
    }

    override fun updateP2pInfo() {
    }

    /**
     * Only loginId is reset, and nothing is sent to the device.
     */
    override fun logout() {
        loginId = -1
    }

    override fun getCloudFileListPerDay(channelNo: Int, searchDate: String): MutableList<PlayCloudFile>? = null

    /**
     * The channel number is returned unchanged, whether or not it is an IP channel.
     */
    override fun getLanChannelNo(channelNo: Int, isIPChan: Boolean): Int = channelNo

    override fun getCloudFileDetail(cloudFile: PlayCloudFile, channelNo: Int): Int = 0

    override fun checkLoginDevice() {
    }
}
