/*
 * Contract for one device as the player sees it. It covers capability flags held as Int or
 * Boolean, addresses and ports for remote and local connections, and credentials. Its operations
 * log in and out, fetch tokens, tickets and cloud files, and refresh VTM and P2P data. Properties
 * such as loginId, the passwords, relateSession and the P2P and CAS info are var, so their values
 * can be updated after creation. The nested PlayP2pInfoParam is a fixed IPlayP2pInfo address.
 */
package com.hikvision.hikconnect.ysplayer.api.model.init

import com.hikvision.hikconnect.ysplayer.api.model.IPlayKmsInfo
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile

interface DeviceParam {
    val channelNumber: Int
    val netType: Int
    val isShared: Boolean
    val isOnline: Boolean
    val isLocal: Boolean
    val isEncrypt: Boolean
    val supportPtzModel: Int
    val supportP2pV3: Int
    val supportNat34Pass: Int
    val supportDirectReverse: Int
    val supportP2p: Int
    val supportTalk: Int
    val supportNewTalk: Int
    val supportCloud: Int
    val deviceSerial: String
    val encryptPwd: String
    val supportP2pV3Sec: Int
    val deviceIp: String
    val streamPort: Int
    val cmdPort: Int
    var relateSession: String
    val localStreamPort: Int
    val localCmdPort: Int
    val model: String
    val deviceLocalIp: String
    val hasLoginNameAndPassword: Boolean
    val lastLoginStatus: Boolean
    val cameraInfos: List<Any>
    val p2pKms: IPlayKmsInfo?
    val supportSeekPlayback: Boolean
    val supportP2pV3Playback: Int
    val supportP2pV3Talk: Int
    /**
     * Derived value: 3 when either supportP2pV3 or supportP2pV3Sec equals 1, else 2. For example,
     * flags 0 and 1 give 3, and flags 0 and 0 give 2.
     */
    val p2pVersion: Int get() = if (supportP2pV3 == 1 || supportP2pV3Sec == 1) 3 else 2
    var loginId: Int
    var password: String
    var localPassword: String
    var cloudPassword: String
    var localVerifyCode: String
    var p2pInfos: List<IPlayP2pInfo>?
    var casDeviceInfo: IPlayCasDeviceInfo?
    var casConnectType: Int

    val casIp: String
    val casPort: Int

    val directPlaybackEndFlag: Int

    /**
     * True only for a non-local, online device with at least one channel. A channelNumber of 0
     * gives false.
     */
    val supportCloudPlay: Boolean get() = !this.isLocal && channelNumber > 0 && isOnline

    /**
     * Returns an Int result and may throw, so callers need exception handling around it.
     */
    @Throws(Exception::class)
    fun login(): Int

    @Throws(Exception::class)
    fun setVideoLevel(cameraId: String, videoLevel: Int)

    /**
     * 根据云口令校验和获取云口令
     */
    fun getValidCloudPassword(checkSum: String): String

    /**
     * 保存验证有效的云口令
     */
    fun saveValidCloudPassword(password: String)

    /**
     * 设置验证码
     */
    fun setCloudVerifyCode(cloudVerifyCode: String)

    /**
     * 获取可用token数组
     */
    @Throws(Exception::class)
    fun getTokenList(count: Int): List<String>?

    /**
     * 获取通道云回放ticket
     */
    @Throws(Exception::class)
    fun getCloudPlaybackTicket(channelNo: Int): String

    @Throws(Exception::class)
    fun updateVtmInfo(channelNo: Int)

    /**
     * 刷新p2p信息
     */
    @Throws(Exception::class)
    fun updateP2pInfo()


    fun logout()

    @Throws(Exception::class)
    fun getCloudFileListPerDay(channelNo: Int, searchDate: String): MutableList<PlayCloudFile>?

    fun getLanChannelNo(channelNo: Int, isIPChan: Boolean): Int

    fun getCloudFileDetail(cloudFile: PlayCloudFile, channelNo: Int): Int

    /**
     * 检查当前登录设备登录状态
     */
    fun checkLoginDevice()


    /**
     * Fixed IPlayP2pInfo whose ip and port getters return the constructor values unchanged.
     */
    class PlayP2pInfoParam(@JvmField val _ip: String, @JvmField val _port: Int) :
        IPlayP2pInfo {
        override val ip: String get() = _ip
        override val port: Int get() = _port
    }
}
