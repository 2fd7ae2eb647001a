package unnamed

import android.util.Base64
import com.google.common.base.Optional
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/**
 * A camera's motion detection as its ISAPI answers it through the cloud (JSON, at
 * /ISAPI/System/Video/inputs/channels/{channel}/motionDetection): the grid's size, its cells (one
 * byte a cell, row by row, Base64), the polygon regions, the sensitivity and the detection target
 * ("", "human", "vehicle" or "human,vehicle"). The path and fields are inferred from the callers.
 */
class MotionDetectionIsapi {
    var rowNum = 0
    var columnNum = 0
    var gridMap: String? = null
    var sensitivityLevel = 0
    var target: String? = null
    var regionList: SetMotionAreaReq.MotionDetectionLayout.layout.RegionList? = null

    companion object {
        fun path(channelNo: Int) = "ISAPI/System/Video/inputs/channels/$channelNo/motionDetection"

        /**
         * Sends one ISAPI request to the camera through the cloud's transmission
         * ("METHOD path\r\nbody"); a refusal or failure is a YSNetSDKException.
         */
        fun <T> request(deviceSerial: String, method: String, path: String, body: Any?, type: Class<T>, channelNo: Int = 1): T {
            val apiData = "$method /$path\r\n" + (body?.let { RetrofitProvider.gson.toJson(it) } ?: "")
            val resp = try {
                RetrofitFactory.getRetrofit().create(DeviceApi::class.java).isapi(deviceSerial, channelNo, apiData).execute()
            } catch (e: YSNetSDKException) {
                throw e
            } catch (e: Exception) {
                throw YSNetSDKException(e.message, 0)
            }
            if (resp == null || !resp.isSuccess) throw YSNetSDKException(resp?.msg, resp?.resultCode ?: 0)
            val answer = RetrofitProvider.gson.fromJson(resp.data, NormalIsapiRes::class.java)
            if (answer != null && answer.statusCode != 0 && answer.statusCode != 1) throw YSNetSDKException(answer.errorMsg, answer.statusCode)
            return RetrofitProvider.gson.fromJson(resp.data, type)
        }

        fun load(deviceSerial: String, channelNo: Int): MotionDetectionIsapi =
            request(deviceSerial, "GET", path(channelNo), null, MotionDetectionIsapi::class.java, channelNo)

        fun save(deviceSerial: String, channelNo: Int, config: MotionDetectionIsapi): NormalIsapiRes =
            request(deviceSerial, "PUT", path(channelNo), config, NormalIsapiRes::class.java, channelNo)
    }
}

/** Reads a camera's motion detection area through its ISAPI. */
class QueryMotionAreaRequest(val deviceSerial: String, val channelNo: Int) :
    BaseDataRequest<Optional<MotionAreaResult>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        val config = MotionDetectionIsapi.load(deviceSerial, channelNo)
        return Optional.of(MotionAreaResult().apply {
            rowNum = config.rowNum
            columnNum = config.columnNum
            mapArray = config.gridMap?.let { Base64.decode(it, Base64.NO_WRAP) } ?: ByteArray(config.rowNum * config.columnNum)
            sensitivityLevel = config.sensitivityLevel
            target = config.target
            regionList = config.regionList
        })
    }

    /** Runs the request and hands the listener the area itself. */
    class AsyncRunnable(
        private val request: QueryMotionAreaRequest,
        private val listener: AsyncListener<MotionAreaResult, YSNetSDKException>
    ) : Runnable {
        override fun run() = request.asyncRemote(object : AsyncListener<Optional<MotionAreaResult>, YSNetSDKException>() {
            override fun onResult(result: Optional<MotionAreaResult>?, from: com.ys.ezdatasource.From) =
                listener.onResult(result?.orNull(), from)

            override fun onError(e: YSNetSDKException) = listener.onError(e)
        })
    }
}

/** Saves a camera's motion detection area through its ISAPI; the answer's statusCode 1 is success. */
class ConfigMotionAreaRequest(val deviceSerial: String, val channelNo: Int, val config: MotionDetectionIsapi) :
    BaseDataRequest<Optional<NormalIsapiRes>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any =
        Optional.of(MotionDetectionIsapi.save(deviceSerial, channelNo, config))
}

object ConfigMotionAreaRequestFactory {

    /** The request that saves [area] (one byte a cell) of a grid of [rowNum] rows of [colNum] cells, with the regions of [req]. */
    fun create(
        sensitivityLevel: Int,
        deviceId: String,
        area: ByteArray,
        rowNum: Int,
        colNum: Int,
        channelNo: Int,
        target: String,
        req: SetMotionAreaReq?
    ): ConfigMotionAreaRequest = ConfigMotionAreaRequest(deviceId, channelNo, MotionDetectionIsapi().also {
        it.rowNum = rowNum
        it.columnNum = colNum
        it.gridMap = Base64.encodeToString(area, Base64.NO_WRAP)
        it.sensitivityLevel = sensitivityLevel
        it.target = target
        it.regionList = req?.motionDetectionLayout?.layout?.regionList
    })
}
