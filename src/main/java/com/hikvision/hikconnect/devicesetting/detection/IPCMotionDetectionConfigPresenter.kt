/*
 * Loads and saves a camera channel's motion-detection grid over either an ISAPI request path or a
 * device-business path, and fetches a picture to draw the grid over. On the business path, cells
 * travel either one byte per cell (YM protocol) or packed as big-endian 32-bit bitmasks, and the
 * code converts in both directions. `sensitivityLevel` and `target` are filled in only by an ISAPI
 * load and then sent back on an ISAPI save, so loading first keeps the device's values. Each
 * operation reports to the view through success or failure callbacks, with a waiting dialog around
 * loads and saves.
 */
package com.hikvision.hikconnect.devicesetting.detection

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Base64
import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.device.QueryMotionDetectAreaResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import com.hikvision.hikconnect.sdk.pre.model.device.entracedoor.QueryMotioDetectAreaInfo
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import unnamed.AppUtils
import unnamed.DetectionBitmapBuilder
import unnamed.ConfigMotionAreaRequestFactory
import unnamed.Logger2
import unnamed.MotionDetectionConfigView
import unnamed.MotionDetectionObserver
import unnamed.MotionDetectionPresenterContract
import unnamed.QueryMotionAreaRequest

/**
 * Every result goes back to `view`, which must also supply the context that the picture builder
 * needs.
 */
class IPCMotionDetectionConfigPresenter(
    val view: MotionDetectionConfigView
) : BasePresenter(view), MotionDetectionPresenterContract {

    /**
     * Stays 1 until an ISAPI load returns a result, then is sent with every ISAPI save.
     */
    private var sensitivityLevel: Int = 1
    /**
     * Replaced only when the ISAPI load result carries a non-null target; otherwise the initial
     * empty value is sent on save.
     */
    private var target: String = ""

    /**
     * Created on first use, so a presenter that only uses ISAPI never builds the device business
     * object.
     */
    private val deviceBiz: Lazy<IDeviceBiz> = lazy {
        BizFactory.create(IDeviceBiz::class.java)
    }

    override fun setMotionArea(
        useProtocolYM: Boolean,
        useISAPI: Boolean,
        deviceId: String,
        deviceChannel: Int,
        rowNum: Int,
        colNum: Int,
        areas: IntArray,
        req: SetMotionAreaReq?
    ) {
        // Each cell value is cut to its low 8 bits; the packing below treats only a byte equal to
        // 1 as a set cell.
        var plainText = ByteArray(areas.size)
        areas.forEachIndexed { index, region ->
            plainText[index] = region.toByte()
        }

        if (useISAPI) {
            view.showWaitingDialog()
            // use ISAPI to config motion area
            val setDataRequest =
                ConfigMotionAreaRequestFactory.create(
                    sensitivityLevel, deviceId, plainText, colNum, rowNum,
                    deviceChannel, target, req
                )
            val observable = setDataRequest.rxGet()
            val observer =
                MotionDetectionObserver(this)
            subscribe(observable, observer)
        } else {
            view.showWaitingDialog()

            // The YM protocol sends the one-byte-per-cell array as it is; other devices get packed
            // masks.
            if (!useProtocolYM) {
                // pack each group of rowNum cells into one big-endian 32-bit mask
                var areaBytes = ByteArray(4 * colNum)
                // Bit j of mask i is set when cell i*rowNum+j is 1, so `areas` needs at least
                // colNum*rowNum entries. Example: rowNum 3 with cells 1,0,1 gives 0b101 = 5.
                var nums = IntArray(colNum).apply {
                    for (i in 0 until colNum) {
                        var value = 0
                        for (j in 0 until rowNum) {
                            if (plainText[i * rowNum + j] == 1.toByte()) {
                                value = value or (1 shl j)
                            }
                        }

                        this[i] = value
                    }
                }

                // Writes the most significant byte first, so mask 5 becomes bytes 00 00 00 05 and
                // colNum masks take 4*colNum bytes.
                repeat(colNum) {
                    areaBytes[it * 4 + 0] = ((nums[it] shr 24) and 0xFF).toByte()
                    areaBytes[it * 4 + 1] = ((nums[it] shr 16) and 0xFF).toByte()
                    areaBytes[it * 4 + 2] = ((nums[it] shr 8) and 0xFF).toByte()
                    areaBytes[it * 4 + 3] = (nums[it] and 0xFF).toByte()
                }

                plainText = areaBytes
            }

            // `Base64.DEFAULT` adds line breaks to the encoded text, including one at the end.
            val areaText = Base64.encodeToString(plainText, Base64.DEFAULT)

            val observable = deviceBiz.value.configMotionDetectArea(
                deviceId,
                deviceChannel,
                rowNum,
                colNum,
                areaText
            )

            val observer = object : DefaultObserver<Unit>() {
                override fun onNext(unit: Unit) {
                    view.dismissWaitingDialog()
                    view.onSetMotionAreaSucceeded()
                }

                override fun onError(t: Throwable) {
                    view.dismissWaitingDialog()
                    // Any error other than `YSNetSDKException` reaches the view as code 0.
                    val errCode =
                        if (t is YSNetSDKException) t.errorCode else 0
                    view.onSetMotionAreaFailed(errCode)
                }

                override fun onComplete() {

                }
            }

            subscribe(observable, observer)
        }
    }

    override fun loadMotionArea(
        useProtocolYM: Boolean,
        useISAPI: Boolean,
        deviceId: String,
        channelNo: Int
    ) {
        // Shown once for both branches; each branch's onNext and onError dismiss it.
        view.showWaitingDialog()

        if (useISAPI) {
            // use ISAPI to load motion area
            val req = QueryMotionAreaRequest(deviceId, channelNo)
            val observable = req.rxGet()
            val observer = object : DefaultObserver<Any>() {
                override fun onError(e: Throwable) {
                    view.dismissWaitingDialog()
                    val code = if (e is YSNetSDKException) e.errorCode else 0

                    view.onLoadMotionAreaFailed(code)
                }

                override fun onComplete() {
                }

                override fun onNext(any: Any) {
                    // The ISAPI emission is cast unchecked to `Optional<MotionAreaResult>`; any
                    // other type throws here, inside onNext.
                    val result = any as Optional<MotionAreaResult>
                    view.dismissWaitingDialog()

                    // When the result is absent, the dialog closes but the view gets neither a
                    // grid nor a failure callback.
                    if (result.isPresent) {
                        // Keeps the device's sensitivity and target so that a later ISAPI save
                        // sends them back unchanged.
                        sensitivityLevel = result.get().sensitivityLevel
                        if (result.get().target != null) target = result.get().target

                        view.showMotionArea(
                            result.get().mapArray, result.get().rowNum, result.get().columnNum,
                            result.get().regionList
                        )
                    }
                }

            }

            subscribe(observable, observer)
        } else {
            val observable = deviceBiz.value.queryMotionDetectArea(
                deviceId, channelNo
            )

            val observer = object : DefaultObserver<QueryMotionDetectAreaResp>() {
                override fun onNext(resp: QueryMotionDetectAreaResp) {
                    view.dismissWaitingDialog()
                    val area: QueryMotioDetectAreaInfo = resp.data

                    // For YM the decoded bytes go to the view as they are, one per cell.
                    var areaBytesArray = if (useProtocolYM) {
                        Base64.decode(area.area, Base64.DEFAULT)
                    } else {
                        var areaBytesArray = Base64.decode(area.area, Base64.DEFAULT)
                        // unpack one big-endian 32-bit mask per row into a flat cell array
                        val out = ByteArray(area.width * area.height)
                        var outArray = IntArray(area.height)

                        // Only a payload of exactly 72 bytes is unpacked; other sizes leave `out`
                        // all zeros.
                        if (areaBytesArray.size == 72) {
                            for (i in 0 until area.height) {
                                // Each `and` removes the sign extension of `toInt()`, so bytes 00
                                // 00 00 05 give 5 and not a negative value.
                                outArray[i] =
                                        ((areaBytesArray[i * 4 + 0].toInt() shl 24) and 0xFF000000.toInt()) or
                                                ((areaBytesArray[i * 4 + 1].toInt() shl 16) and 0xFF0000) or
                                                ((areaBytesArray[i * 4 + 2].toInt() shl 8) and 0xFF00) or
                                                (areaBytesArray[i * 4 + 3].toInt() and 0xFF)
                            }

                            for (i in 0 until area.height) {
                                var numBit = outArray[i]
                                // bit out numBit
                                for (offset in 0 until area.width) {
                                    // Bit `offset` of row i's mask becomes cell i*width+offset.
                                    // Example: mask 5 with width 3 gives 1,0,1.
                                    out[i * area.width + offset] = ((numBit shr offset) and 1).toByte()
                                }
                            }
                        }

                        out
                    }

                    // This path has no region list, so the view gets null for it.
                    view.showMotionArea(areaBytesArray, area.height, area.width, null)
                }

                override fun onError(throwable: Throwable) {
                    view.dismissWaitingDialog()
                    val code =
                        if (throwable is YSNetSDKException) throwable.errorCode else 0
                    view.onLoadMotionAreaFailed(code)
                }

                override fun onComplete() {

                }
            }

            subscribe(observable, observer)
        }
    }

    /**
     * No waiting dialog is shown, and on failure the error is only logged and the view is not
     * told.
     */
    fun getDetectionPicture(deviceId: String, channelNo: Int) {
        val observable = Observable.fromCallable {
            loadDetectionPicture(deviceId, channelNo, this)
        }

        val observer = object : DefaultObserver<Bitmap>() {

            override fun onComplete() {
            }

            @SuppressLint("LongLogTag")
            override fun onError(e: Throwable) {
                Logger2.logDebug("IPCMotionDetectionConfigPresenter", "getDetectionPicture error")
            }

            override fun onNext(bm: Bitmap) {
                view.showDetectionPicture(bm)
            }

        }

        subscribe(observable, observer)
    }

    companion object {
        /**
         * Builds the bitmap from the channel's camera info. If the first build returns null, it
         * waits one second and tries once more with a new builder, then throws
         * `YSNetSDKException`, which reaches the observer's onError.
         */
        fun loadDetectionPicture(
            deviceId: String,
            channelNo: Int,
            presenter: IPCMotionDetectionConfigPresenter
        ): Bitmap {
            val bm: Bitmap?
            val camera = DeviceManager.getCamera(deviceId, channelNo)
            // A null `local()` or null camera info goes to the else branch and throws.
            val info = camera.local()?.getCameraInfoEx()
            if (info != null) {
                var builder = DetectionBitmapBuilder(presenter.view.context)
                        .withCameraInfo(info)
                bm = builder.build()
                if (AppUtils.isNotNull(bm)) {
                    return bm!!
                } else {
                    try {
                        // Blocks whichever thread runs the callable for one second; if
                        // interrupted, it logs the trace and retries anyway.
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }

                    // retry once with a fresh builder
                    val retryBitmap = DetectionBitmapBuilder(presenter.view.context)
                            .withCameraInfo(info)
                            .build()
                    if (AppUtils.isNotNull(retryBitmap)) {
                        return retryBitmap!!
                    } else {
                        throw YSNetSDKException()
                    }
                }
            } else {
                throw YSNetSDKException()
            }
        }
    }
}
