/*
 * Pairs a device with one of its channels and answers questions about that pair: display name,
 * online state, sharing, feature support and fisheye mount type. A channel whose deviceAddType is
 * 0 is treated as locally added: its LocalDevice and LocalChannel are converted to DeviceInfoEx
 * and CameraInfoEx through shared caches. Any other channel is cast to those types directly.
 * Feature checks read the device's deviceSupport flags and, for shared cameras, also the camera's
 * share permissions. equals and hashCode identify a pair by device and channel, so mount types
 * stored by the callbacks in resultCache can be found again from any equal instance.
 */
package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.elvoro.iVMS.business.liveview.fisheyemounttype.FishEyeMountBusiness
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.channel.LocalChannel
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 设备通道标识
 *
 */
@Deprecated("@link com.hikvision.hikconnect.playui.common.PlayDeviceCameraInfo")
class DeviceCameraInfo private constructor(val deviceInfo: DeviceInfo2, val cameraInfo: ChannelDevice) {

    companion object {
        val TAG = DeviceCameraInfo::class.simpleName

        /**
         * Keyed by LocalDevice.localId and shared by all instances, so a local device is converted
         * once and later instances with the same localId reuse that result.
         */
        val deviceInfoCache = HashMap<Long, DeviceInfoEx>()

        /**
         * Keyed by "deviceID-type-number" of a local channel; for example, device 5, type 0,
         * channel 1 gives "5-0-1".
         */
        val cameraInfoCache = HashMap<String, CameraInfoEx>()

        /**
         * DeviceCameraInfo => mountType
         */
        val resultCache = HashMap<DeviceCameraInfo, Int>()

        /**
         * Each construction takes the next value, starting at 1, so two equal instances still get
         * different ids; use equals, not id, to compare pairs.
         */
        var idGenerator = AtomicLong(1L)

        /**
         * Always builds a new instance; equal pairs are not merged.
         */
        fun of(deviceInfo: DeviceInfo2, cameraInfo: ChannelDevice): DeviceCameraInfo {
            return DeviceCameraInfo(deviceInfo, cameraInfo)
        }

        /**
         * Returns null if either the device or the camera is missing from the pair.
         */
        fun fromPair(pair: SimpleDeviceCameraPair): DeviceCameraInfo? {
            val deviceInfo = pair.iDeviceInfo
            val cameraInfo = pair.iCameraInfo
            if (deviceInfo != null && cameraInfo != null) {
                return of(deviceInfo, cameraInfo)
            }
            return null
        }

        fun fromSerial(deviceSerial: String, cameraNo: Int): DeviceCameraInfo? {
            // If no device is found for the serial, the safe calls leave cameraInfoExt null and
            // the method returns null.
            val deviceInfoExt = CommonHelpers.getLocalDeviceById(deviceSerial, "deviceSerial", deviceSerial) as DeviceInfoExt?
            val cameraInfoExt: CameraInfoExt? = deviceInfoExt?.getCameraInfoExt(cameraNo)
            if (cameraInfoExt != null) {
                // The !! holds because a non-null cameraInfoExt can only come from a non-null
                // deviceInfoExt.
                return DeviceCameraInfo(deviceInfoExt!!.deviceInfoEx, cameraInfoExt.cameraInfoEx)
            }
            return null
        }

        /**
         * The mount type is computed when this is called, not on subscription, because
         * Observable.just only wraps an already computed value.
         */
        fun fetchMountType(info: DeviceCameraInfo): Observable<Int> {
            val mountBusiness = FishEyeMountBusiness.getInstance()
            val deviceInfoEx = info.deviceInfoEx
            val cameraInfoEx = info.cameraInfoEx

            // Maps getMountType 0 to 3, 1 to 2 and 2 to 1, and any other value to 0; for example,
            // 1 yields 2.
            val type: Int = when ((mountBusiness as FishEyeMountBusiness).getMountType(deviceInfoEx, cameraInfoEx)) {
                0 -> 3
                1 -> 2
                2 -> 1
                else -> 0
            }
            return Observable.just(type)
        }

        fun onMountTypeSuccess(baseView: BaseView, info: DeviceCameraInfo, callback: ((mountType: Int, result: Boolean) -> Unit)?, mountType: Int) {
            baseView.dismissWaitingDialog()
            // Because equals and hashCode compare device and channel fields, a later instance for
            // the same channel finds this cached entry.
            resultCache[info] = mountType
            callback?.run { this(mountType, true) }
        }

        fun onMountTypeError(baseView: BaseView, info: DeviceCameraInfo, callback: ((mountType: Int, result: Boolean) -> Unit)?, throwable: Throwable) {
            baseView.dismissWaitingDialog()
            // On error the type falls back to 0 and is cached like a success, so later lookups for
            // this channel also see 0.
            val mountType = 0
            resultCache[info] = mountType
            callback?.run { this(mountType, true) }
        }
    }

    val id: Long = idGenerator.getAndIncrement()

    val displayName: String
        get() {
            // A local pair joins both names, for example "Hall" and "Cam1" give "Hall-Cam1";
            // otherwise only the camera name is shown.
            return if (isDeviceAdd) {
                deviceInfo.deviceName + "-" + cameraInfo.cameraName
            } else {
                cameraInfo.cameraName
            }
        }

    /**
     * Initializers run in declaration order, so this must stay above deviceInfoEx and
     * cameraInfoEx, which read it while being built.
     */
    val isDeviceAdd: Boolean = cameraInfo.deviceAddType == 0

    /**
     * A local pair needs deviceInfo to be a LocalDevice, or the cast throws; the converted object
     * is cached on first use.
     */
    val deviceInfoEx: DeviceInfoEx = if (isDeviceAdd) {
        val localDevice = deviceInfo as LocalDevice
        var cached = deviceInfoCache[localDevice.localId]
        if (cached == null) {
            cached = localDevice.toDeviceInfoEx()
            deviceInfoCache[localDevice.localId] = cached
        }
        Logger2.logDebug(TAG, "deviceInfoEx=$cached")
        cached!!
    } else {
        deviceInfo as DeviceInfoEx
    }

    /**
     * A local pair needs cameraInfo to be a LocalChannel; the cache key joins the device ID with
     * the channel type and number.
     */
    var cameraInfoEx: CameraInfoEx = if (isDeviceAdd) {
        val localChannel = cameraInfo as LocalChannel
        val key = "${deviceInfo.deviceID}-${localChannel.type}-${localChannel.number}"
        var cached = cameraInfoCache[key]
        if (cached == null) {
            cached = localChannel.toCameraInfoEx()
            cameraInfoCache[key] = cached
        }
        Logger2.logDebug(TAG, "cameraInfoEx=$cached")
        cached!!
    } else {
        cameraInfo as CameraInfoEx
    }

    val isOnline: Boolean
        get() = if (isDeviceAdd) {
            // A local pair counts as online if either the raw device or its converted DeviceInfoEx
            // reports online.
            deviceInfo.isOnline || deviceInfoEx.isOnline
        } else {
            deviceInfo.isOnline
        }

    /**
     * 资源是否共享
     *
     * @return true => isDeviceAdd=false && isShare = 2 || isDeviceAdd=false && isShare = 5
     */
    val isShared: Boolean
        get() {
            // Local pairs are never shared; other pairs are shared only when the camera's isShared
            // value is 2 or 5.
            return if (isDeviceAdd) false
                   else (cameraInfo as CameraInfoEx).isShared == 2 ||
                    (cameraInfo as CameraInfoEx).isShared == 5
        }

    /**
     * 报警铃
     *
     * @return 本地设备没有报警铃
     */
    fun supportsAlarmSiren(): Boolean {
        // Local and shared pairs get false; otherwise a supportAlarmSiren flag of 1 or more
        // enables it.
        return if (isDeviceAdd) false
               else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmSiren >= 1
    }

    /**
     * 声光报警
     *
     * @return 本地设备没有声光报警
     */
    fun supportsAlarmLamp(): Boolean {
        // Same rule as the siren: false for local or shared pairs, else supportAlarmLamp of 1 or
        // more.
        return if (isDeviceAdd) false
               else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmLamp >= 1
    }

    /**
     * 报警输出
     *
     * @return 本地设备没有报警输出
     */
    fun supportsAlarmOutput(): Boolean {
        // Same rule as the siren, using supportAlarmOutput.
        return if (isDeviceAdd) false
               else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmOutput >= 1
    }

    /**
     * 鱼眼
     *
     * @return 本地设备支持鱼眼
     */
    fun supportsFishEye(): Boolean {
        // Local pairs always support it; others need supportFishEye exactly 1, so a value of 2
        // gives false here, while a value of 2 does count for the alarm flags above.
        return if (isDeviceAdd) true
               else (deviceInfo as DeviceInfoEx).deviceSupport.supportFishEye == 1
    }

    /**
     * PTZ调焦
     *
     * @return 本地设备支持PTZ调焦
     */
    fun supportsPtzFocus(): Boolean {
        return if (isDeviceAdd) {
            true
        } else {
            val supportExt = (deviceInfo as DeviceInfoEx).deviceSupport
            // A shared camera needs both device support and the owner's ptzFocusPermission set to
            // 1; an unshared one needs only device support.
            if (isShared) supportExt.supportPtzFocus == 1 && (cameraInfo as CameraInfoEx).sharePermission.ptzFocusPermission == 1
                   else supportExt.supportPtzFocus == 1
        }
    }

    /**
     * 预设
     *
     * @return 本地设备支持预设
     */
    fun supportsPreset(): Boolean {
        return if (isDeviceAdd) {
            true
        } else {
            val supportExt = (deviceInfo as DeviceInfoEx).deviceSupport
            // Same pattern as PTZ focus, using supportPreset and presetPermission.
            if (isShared) supportExt.supportPreset == 1 && (cameraInfo as CameraInfoEx).sharePermission.presetPermission == 1
                   else supportExt.supportPreset == 1
        }
    }

    /**
     * PTZ变倍
     *
     * @return 本地设备支持PTZ变倍
     */
    fun supportsPtzZoom(): Boolean {
        return if (isDeviceAdd) {
            true
        } else {
            val supportExt = (deviceInfo as DeviceInfoEx).deviceSupport
            // Same pattern as PTZ focus, using supportPtzZoom and ptzZoomPermission.
            if (isShared) supportExt.supportPtzZoom == 1 && (cameraInfo as CameraInfoEx).sharePermission.ptzZoomPermission == 1
                   else supportExt.supportPtzZoom == 1
        }
    }

    /**
     * 是否支持画面质量
     *
     * @return 本地设备支持画面质量
     */
    fun supportsQuality(): Boolean {
        // A cloud device in the VIS model group, or of model W2S, never gets quality; otherwise an
        // unshared camera qualifies, and a shared one needs qualityPermission 1.
        return if (isDeviceAdd) true
               else !DeviceModelGroup.VIS.isBelong(deviceInfoEx.enumModel) &&
                deviceInfoEx.enumModel != DeviceModel.W2S &&
                ((isShared && (cameraInfo as CameraInfoEx).sharePermission.qualityPermission == 1) || !isShared)
    }

    /**
     * 白光灯
     *
     * @return 本地设备没有白光灯
     */
    fun supportsSupplementLight(): Boolean {
        // False for local or shared pairs; otherwise supportSupplementLight must be exactly 1.
        return if (isDeviceAdd) false
               else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportSupplementLight == 1
    }

    /**
     * 对讲
     *
     * @return 本地设备支持对讲
     */
    fun supportsTalk(): Boolean {
        return if (isDeviceAdd) true
               else {
                   val supportExt = (deviceInfo as DeviceInfoEx).deviceSupport
                   // Talk values 1 and 3 both enable talk; for example, 2 gives false.
                   val talkAble = supportExt.supportTalk == 1 || supportExt.supportTalk == 3
                   if (isShared) talkAble && (cameraInfo as CameraInfoEx).sharePermission.talkPermission == 1
                          else talkAble
               }
    }

    /**
     * 跟踪
     *
     * @return 本地设备没有跟踪
     */
    fun supportsTracking(): Boolean {
        return if (isDeviceAdd) false
               else {
                   val supportExt = (deviceInfo as DeviceInfoEx).deviceSupport
                   // Either the tracking flag or the intelligent-track flag is enough, but shared
                   // cameras never get tracking.
                   !isShared && (supportExt.supportTracking == 1 || supportExt.supportIntelligentTrack == 1)}
    }

    /**
     * 开锁
     *
     * @return 本地设备没有
     */
    fun supportsUnlock(): Boolean {
        return if (isDeviceAdd) false
               else {
                   val supportExt = (deviceInfo as DeviceInfoEx).deviceSupport
                   // A shared camera also needs unlockPermission 1.
                   if (isShared) supportExt.supportUnLock == 1 && (cameraInfo as CameraInfoEx).sharePermission.unlockPermission == 1
                          else supportExt.supportUnLock == 1
               }
    }

    fun getSimpleDeviceCameraPair(): SimpleDeviceCameraPair {
        // Falls back to a new empty pair when PairUtils returns null.
        return PairUtils.pairOf(cameraInfo) ?: SimpleDeviceCameraPair()
    }

    override fun equals(other: Any?): Boolean {
        if (other is DeviceCameraInfo) {
            // A local pair and a cloud pair are never equal, even if their numbers match.
            if (isDeviceAdd == other.isDeviceAdd) {
                if (isDeviceAdd) {
                    return deviceInfo.deviceDbID == other.deviceInfo.deviceDbID &&
                            cameraInfo.channelNo == other.cameraInfo.channelNo &&
                            cameraInfo.channelType == other.cameraInfo.channelType
                } else {
                    // Cloud pairs compare only serial and channel number, so channelType does not
                    // affect equality here.
                    return deviceInfo.deviceSerial == other.deviceInfo.deviceSerial &&
                            cameraInfo.channelNo == other.cameraInfo.channelNo
                }

            }
        }
        return false
    }

    override fun hashCode(): Int {
        if (isDeviceAdd) {
           // Hashes the same fields that equals compares, so equal pairs hash equally; for
           // example, dbID 2, channel 1, type 0 gives ((17*31+2)*31+1)*31+0 = 508400.
           var ret = 17
            ret *= 31
            ret += deviceInfo.deviceDbID.toInt()
            ret *= 31
            ret += cameraInfo.channelNo
            ret *= 31
            ret += cameraInfo.channelType
            return ret
        } else {
            // Computes (93 + serial hash) * 31 + channelNo in Int arithmetic, which wraps on
            // overflow.
            var ret = 93
            ret = (ret + deviceInfo.deviceSerial.hashCode())
            ret *= 31
            ret += cameraInfo.channelNo
            return ret
        }
    }
}
