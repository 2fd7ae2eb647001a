/*
 * Builds the playback request for one alarm log entry by choosing the device and channel to play,
 * the time window and whether a disk is available. The init block takes one of three routes: a
 * gateway channel for agency messages, a caller-given pair, or the alarm's own device, which is
 * swapped for the related device on AXIOM group hosts. Each route fills playInfo when both device
 * and channel resolve, and the block then sets startTime and stopTime on the PlaybackSource base.
 * diskAvailable is computed last, so it depends on deviceInfo2 and cameraInfo2 being filled first.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.ys.devicemgr.DeviceManager
import java.util.Calendar

/**
 * 跳转回放页面的参数对象
 */
class AlarmPlaybackSource(
        val alarmInfo: AlarmLogInfo,
        pair: SimpleDeviceCameraPair? = null) : PlaybackSource() {

    /**
     * When given, the pair decides which device and channel play, while the alarm's own device is
     * still looked up as the host.
     */
    val pair: SimpleDeviceCameraPair? = pair
    /**
     * Parsed again from alarmStartTime on every read; the !! throws if the string cannot be
     * parsed.
     */
    val alarmTime: Calendar get() = DateTimeUtil.parseCalendar(alarmInfo.alarmStartTime)!!
    /**
     * Device and channel that were resolved for playback; both stay null when nothing resolved,
     * and checkDiskAvailable reads deviceInfo2 at the end of init.
     */
    private var deviceInfo2: DeviceInfo2? = null
    private var cameraInfo2: ChannelDevice? = null
    // 设备是否有硬盘
    var diskAvailable: Boolean = false
        private set

    init {
        // Stays null for agency messages, which always rules out the shorter stop window below.
        var hostDevice: DeviceInfoExt? = null
        if (alarmInfo.isAgencyMsg) {
            // If the gateway box service or the channel is missing, nothing is set here and
            // playInfo keeps whatever the base holds.
            val channel = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                    ?.getChannelState(alarmInfo.deviceSerial, alarmInfo.channelNo)
            if (channel != null) {
                val device = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.getGatewayInfo(channel.deviceId)
                if (device != null) {
                    playInfo = DeviceCameraItem.create(device, channel)
                }
                // Unlike the other routes, these are stored even when device is null, and the null
                // check before the disk test then skips diskAvailable.
                deviceInfo2 = device
                cameraInfo2 = channel
            }
        } else {
            hostDevice = DeviceManager.getDevice(alarmInfo.deviceSerial)
                    .local() as DeviceInfoExt?
            if (pair == null) {
                // The group flag comes from the original host, so the channel search below still
                // follows the group rule after a swap to the related device.
                val isAxiomGroupDevice = hostDevice != null && DeviceModelGroup.AXIOM.isBelong(hostDevice.deviceModel)
                if (hostDevice != null && isAxiomGroupDevice && !TextUtils.isEmpty(alarmInfo.relatedDeviceSerial)) {
                    hostDevice = DeviceManager.getDevice(alarmInfo.relatedDeviceSerial).local() as DeviceInfoExt?
                }
                var deviceInfo: DeviceInfoEx? = null
                var cameraInfo: CameraInfoEx? = null
                if (hostDevice != null) {
                    deviceInfo = hostDevice.deviceInfoEx
                    if (isAxiomGroupDevice) {
                        // Scans every camera of the device, ignoring signal state; the first
                        // camera whose channel number matches wins, and no match leaves cameraInfo
                        // null.
                        val cameraInfoExs = DeviceManager.getCameraInfoIgnoreSignal(hostDevice.deviceSerial)
                        for (model in cameraInfoExs) {
                            val index = model.channelNo
                            if (index == alarmInfo.channelNo) {
                                cameraInfo = model.cameraInfoEx
                                break
                            }
                        }
                    } else {
                        val model = hostDevice.getCameraInfoExt(alarmInfo.channelNo) as CameraInfoExt?
                        if (model != null) {
                            cameraInfo = model.cameraInfoEx
                        }
                    }
                }
                // Both device and camera must resolve; otherwise playInfo, deviceInfo2 and
                // cameraInfo2 stay unset.
                if (deviceInfo != null && cameraInfo != null) {
                    deviceInfo2 = deviceInfo
                    cameraInfo2 = cameraInfo
                    playInfo = DeviceCameraItem.create(deviceInfo, cameraInfo)
                }
            } else {
                // The pair's serial and channel choose what plays, and the alarm's device only
                // supplies the display name.
                val device = DeviceManager.getDevice(pair.deviceSerial).local() as DeviceInfoExt?
                var deviceInfo: DeviceInfoEx? = null
                var cameraInfo: CameraInfoEx? = null
                if (device != null) {
                    deviceInfo = device.deviceInfoEx
                    val model = device.getCameraInfoExt(pair.channelNo) as CameraInfoExt?
                    if (model != null) {
                        cameraInfo = model.cameraInfoEx
                    }
                }
                if (deviceInfo != null && cameraInfo != null) {
                    deviceInfo2 = deviceInfo
                    cameraInfo2 = cameraInfo
                    // hostDevice is the alarm's own device from the earlier lookup; when it is
                    // cached locally, its name replaces the pair device's name.
                    playInfo = if (hostDevice != null) {
                        NamedDevicePlaybackSource(deviceInfo, cameraInfo, hostDevice.deviceInfo.name)
                    } else {
                        DeviceCameraItem.create(deviceInfo, cameraInfo)
                    }
                }
            }
        }

        // Only devices that support record filtering get this list of record type codes, in this
        // order.
        if (playInfo?.deviceInfoEx?.isSupportRecordFilter == true) {
            // 支持录像过滤的设备使用的录像类型列表
            channelList = arrayListOf<Int>().apply {
                clear()
                addAll(arrayListOf<Int>(0, 3, 1, 2, 4))
            }
        }
        // Construction fails with IllegalArgumentException when the start time cannot be parsed.
        val startTime = DateTimeUtil.parseCalendar(alarmInfo.alarmStartTime) ?: throw  IllegalArgumentException()
        // 回放开始时间为报警开始时间前10s
        startTime.add(Calendar.SECOND, -10)

        // Cloned so that moving the stop time leaves the start time alone. Example: an alarm at
        // 12:00:00 starts playback at 11:59:50 and stops at 12:01:00 for an AXIOM host with a
        // pair, otherwise at 12:02:00.
        val stopTime = startTime.clone() as Calendar
        if (hostDevice != null && pair != null && DeviceModelGroup.AXIOM.isBelong(hostDevice.deviceModel)) {
            stopTime.add(Calendar.SECOND, 70)
        } else {
            stopTime.add(Calendar.SECOND, 130)
        }

        this.startTime = startTime
        this.stopTime = stopTime
        if (deviceInfo2 != null && cameraInfo2 != null) {
            diskAvailable = checkDiskAvailable(deviceInfo2!!)
        }
    }

    /**
     * 判断该通道所关联的设备是否有硬盘
     * @param device 要判断硬盘的设备
     * @return true, 设备在线且有硬盘，或设备离线但其上级设备在线
     */
    private fun checkDiskAvailable(device: DeviceInfo2): Boolean {
        val localDevice: com.ys.devicemgr.model.DeviceInfoExt?
        val addType = device.deviceAddType ?: return false
        // Add type 1 takes the local record straight from the device, which must then be a
        // DeviceInfoEx or the cast throws. Type 2 looks up the gateway channel for the alarm's
        // serial and channel and uses that channel's device. A null or any other add type gives
        // false.
        if (1 == addType) {
            localDevice = (device as DeviceInfoEx).deviceInfoExt
        } else if (2 == addType) {
            val channelEx = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                    .getChannelInfo(alarmInfo.deviceSerial, alarmInfo.channelNo) ?: return false
            // 获取通道关联的硬盘设备
            localDevice = DeviceManager.getDevice(channelEx.deviceSerial).local() as DeviceInfoExt?
        } else {
            return false
        }
        // A missing or offline device falls back to whether its super device is online; a missing
        // device has no super serial, so it gives false.
        if (localDevice == null || !localDevice.isOnline) {
            // 设备离线时，依据其上级设备是否在线判断
            localDevice?.statusInfo?.superDeviceSerial?.run {
                val superDevice = DeviceManager.getDevice(this).local() as DeviceInfoExt?
                return (superDevice != null && superDevice.isOnline)
            }
            return false
        }
        // An online device answers from its own disk check.
        return localDevice.checkDeviceDisk()
    }

    /**
     * Two sources are equal when they share an alarm log id, whatever pair or device they
     * resolved; hashCode uses the same id, so the two stay consistent in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AlarmPlaybackSource) {
            return alarmInfo.alarmLogId == other.alarmInfo.alarmLogId
        }
        return false
    }

    override fun hashCode(): Int {
        return alarmInfo.alarmLogId.hashCode()
    }

    /**
     * 覆盖设备名称
     */
    class NamedDevicePlaybackSource(deviceInfo: DeviceInfo2,
                                    cameraInfo: ChannelDevice,
                                    private val _cameraName: String) : DeviceCameraItem(deviceInfo, cameraInfo) {

        /**
         * Returns the name given to the constructor, which here is the host device's name, in
         * place of the text DeviceCameraItem would give.
         */
        override val playInfo: String get() {
            return _cameraName
        }
    }
}
