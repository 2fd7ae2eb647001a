/*
 * Loads the live status and configuration of one alarm-host zone and hands them to the parent
 * presenter's binding logic. refreshZoneStatus starts two requests for every detector type: a
 * status query limited to the zone, and the zone's configuration. It adds at most one
 * detector-specific item request, chosen by the device's detector type. The merged responses are
 * sorted by runtime class into the two presenter fields and a local detector item, and bindZone
 * receives them once every request has completed. If the status or configuration is missing, or
 * any request fails, the view is told that loading has finished instead.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

import io.reactivex.Observable

/**
 * Builds on DetectorStatusPresenter and uses its accountName, deviceInfo, view,
 * subscribeOnMainThread and bindZone.
 */
class DetectorStatusV1Presenter(extDevInfo: DeviceInfo,view: DetectorStatusContract.DetectorStatusView): DetectorStatusPresenter(extDevInfo,view),
    DetectorStatusContract.DetectorStatusPresenterContract {

    /**
     * Last zone status received from the host. It lives on the presenter, so a value from an
     * earlier refresh stays until a new status response replaces it.
     */
    @JvmField
    var alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus? = null
    /**
     * Last zone configuration received. onComplete reads it together with alarmHostStatus to
     * decide whether binding can happen.
     */
    @JvmField
    var loadedZoneConfig: ZoneConfigResp? = null

    override fun refreshZoneStatus(zoneNo: Int) {
        val list = ArrayList<Observable<out Any>>()
        // The condition names only this one zone number and sets the zoneStatus flag to true.
        val request = AlarmHostStatusCondInfo()
        request.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().apply {
            this.zoneNo = arrayListOf<Int>().also { it.add(zoneNo) }
            zoneStatus = true
        }
        // These two requests are made for every detector type. Their order in the list does not
        // matter, because onNext tells responses apart by class rather than by position.
        list += Axiom2HttpUtil.getExternalDeviceStatus(accountName, request)
        list += Axiom2HttpUtil.getZoneConfigById(accountName, zoneNo)
        // Adds at most one item-config request, and several detector types share one endpoint. For
        // example, both PIRCAM_DETECTOR and WIRELESS_180_PANORAMIC_DETECTOR use the pircam item
        // config. Types not listed fall to else, add no request, and leave detectorItem null.
        when (deviceInfo.detectorType) {
            DetectorType.PIRCAM_DETECTOR,
            DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> {
                list += Axiom2HttpUtil.getPircamItemConfig(accountName, zoneNo)
            }
            DetectorType.PANIC_BUTTON -> {
                list += Axiom2HttpUtil.getPanicButtonItemConfig(accountName, zoneNo)
            }
            DetectorType.MAGNETIC_CONTACT,
            DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR -> {
                list += Axiom2HttpUtil.getMagneticContactItemConfig(accountName, zoneNo)
            }
            DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> {
                list += Axiom2HttpUtil.getSlimMagneticContactItemConfig(accountName, zoneNo)
            }
            DetectorType.PASSIVE_INFRARED_DETECTOR,
            DetectorType.WIRELESS_PIR_CEILING_DETECTOR -> {
                list += Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(accountName, zoneNo)
            }
            DetectorType.CURTAIN_INFRARED_DETECTOR,
            DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR,
            DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR-> {
                list += Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(accountName, zoneNo)
            }
            DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> {
                list += Axiom2HttpUtil.getIndoorDualTechnologyDetectorItemConfig(accountName, zoneNo)
            }
            DetectorType.GLASS_BREAK_DETECTOR -> {
                list += Axiom2HttpUtil.getGlassBreakDetectorItemConfig(accountName, zoneNo)
            }
            DetectorType.MAGNET_SHOCK_DETECTOR -> {
                list += Axiom2HttpUtil.getMagnetShockItemConfig(accountName, zoneNo)
            }
            DetectorType.WATER_LEAK_DETECTOR -> {
                list += Axiom2HttpUtil.getWaterLeakItemConfig(accountName, zoneNo)
            }
            DetectorType.WIRELESS_SMOKE_DETECTOR -> {
                list += Axiom2HttpUtil.getWirelessSmokeItemConfig(accountName, zoneNo)
            }
            DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> {
                list += Axiom2HttpUtil.getWirelessGlassBreakItemConfig(accountName, zoneNo)
            }
            DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> {
                list += Axiom2HttpUtil.getTemperatureHumidityDetectorItemConfig(accountName, zoneNo)
            }
            else -> {
            }
        }
        // Local to this call, so each refresh starts with no detector item. It is set by whichever
        // item response arrives.
        var detectorItem: Any? = null
        // mergeDelayError lets every request finish and emit its value before any error is
        // delivered. If one request fails, onError is called in place of onComplete, so bindZone
        // is not reached even when the other responses arrived.
        val zoneConfig = Observable.mergeDelayError(list)
        subscribeOnMainThread(zoneConfig, object : Axiom2Subscriber<Any>(view) {

            override fun onNext(t: Any) {
                // A value whose class matches none of these branches is ignored.
                when (t) {
                    is AlarmHostStatusResp -> {
                        alarmHostStatus = t.alarmHostStatus
                    }
                    is ZoneItemConfigInfo -> {
                        // The zone-config response is matched as ZoneItemConfigInfo, and its Zone
                        // field is unwrapped into the presenter field.
                        loadedZoneConfig = t.Zone
                    }
                    is PircamItemResp -> {
                        detectorItem = t.pircam
                    }
                    is PanicButtonItemResp -> {
                        detectorItem = t.panicButton
                    }
                    is MagneticContactItemResp -> {
                        detectorItem = t.magneticContact
                    }
                    is SlimMagneticContactItemResp -> {
                        detectorItem = t.slimMagneticContact
                    }
                    is PassiveInfraredDetectorItemResp -> {
                        detectorItem = t.passiveInfraredDetector
                    }
                    is CurtainInfraredDetectorItemResp -> {
                        detectorItem = t.curtainInfraredDetector
                    }
                    is IndoorDualTechnologyDetectorItemResp -> {
                        detectorItem = t.indoorDualTechnologyDetector
                    }
                    is GlassBreakDetectorItemResp -> {
                        detectorItem = t.glassBreakDetector
                    }

                    is MagnetShockItemResp -> {
                        detectorItem = t.magneticShock
                    }

                    is WaterLeakItemResp -> {
                        detectorItem = t.waterLeakItem
                    }
                    is WirelessGlassBreakItemResp -> {
                        detectorItem = t.wirelessGlassBreak
                    }
                    is WirelessSmokeItemResp -> {
                        detectorItem = t.wirelessSmoke
                    }
                    is TemperatureHumidityDetectorItemResp -> {
                        detectorItem = t.temperatureHumidityDetector
                    }
                }
            }

            override fun onComplete() {
                // Only the first entry of zoneList is used, which matches the single zone number
                // sent in the request. A null or empty list gives a null zone and leads to the
                // else branch.
                val zone = alarmHostStatus?.zoneList?.firstOrNull()?.Zone
                // Binding needs both the status and the config. detectorItem may still be null
                // here, for instance for a detector type with no item request or when the item
                // response carried no item.
                if (zone != null && loadedZoneConfig != null) {
                    // loadedZoneConfig is a mutable property, so it cannot be smart-cast after the
                    // null check and needs the explicit assertion.
                    bindZone(zone, loadedZoneConfig!!, detectorItem)
                }else{
                    // Without status or config, the view is still told that loading has finished,
                    // with the flag set to true.
                    this@DetectorStatusV1Presenter.view.onStatusLoaded(true)
                }
            }

            override fun onError(e: Throwable) {
                // The view is notified before the base subscriber handles the error, so loading
                // also ends on failure.
                this@DetectorStatusV1Presenter.view.onStatusLoaded(true)
                super.onError(e)
            }
        })
    }
}
