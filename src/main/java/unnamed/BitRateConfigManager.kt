/*
 * Switches the video streams of NVR and DVR devices on firmware V4.40 or later from constant to
 * variable bit rate, at most once a day per device. StreamConfigTask.doWork drives the whole path.
 * It gates on model, version and the last stored attempt time, reads the channel XML through
 * StreamConfigApi, rewrites every qualifying CBR stream to VBR in the DOM, and sends the full
 * document back. The per-serial timestamp kept through HikConnectSDKService is the only state
 * shared between runs: it is set after a PUT and left alone when the task exits earlier.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.isapi.params.CmdId
import com.hikvision.hikconnect.isapi.params.DeviceNo
import com.hikvision.hikconnect.isapi.params.Format
import com.hikvision.hikconnect.isapi.params.GET
import com.hikvision.hikconnect.isapi.params.PUT
import com.hikvision.hikconnect.isapi.params.RequestBody
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.play.mainplay.task.TaskExecutor
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.HashMap

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.w3c.dom.Element
import org.w3c.dom.Node

object BitRateConfigManager {
  private const val TAG = "BitRateConfigManager"

  val streamExecutor = TaskExecutor(3)

  /**
   * Reads the major number after a leading "V"; above 4 passes and below 4 fails. Major 4, or a
   * string without a parsable major, falls back to a plain string comparison with "V4.40", so
   * "4.50" fails because '4' sorts before 'V'.
   */
  private fun isVersionAtLeastV440(version: String): Boolean {
    val major = Regex("^V(\\d+)\\.").find(version)?.groupValues?.get(1)?.toIntOrNull()
    return if (major == null || major == 4) version >= "V4.40" else major > 4
  }

  /**
   * Packs serial, version and model under the keys ser, ver and mod into the content of an
   * AppBtnEvent; the same content is used for the events logged before and after the PUT.
   */
  fun buildDeviceInfoContent(deviceInfo: DeviceInfoEx): String {
    val fields = HashMap<String, Any>().also {
      it["ser"] = deviceInfo.deviceSerial
      it["ver"] = deviceInfo.version
      it["mod"] = deviceInfo.model
    }
    return AppBtnEvent.contentFromMap(fields)
  }

  /**
   * Both calls send and receive the body as a plain string on the same path, so the XML read by
   * the GET can be edited and returned unchanged in shape by the PUT.
   */
  interface StreamConfigApi {
    @PUT("/ISAPI/Streaming/channels")
    @Format(BodyType.STRING)
    fun setChannelStreamConfig(@DeviceNo deviceSerial: String, @RequestBody content: String, @CmdId cmdId: Int): String
    @GET("/ISAPI/Streaming/channels")
    @Format(BodyType.STRING)
    fun getChannelStreamConfig(@DeviceNo deviceSerial: String, @CmdId cmdId: Int): String
  }

  /**
   * The content argument of doWork is not read; all input comes from the device cache, the stored
   * timestamp and the device's own response.
   */
  class StreamConfigTask(override val deviceSerial: String) :
    ConvergenceTask2<String>(deviceSerial), ConvergenceTasks.DeviceTask {
    override fun doWork(content: String) {
      // Without a cached local device the task returns before any network call or timestamp
      // update.
      val deviceInfo = DeviceManager.getDevice(deviceSerial).local() as DeviceInfoExt? ?: return
      var shouldDoWork = false
      if (deviceInfo.deviceInfoEx.enumModel == DeviceModel.NVR ||
          deviceInfo.deviceInfoEx.enumModel == DeviceModel.DVR) {
        // The major number is compared as a number, so "V10.0" passes; within major 4 the string is
        // compared character by character, so "V4.5" passes because '5' > '4'.
        val enableIsapi = isVersionAtLeastV440(deviceInfo.deviceInfo.version)
        if (enableIsapi) {
          // A serial with no stored time counts as 0, so a device never tried passes the 24-hour
          // check at once.
          val deviceLastTime =
            ARouter.getInstance().navigation(HikConnectSDKService::class.java).getLongValue(deviceInfo.deviceSerial) ?: 0L
          val period = System.currentTimeMillis() - deviceLastTime
          // At most one attempt per day and device
          shouldDoWork = period >= 24 * 60 * 60 * 1000
        }
      }
      if (!shouldDoWork) return
      val deviceInfoEx = deviceInfo.deviceInfoEx
      val streamResult = try {
        // On a failed read the task returns without storing a time, so the next run tries again.
        ISAPIFactory.emitter().create(StreamConfigApi::class.java).getChannelStreamConfig(deviceInfoEx.deviceSerial, 0x4D01)
      } catch (e: Exception) {
        Logger2.logError(TAG, "getChannelStreamConfigInfo on error.", e)
        return
      }
      Logger2.logDebug(TAG, "getChannelStreamConfigInfo >>> \n $streamResult")
      // These settings keep the parser from loading external entities or DTDs named in the device
      // response and from expanding entity references.
      val documentBuilderFactory = DocumentBuilderFactory.newInstance()
      documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
      documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
      documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
      documentBuilderFactory.isXIncludeAware = false
      documentBuilderFactory.isExpandEntityReferences = false
      val documentBuilder = documentBuilderFactory.newDocumentBuilder()
      val document = documentBuilder.parse(ByteArrayInputStream(streamResult.toByteArray()))
      val rootElement = document.documentElement
      // The search covers the whole document, so StreamingChannel elements at any depth are
      // visited.
      val streamingChannelList = document.getElementsByTagName("StreamingChannel")
      if (streamingChannelList == null || streamingChannelList.length <= 0) return
      val chNodeCount = streamingChannelList.length
      var streamChanged = false
      // Switch channels using constant bit rate (CBR) to variable bit rate (VBR)
      for (i in 0 until chNodeCount) {
        val streamingChannel = streamingChannelList.item(i)
        if (streamingChannel == null || streamingChannel.nodeType != Node.ELEMENT_NODE) continue
        val streamingChannelEx = streamingChannel as Element
        var channelId: String? = null
        // The search runs over descendants and only the first id is used.
        val idList = streamingChannelEx.getElementsByTagName("id")
        if (idList.length > 0) {
          channelId = idList.item(0).textContent
          Logger2.logDebug(TAG, "channel id >>> $channelId")
        }
        var streamTypeSupport = false
        // Example: id "101" gives 101 % 100 = 1 and is changed, while "103" gives 3 and is
        // skipped. A non-numeric id throws NumberFormatException, which is swallowed, and the
        // channel is skipped.
        if (!channelId.isNullOrEmpty()) {
          try {
            // The last two digits of the channel id give the stream type; only types 1 and 2 are changed
            val tempStreamType = channelId.toInt() % 100
            try {
              Logger2.logDebug(TAG, "channelId[$channelId] >>> StreamType=$tempStreamType")
              streamTypeSupport = (tempStreamType == 1 || tempStreamType == 2)
            } catch (e: Exception) {
            }
          } catch (e: Exception) {
          }
        }
        if (!streamTypeSupport) continue
        val videoNodeList = streamingChannelEx.getElementsByTagName("Video")
        if (videoNodeList == null || videoNodeList.length <= 0 ||
            videoNodeList.item(0).nodeType != Node.ELEMENT_NODE) continue
        // Only the first Video element and its first videoQualityControlType are looked at.
        val videoNode = videoNodeList.item(0) as Element
        val videoQualityType = videoNode.getElementsByTagName("videoQualityControlType")
        if (videoQualityType.length <= 0) continue
        var videoQualityControlType = videoQualityType.item(0).textContent
        Logger2.logDebug(TAG, "videoQualityControlType >>> $videoQualityControlType")
        // The match ignores case, so "cbr" is also rewritten; any other value is left as it is.
        if (videoQualityControlType.isNullOrEmpty() || !videoQualityControlType.equals("CBR", true)) continue
        // The text is set on the live DOM node, so the later serialization of rootElement carries
        // the change.
        videoQualityType.item(0).textContent = "VBR"
        streamChanged = true
      }
      // If nothing was CBR, no PUT is sent and no time is stored, so later runs repeat the GET.
      if (!streamChanged) return
      val transformFactory = TransformerFactory.newInstance()
      val streamingChannelEx = ByteArrayOutputStream()
      val transformer = transformFactory.newTransformer()
      // The entire document is serialized, untouched channels included, and sent as one PUT body.
      transformer.transform(DOMSource(rootElement), StreamResult(streamingChannelEx))
      val setStreamConfigContent = streamingChannelEx.toString()
      Logger2.logDebug(TAG, "streamingChannelEx changed >>> \n $setStreamConfigContent")
      // Event 110056 marks the attempt and is logged before the PUT; event 110057 follows only on
      // success.
      YsLog.log(AppBtnEvent(110056, buildDeviceInfoContent(deviceInfoEx)))
      val setStreamConfigResult = try {
        val setStreamConfigResult =
          ISAPIFactory.emitter().create(StreamConfigApi::class.java)
            .setChannelStreamConfig(deviceInfoEx.deviceSerial, setStreamConfigContent, 0x4D01)
        Logger2.logDebug(TAG, "setStreamConfigResult >>> \n $setStreamConfigResult")
        true
      } catch (e: Exception) {
        Logger2.logError(TAG, "setStreamConfigResult on error.", e)
        false
      }
      // Success stores the current time, which restarts the 24-hour wait. Failure stores
      // Long.MAX_VALUE, so the current time minus it is always negative and the period check never
      // passes again for that serial.
      if (setStreamConfigResult) {
        YsLog.log(AppBtnEvent(110057, buildDeviceInfoContent(deviceInfoEx)))
        ARouter.getInstance().navigation(HikConnectSDKService::class.java)
          .putLongValue(deviceInfoEx.deviceSerial, System.currentTimeMillis())
      } else {
        // A failed update is not retried
        ARouter.getInstance().navigation(HikConnectSDKService::class.java)
          .putLongValue(deviceInfoEx.deviceSerial, Long.MAX_VALUE);
      }
    }
  }
}
