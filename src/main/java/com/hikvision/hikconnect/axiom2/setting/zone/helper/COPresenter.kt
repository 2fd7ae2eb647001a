/*
 * Zone settings presenter for a CO detector. requestCapability queues a capability request only
 * when none is cached, and always queues the item config for zoneIndex. onResultReceived keeps
 * each reply by its type, and buildOptions then turns the stored item and capability into rows.
 * Replies therefore have to arrive before buildOptions runs for the heartbeat and test rows to
 * show.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.COCap
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItem
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.util.StringUtils
import io.reactivex.Observable
import unnamed.AreaPictureCache
import unnamed.StringResourceIds
import unnamed.ZoneOptionItem

class COPresenter(
    mView: DefendZoneSettingListContract.View2,
    private val zoneIndex: Int,
    private val heartBeatEnabled: Boolean
) : DefendZoneSettingListPresenter(mView, zoneIndex, heartBeatEnabled) {

    private val contractView: DefendZoneSettingListContract.View2 = mView
    override var detectorCap: COCap? = null
    override var detectorItem: COItem? = null

    override fun requestCapability(list: java.util.ArrayList<Observable<out Any>>, type: DetectorType?) {
        val data = AreaPictureCache.dataCache[COCapResp::class.java.name]
        // The cache is keyed by the COCapResp class name; a cache hit means only the item config
        // is requested.
        detectorCap = if (data == null) null else (data as COCapResp).getCOCap()
        if (detectorCap == null) {
            list.add(Axiom2HttpUtil.getCOCap( deviceId))
        }
        list.add(
            Axiom2HttpUtil.getCOItemConfig(
                deviceId,
                zoneIndex
            )
        )
    }


    override fun getSettingView(): DefendZoneSettingListContract.View2 {
        return contractView
    }

    override fun getZoneId(): Int {
        return zoneIndex
    }

    /**
     * Replies of any other type are ignored.
     */
    override fun onResultReceived(result: Any) {
        if (result is COCapResp) {
            detectorCap = (result).getCOCap()
        } else if (result is COItemResp) {
            detectorItem = (result).getCOItem()
        }
    }

    override fun buildOptions(optionList: MutableList<ZoneOptionItem>) {
        // 心跳包功能
        if (detectorItem != null && heartBeatEnabled && detectorCap?.heartBeatInterval != null) {
            optionList.add(
                ZoneOptionItem.create(
                    1501,
                    StringResourceIds.heart_beat_range_title,
                    StringUtils.formatNumber(detectorItem?.heartBeatInterval ?: 0)
                )
            );
        }

        // last one has no line
        optionList.last().isLast = true

        // Test rows are added after isLast has been set, so the flag stays on the row before them;
        // with no capability no test rows appear.
        detectorCap?.let {
            val signalSupport = it.isSupportSignalTest()
            val checkSupport = it.isSupportZoneTest()
            val findMeSupport = it.isSupportFindMe()
            val exDetectorSupport = it.isSupportEXDetect()
            addTestOptions(
                optionList,
                signalSupport,
                checkSupport,
                findMeSupport,
                exDetectorSupport
            )
        }
    }
}
