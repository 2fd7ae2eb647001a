/*
 * Wraps one device and one of its channels as a playable item and answers, feature by feature,
 * whether the live and playback views may offer it. An item is local when its channel's
 * deviceAddType is 0: local items convert their raw device and channel once and share those
 * conversions through process-wide maps, while cloud items cast the given objects directly. Cloud
 * capability checks read the device's support flags, and a channel shared to the account usually
 * also needs the matching share permission. equals and hashCode compare different fields for local
 * and cloud items, and that identity keys the fish-eye mount-type cache that fetchMountType fills.
 * The companion keeps a list of pair converters, at most one per class, and registers a default
 * one that finds a stored device by serial and its channel by number.
 */
package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.business.liveview.fisheyemounttype.FishEyeMountBusiness
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.channel.LocalChannel
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicLong

open class DeviceCameraItem(val deviceInfo: DeviceInfo2, val cameraInfo: ChannelDevice) {
    /**
     * Fixed in init from the channel's deviceAddType, where 0 means local; it picks the branch of
     * every capability check and the fields that equals and hashCode compare.
     */
    val isLocal: Boolean
    /** Added to the account in the cloud (not a device of the phone's local list), as the older core names it. */
    val isDeviceAdd: Boolean get() = !isLocal
    /**
     * 设备扩展信息
     */
    val deviceInfoEx: DeviceInfoEx
    /**
     * 通道扩展信息
     */
    var cameraInfoEx: CameraInfoEx? = null

    /** The device and the channel, under the names the play limit's view reads them. */
    val device: DeviceInfoEx get() = deviceInfoEx
    val camera: ChannelDevice get() = cameraInfo

    /** Whether the channel is shared to the account through its domain; null when not known. */
    var flag: Boolean? = null

    /**
     * Local items may always talk. Cloud items need supportTalk of 1 or 3, and a shared channel
     * also needs talkPermission of 1.
     */
    fun canTalk(): Boolean {
        if (isLocal) {
            return true
        }
        // The cloud branches cast to the extended types, so a cloud item must wrap DeviceInfoEx
        // and CameraInfoEx or these casts throw ClassCastException.
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        return if (isShared) {
            (deviceSupport.supportTalk == 1 || deviceSupport.supportTalk == 3) && (cameraInfo as CameraInfoEx).sharePermission.talkPermission == 1
        } else (deviceSupport.supportTalk == 1 || deviceSupport.supportTalk == 3)
    }

    /**
     * supportTracking of 1 counts only for channels the account owns. supportIntelligentTrack of 1
     * enables tracking for both shared and owned cloud channels. Local items never track.
     */
    fun canTrack(): Boolean {
        if (isLocal) {
            return false
        }
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        if (!isShared && deviceSupport.supportTracking == 1) {
            return true
        }
        return deviceSupport.supportIntelligentTrack == 1
    }

    /**
     * Unlock needs supportUnLock of 1, plus unlockPermission of 1 when the channel is shared;
     * local items never unlock.
     */
    fun canUnlock(): Boolean {
        if (isLocal) {
            return false
        }
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        return if (isShared) {
            deviceSupport.supportUnLock == 1 && (cameraInfo as CameraInfoEx).sharePermission.unlockPermission == 1
        } else deviceSupport.supportUnLock == 1
    }

    /**
     * Reads supportQuickplayWay as a comma-separated list. An empty string, or a single entry that
     * is empty, not numeric or 0, gives false; a single nonzero number gives true, and so does any
     * list of two or more entries. For example "0" is false, "2" is true and "0,1" is true.
     */
    fun supportsQuickPlay(): Boolean {
        if (isLocal) {
            return false
        }
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        val supportQuickplayWay = deviceSupport.supportQuickplayWay.orEmpty()
        if (supportQuickplayWay.length == 0) return false
        val arry = supportQuickplayWay.split(",")
        if (arry.isEmpty()) return false
        if (arry.size == 1) {
            if (arry[0].length == 0) {
                return false
            }
            return Utils.isNumeric(arry[0]) && Integer.parseInt(arry[0]) != 0
        }
        return true
    }

    /**
     * Falls back to an empty SimpleDeviceCameraPair when PairUtils finds none, so callers never
     * receive null.
     */
    fun getDevicePair(): SimpleDeviceCameraPair {
        var pair = PairUtils.fromChannel(cameraInfo)
        if (pair == null) {
            pair = SimpleDeviceCameraPair()
        }
        return pair
    }

    /**
     * Local items show "deviceName-cameraName", for example "Office-Camera 1"; cloud items show
     * the channel name alone.
     */
    open val playInfo: String get() {
        //设备名
        return if (isLocal) {
            deviceInfo.deviceName + "-" + cameraInfo.cameraName
        } else cameraInfo.cameraName
    }

    /**
     * Reports a mount type through the callback, whose second argument is true only when the value
     * was just queried. Cloud items get 3 at once. A local item first uses a cached value of 0 or
     * more. Otherwise a wait dialog opens and the query runs asynchronously; the result or error
     * handler then closes the dialog, caches the value and calls back.
     */
    fun fetchMountType(baseView: BaseView, onFishEyeTypeChecked: Function2<Int, Boolean, Unit>?) {
        if (isLocal) {
            val mountType = checkResultCache[this] ?: -1
            if (mountType > -1) {
                // A 0 cached after a failed query also lands here, so the lookup is not repeated
                // while that cache entry remains.
                onFishEyeTypeChecked!!.invoke(mountType, false)
                return
            }
            val integer = checkResultCache[this]
            if (integer == null || integer == -1) {
                baseView.showWaitingDialog()
                // defer holds the mount-type lookup back until subscription, so it runs under the
                // schedulers that Utils.applySchedulers applies.
                Observable.defer { queryFishEyeMountType(this@DeviceCameraItem) }
                        .compose { upstream -> Utils.applySchedulers(upstream) }
                        .subscribe({ integer -> onMountTypeResult(baseView, this@DeviceCameraItem, onFishEyeTypeChecked, integer) }
                        ) { throwable -> onMountTypeError(baseView, this@DeviceCameraItem, onFishEyeTypeChecked, throwable) }
            }
            return
        }
        onFishEyeTypeChecked!!.invoke(3, false)
    }

    /**
     * Hashes the same fields that equals compares, so equal items hash alike and can key
     * checkResultCache. For a local item with deviceDbID 5, channelNo 1 and channelType 0: (527 +
     * 5) * 31 = 16492, then + 1 = 16493, then * 31 = 511283, then + 0 = 511283.
     */
    override fun hashCode(): Int {
        var ret: Int
        if (isLocal) {
            ret = 527
            ret += deviceInfo.deviceDbID.toInt()
            ret *= 31
            ret += cameraInfo.channelNo
            ret *= 31
            ret += cameraInfo.channelType
        } else {
            // Cloud items start from another seed and use the serial's String hash and
            // deviceAddType in place of the database id and the channel type.
            ret = 93
            ret += deviceInfo.deviceSerial.hashCode()
            ret *= 31
            ret += cameraInfo.channelNo
            ret *= 31
            ret += cameraInfo.deviceAddType
        }
        return ret
    }

    /**
     * Local items are equal when deviceDbID, channelNo and channelType all match, and cloud items
     * when deviceSerial, channelNo and deviceAddType match; a local item never equals a cloud
     * item.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o is DeviceCameraItem) {
            val other = o as DeviceCameraItem?
            if (isLocal != other!!.isLocal) {
                return false
            }
            if (isLocal) {
                if (deviceInfo.deviceDbID != other.deviceInfo.deviceDbID) {
                    return false
                } else if (cameraInfo.channelNo != other.cameraInfo.channelNo) {
                    return false
                } else if (cameraInfo.channelType != other.cameraInfo.channelType) {
                    return false
                }
            } else {
                if (deviceInfo.deviceSerial != other.deviceInfo.deviceSerial) {
                    return false
                } else if (cameraInfo.channelNo != other.cameraInfo.channelNo) {
                    return false
                } else if (cameraInfo.deviceAddType != other.cameraInfo.deviceAddType) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * A local item counts as online if either the raw device or its converted DeviceInfoEx says
     * so.
     */
    val isOnline: Boolean
        get() = if (isLocal) {
            deviceInfo.isOnline || deviceInfoEx.isOnline
        } else deviceInfo.isOnline
    /**
     * Only cloud channels can be shared, and isShared values of 2 and 5 both count as shared.
     */
    val isShared: Boolean
        get() = if (isLocal) {
            false
        } else {
            val cameraInfoEx = cameraInfo as CameraInfoEx
            cameraInfoEx.isShared == 2 || cameraInfoEx.isShared == 5
        }
    /** Whether the account may remove the device, as its owner: any item not shared with it (a guess). */
    fun canDelete(): Boolean = !isShared
    /**
     * Each alarm and defense check below requires a cloud channel that is not shared. Active
     * defense, alarm output and siren accept any flag of 1 or more; alarm light needs exactly 1.
     */
    val supportActiveDefense: Boolean
        get() = if (isLocal) {
            false
        } else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportActiveDefense >= 1
    val supportAlarmLight: Boolean
        get() = if (isLocal) {
            false
        } else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmLight == 1
    val supportAlarmOutput: Boolean
        get() = if (isLocal) {
            false
        } else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmOutput >= 1

    fun supportsAlarmOutput(): Boolean = supportAlarmOutput
    fun supportsAlarmSiren(): Boolean = supportAlarmSiren
    val supportAlarmSiren: Boolean
        get() = if (isLocal) {
            false
        } else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportAlarmSiren >= 1
    /**
     * A local channel supports channel talk when its type is 0 and the device reports at least one
     * talk channel. A cloud channel needs supportChannelTalk of 1, plus talkPermission of 1 when
     * shared.
     */
    val supportChannelTalk: Boolean
        get() {
            return if (isLocal) {
                (cameraInfo as LocalChannel).type == 0 && (deviceInfo as LocalDevice).channelTalkCount > 0
            } else {
                val deviceInfoEx = deviceInfo as DeviceInfoEx
                val deviceSupport = deviceInfoEx.deviceSupport
                if (isShared) {
                    deviceSupport.supportChannelTalk == 1 && (cameraInfo as CameraInfoEx).sharePermission.talkPermission == 1
                } else deviceSupport.supportChannelTalk == 1
            }
        }

    fun supportsChannelTalk(): Boolean = supportChannelTalk

    /**
     * Local items always report true; cloud items need supportFishEye of 1.
     */
    fun supportsFishEye(): Boolean {
        if (isLocal) return true
        return (deviceInfo as DeviceInfoEx).deviceSupport.supportFishEye == 1
    }

    /**
     * PTZ counts as supported when any of full, left-right or top-bottom movement is flagged 1,
     * and a shared channel also needs ptzPermission of 1. Local items always return true.
     */
    fun supportsPtz(): Boolean {
        if (isLocal) {
            return true
        }
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        val ret = deviceSupport.supportPtz == 1 || deviceSupport.supportPtzLeftRight == 1 || deviceSupport.supportPtzTopBottom == 1
        return if (isShared) {
            ret && (cameraInfo as CameraInfoEx).sharePermission.ptzPermission == 1
        } else ret
    }

    /**
     * Center mirror is offered only on owned cloud channels whose flag is 1.
     */
    fun supportsPtzCenterMirror(): Boolean {
        return if (isLocal) {
            false
        } else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportPtzCenterMirror == 1
    }

    /**
     * Focus here, and preset and zoom below, follow one pattern: local items return true, a cloud
     * item needs its flag at 1, and a shared channel also needs the matching permission at 1.
     */
    fun supportsPtzFocus(): Boolean {
        if (isLocal) {
            return true
        }
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        return if (isShared) {
            deviceSupport.supportPtzFocus == 1 && (cameraInfo as CameraInfoEx).sharePermission.ptzFocusPermission == 1
        } else deviceSupport.supportPtzFocus == 1
    }

    fun supportsPreset(): Boolean {
        if (isLocal) return true
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        return if (isShared) {
            deviceSupport.supportPreset == 1 && (cameraInfo as CameraInfoEx).sharePermission.presetPermission == 1
        } else deviceSupport.supportPreset == 1
    }

    /**
     * Local items return true and shared ones return false. An owned cloud device qualifies either
     * by one of the listed full model names or by a supportPtzWiper flag above 0.
     */
    fun supportsPtzWiper(): Boolean {
        if (isLocal) return true
        if (isShared) return false
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        var ret = false
        val fullModel = deviceInfoEx.fullModel
        when (fullModel) {
            "DS-2DF9C245IH-DLW", "DS-2DF8236I5W-AELW", "DS-2CDVT-SFZCMPTCN-S", "DS-2DF8236I-AELW", "DS-2DF7286-AW", "DS-2DF8236IX-AELW" -> ret = true
        }
        if (!ret) {
            ret = deviceInfoEx.deviceSupport.supportPtzWiper > 0
        }
        return ret
    }

    fun supportsPtzZoom(): Boolean {
        if (isLocal) return true
        val deviceInfoEx = deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfoEx.deviceSupport
        return if (isShared) {
            deviceSupport.supportPtzZoom == 1 && (cameraInfo as CameraInfoEx).sharePermission.ptzZoomPermission == 1
        } else deviceSupport.supportPtzZoom == 1
    }

    /**
     * Local items return true. Devices in the VIS group and W2S models never allow quality
     * adjustment. Other cloud channels allow it unless they are shared without qualityPermission
     * of 1.
     */
    fun supportsQualityAdjust(): Boolean {
        if (isLocal) return true
        return if (DeviceModelGroup.VIS.isBelong(deviceInfoEx.enumModel)
                || deviceInfoEx.enumModel == DeviceModel.W2S) {
            false
        } else !(isShared && (cameraInfo as CameraInfoEx).sharePermission.qualityPermission != 1)

        //判断分享的是否有调节画质的权限
    }

    /**
     * Download here, and speed control below, apply only to cloud devices whose matching flag is
     * 1, whether the channel is shared or not.
     */
    fun supportsReplayDownload(): Boolean {
        if (isLocal) return false
        return (deviceInfo as DeviceInfoEx).deviceSupport.supportReplayDownload == 1
    }

    /** [supportsReplayDownload] under the name the playback's download button gives it. */
    fun isDownloadSupported(): Boolean = supportsReplayDownload()

    fun supportsReplaySpeed(): Boolean {
        if (isLocal) return false
        return (deviceInfo as DeviceInfoEx).deviceSupport.supportReplaySpeed == 1
    }

    /**
     * True only for an owned cloud channel with a nonzero channel number whose model lies outside
     * the ENTRANCE_DOOR group; local, shared and channel-0 items all return false.
     */
    fun supportsEntranceDoor(): Boolean {
        return if (!isLocal && !isShared && cameraInfo.channelNo != 0) {
            !DeviceModelGroup.ENTRANCE_DOOR.isBelong(deviceInfo.enumModel)
        } else false
    }

    /**
     * Supplement light needs an owned cloud channel with supportSupplementLight of 1.
     */
    fun supportsSupplementLight(): Boolean {
        return if (isLocal) {
            false
        } else !isShared && (deviceInfo as DeviceInfoEx).deviceSupport.supportSupplementLight == 1
    }

    companion object {
        private val TAG = DeviceCameraItem::class.java.simpleName

        /**
         * Process-wide caches shared by all items. This class only adds entries; the live page
         * (MainPlayActivity) empties them when it closes.
         */
        val deviceInfoExCache = HashMap<Long, DeviceInfoEx>()
        /**
         * Keyed by a local channel's device ID, type and number joined by dashes; for example,
         * device ID 12, type 0 and number 3 give "12-0-3".
         */
        private val cameraInfoExCache = HashMap<String, CameraInfoEx>()
        /**
         * Maps an item, by its equals and hashCode identity, to the last mount type stored for it:
         * the translated query result, or 0 after a failed query.
         */
        val checkResultCache = HashMap<DeviceCameraItem, Int>()

        lateinit var idGenerator: AtomicLong
        /**
         * Holds the registered converters, at most one per runtime class.
         */
        var converters: MutableList<PairConverter> = ArrayList()

        /**
         * A converter whose class is already registered is skipped, so a second instance of that
         * class is ignored even if it behaves differently.
         */
        @JvmStatic
        fun registerConverter(converter: PairConverter) {
            for (bj in converters) {
                if (bj.javaClass == converter.javaClass) {
                    return
                }
            }
            converters.add(converter)
        }

        @JvmStatic
        fun create(deviceInfo: DeviceInfo2, cameraInfo: ChannelDevice): DeviceCameraItem {
            return DeviceCameraItem(deviceInfo, cameraInfo)
        }

        @JvmStatic
        fun fromPair(pair: SimpleDeviceCameraPair): DeviceCameraItem? {
            val deviceInfo = pair.iDeviceInfo
            val cameraInfo = pair.iCameraInfo
            return if (deviceInfo != null && cameraInfo != null) {
                create(deviceInfo, cameraInfo)
            } else null
        }

        /**
         * Translates the business layer's mount type: 0 becomes 3, 1 becomes 2, 2 becomes 1, and
         * any other value becomes 0. It reads the item's cameraInfoEx with !!, and init assigns
         * that field for both kinds of item.
         */
        private fun queryFishEyeMountType(item: DeviceCameraItem): Observable<Int> {
            val mountType = (FishEyeMountBusiness.getInstance() as FishEyeMountBusiness).getMountType(item.deviceInfoEx, item.cameraInfoEx!!)

            //translate info
            var type = 0
            when (mountType) {
                0 -> type = 3
                1 -> type = 2
                2 -> type = 1
            }
            return Observable.just(type)
        }

        /**
         * Closes the wait dialog before caching and calling back, and passes true to mark the
         * value as freshly queried.
         */
        private fun onMountTypeResult(baseView: BaseView, item: DeviceCameraItem, onFisheyeTypeChecked: Function2<Int, Boolean, Unit>?, mountType: Int) {
            baseView.dismissWaitingDialog()
            checkResultCache.put(item, mountType)
            onFisheyeTypeChecked?.invoke(mountType, true)
        }

        /**
         * A failed query caches 0 and reports 0 as fresh, so the caller gets the same form of
         * answer as on success.
         */
        private fun onMountTypeError(baseView: BaseView, item: DeviceCameraItem, onFisheyeTypeChecked: Function2<Int, Boolean, Unit>?, throwable: Throwable) {
            baseView.dismissWaitingDialog()
            checkResultCache.put(item, 0)
            onFisheyeTypeChecked?.invoke(0, true)
        }

        /**
         * The companion's init runs when the class first loads, before any instance init, so
         * idGenerator is set before the first constructor increments it.
         */
        init {
            idGenerator = AtomicLong(1)
            //Add default converter
            registerConverter(object : PairConverter {
                override fun convert(deviceSerial: String, channelNo: Int): Pair<DeviceInfo2, ChannelDevice>? {
                    var pair: Pair<DeviceInfo2, ChannelDevice>? = null
                    val deviceInfoExt = CommonHelpers.getLocalDeviceById(deviceSerial, "deviceSerial", deviceSerial) as DeviceInfoExt?
                    var cameraInfoExt: CameraInfoExt? = null
                    if (deviceInfoExt != null) {
                        cameraInfoExt = deviceInfoExt.getCameraInfoExt(channelNo)
                    }
                    if (cameraInfoExt != null) {
                        val deviceInfoEx = deviceInfoExt!!.deviceInfoEx
                        val cameraInfoEx = cameraInfoExt.cameraInfoEx
                        pair = Pair<DeviceInfo2, ChannelDevice>(deviceInfoEx, cameraInfoEx)
                    }
                    return pair
                }
            })
        }
    }

    /**
     * Local items convert the raw device and channel only when no cached conversion exists,
     * caching by local id and by the dash-joined channel key; every later item with the same keys
     * reuses those objects. Cloud items use the given objects as their extended info.
     */
    init {
        // Advances the shared counter once for each constructed item.
        idGenerator.getAndIncrement()
        isLocal = this.cameraInfo.deviceAddType == 0
        if (isLocal) {
            val localDeviceInfo = deviceInfo as LocalDevice
            var deviceInfoEx: DeviceInfoEx? = deviceInfoExCache[localDeviceInfo.localId]
            if (deviceInfoEx == null) {
                deviceInfoEx = localDeviceInfo.toDeviceInfoEx()
                deviceInfoExCache[localDeviceInfo.localId] = deviceInfoEx!!
            }
            Logger2.logDebug(TAG, "deviceInfoEx=$deviceInfoEx")
            this.deviceInfoEx = deviceInfoEx

            val localCameraInfo = cameraInfo as LocalChannel
            val key = deviceInfo.deviceID + "-" + localCameraInfo.type + "-" + localCameraInfo.number
            cameraInfoEx = cameraInfoExCache[key]
            if (cameraInfoEx == null) {
                cameraInfoEx = localCameraInfo.toCameraInfoEx()
                cameraInfoExCache[key] = cameraInfoEx!!
            }
            Logger2.logDebug(TAG, "cameraInfoEx=$cameraInfoEx")
        } else {
            deviceInfoEx = deviceInfo as DeviceInfoEx
            cameraInfoEx = cameraInfo as CameraInfoEx
        }
    }
}
