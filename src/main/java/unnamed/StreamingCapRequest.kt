/*
 * Loads a device channel's streaming capabilities by sending an ISAPI GET for the channel's
 * capabilities path through the user device API and parsing the XML reply into a
 * StreamingChannelCap. fetchCapabilities does the request and the parsing; most synchronous
 * data-source entry points return its result passed through wrap, while remote and asyncRemote use
 * the base class's remote path instead. The async variants run the fetch on mExecutor and post
 * either the result or a BaseException back to the UI thread, and they skip delivery when the
 * listener is null. AsyncListener results are tagged From.REMOTE, and the flow listener receives
 * its result through onRemote.
 */
package unnamed

import android.util.Xml
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.StreamingChannelCap
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParserException

open class StreamingCapRequest(
    private val deviceSerial: String,
    private val channelId: Int
) : BaseDataRequest<StreamingChannelCap, BaseException>() {
    /**
     * get, localRemote and remoteLocal all return the same wrapped fetch, so each call makes a new
     * device request.
     */
    override fun get(): StreamingChannelCap? {
        return wrap(fetchCapabilities())
    }

    override fun remote(): StreamingChannelCap? {
        return fetchRemoteCapabilities()
    }

    override fun localRemote(): StreamingChannelCap? {
        return wrap(fetchCapabilities())
    }

    override fun remoteLocal(): StreamingChannelCap? {
        return wrap(fetchCapabilities())
    }

    /**
     * Ignores data and returns the freshly parsed capabilities without wrap.
     */
    override fun rawRemote(data: Any?): StreamingChannelCap? {
        return fetchCapabilities()
    }

    /**
     * Only BaseException is caught here, so any other exception thrown by the fetch is not
     * reported to the listener.
     */
    final override fun asyncGet(listener: AsyncFlowListener<StreamingChannelCap, BaseException>?) {
        mExecutor.execute(Runnable {
            try {
                val streamingChannelCap = fetchCapabilities()
                if (listener != null) {
                    runOnUiThread { listener.onRemote(wrap(streamingChannelCap)) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        })
    }

    final override fun asyncGet(listener: AsyncListener<StreamingChannelCap, BaseException>?) {
        mExecutor.execute(Runnable {
            try {
                val streamingChannelCap = fetchCapabilities()
                if (listener != null) {
                    runOnUiThread { listener.onResult(wrap(streamingChannelCap), From.REMOTE) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        })
    }

    /**
     * Uses the base class's remote path, and its result is delivered without wrap.
     */
    final override fun asyncRemote(listener: AsyncListener<StreamingChannelCap, BaseException>?) {
        mExecutor.execute(Runnable {
            try {
                val streamingChannelCap = fetchRemoteCapabilities()
                if (listener != null) {
                    runOnUiThread { listener.onResult(streamingChannelCap, From.REMOTE) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        })
    }

    /**
     * Throws the exception carried by the parsed response before any XML is read. XML or IO errors
     * during parsing are only printed, and the method then returns a StreamingChannelCap whose
     * video stays unset, because cap.video is assigned only after the loop ends.
     */
    fun fetchCapabilities(): StreamingChannelCap {
        DeviceApiHolder
        val resp =
            CommonHelpers.fetchIsapiDeviceResp(
                DeviceApiHolder.userDeviceApi,
                deviceSerial,
                "100137",
                IsapiClient.buildApiData(
                    "GET",
                    "/ISAPI/Streaming/channels/" + this.channelId + "/capabilities"
                ),
                "userDeviceApi.isapi(devi\u2026erial, \"100137\", apiData)"
            ) as UserDeviceResp
        CommonHelpers.logDebugAxPair("extension status = ", resp.data, "a49")
        val dataPlain = IsapiClient.parseResponse(resp.data)
        val exception = dataPlain.exception
        if (exception != null) {
            throw exception
        }
        val cap = StreamingChannelCap()
        val video = StreamingChannelCap.Video()
        val newPullParser = Xml.newPullParser()
        try {
            newPullParser.setInput(StringReader(dataPlain.data))
            var eventType = newPullParser.eventType
            // Walks every parser event until XmlPullParser.END_DOCUMENT (1). Elements are matched
            // by name on START_TAG (2) at any depth, so a repeated element overwrites the earlier
            // value.
            while (eventType != 1) {
                val name = newPullParser.name
                if (eventType == 2) {
                    if ("videoCodecType".equals(name)) {
                        val optValue = StreamingChannelCap.OptValue()
                        // Attributes are read with a null namespace, and a missing opt attribute
                        // leaves opt null.
                        optValue.opt = newPullParser.getAttributeValue(null, "opt")
                        video.videoCodecType = optValue
                    } else if ("videoResolutionWidth".equals(name)) {
                        val optValue = StreamingChannelCap.OptIntValue()
                        optValue.opt = newPullParser.getAttributeValue(null, "opt")
                        video.videoResolutionWidth = optValue
                    } else if ("videoResolutionHeight".equals(name)) {
                        val optValue = StreamingChannelCap.OptIntValue()
                        optValue.opt = newPullParser.getAttributeValue(null, "opt")
                        video.videoResolutionHeight = optValue
                    } else if ("constantBitRate".equals(name)) {
                        val numberMinMaxRange = StreamingChannelCap.NumberMinMaxRange()
                        // For example, <constantBitRate min="32" max="16384"/> gives min 32 and
                        // max 16384. A missing or non-numeric attribute makes parseInt throw
                        // NumberFormatException, which the catches below do not handle.
                        numberMinMaxRange.max =
                            Integer.parseInt(newPullParser.getAttributeValue(null, "max"))
                        numberMinMaxRange.min =
                            Integer.parseInt(newPullParser.getAttributeValue(null, "min"))
                        video.constantBitRate = numberMinMaxRange
                    } else if ("videoQualityControlType".equals(name)) {
                        val optValue = StreamingChannelCap.OptValue()
                        optValue.opt = newPullParser.getAttributeValue(null, "opt")
                        video.videoQualityControlType = optValue
                    }
                }
                eventType = newPullParser.next()
            }
            cap.video = video
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return cap
    }

    /**
     * Returns the base class's remote result cast to StreamingChannelCap.
     */
    fun fetchRemoteCapabilities(): StreamingChannelCap {
        return super.remote() as com.hikvision.hikconnect.sdk.pre.http.bean.isapi.StreamingChannelCap
    }
}
