package com.hikvision.hikconnect.devicesetting.arouter

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.devicemgr.model.filter.DeviceStatusExtInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Hands on whether the device has newer firmware, with its serial ("" and false on a failure). */
class DeviceInfoCallback(private val onResult: (Boolean, String) -> Unit) : AsyncListener<DeviceStatusExtInfo, YSNetSDKException>() {
    override fun onResult(result: DeviceStatusExtInfo?, from: From) = onResult(result?.upgradeAvailable == 1, result?.deviceSerial ?: "")
    override fun onError(e: YSNetSDKException) = onResult(false, "")
}

/** Hands on whether the device switched its output. */
class OutputCtrlCallback(private val onResult: (Boolean) -> Unit) : AsyncListener<NormalIsapiRes, YSNetSDKException>() {
    override fun onResult(result: NormalIsapiRes?, from: From) = onResult(result?.statusCode == 1)
    override fun onError(e: YSNetSDKException) = onResult(false)
}

/** Hands on whether the query succeeded and whether the channel detects motion (a cell or region is set). */
class DefenceResultCallback(private val onResult: (Boolean, Boolean) -> Unit) : AsyncListener<MotionAreaResult, YSNetSDKException>() {
    override fun onResult(result: MotionAreaResult?, from: From) = onResult(result != null,
        result != null && (result.mapArray?.any { it.toInt() == 1 } == true || !result.regionList?.regions.isNullOrEmpty()))
    override fun onError(e: YSNetSDKException) = onResult(false, false)
}

/** Hands on the regions: whether the query succeeded, and each region's state, name and id. */
class AreaResultCallback(
    private val onResult: (Boolean, ArrayList<Boolean>, ArrayList<String>, ArrayList<Int>) -> Unit
) : AsyncListener<MotionAreaResult, YSNetSDKException>() {
    override fun onResult(result: MotionAreaResult?, from: From) {
        val regions = result?.regionList?.regions.orEmpty()
        onResult(result != null, ArrayList(regions.map { true }), ArrayList(regions.map { it.id.toString() }), ArrayList(regions.map { it.id }))
    }
    override fun onError(e: YSNetSDKException) = onResult(false, arrayListOf(), arrayListOf(), arrayListOf())
}
