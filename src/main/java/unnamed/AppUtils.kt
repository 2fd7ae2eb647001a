package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.ys.yslog.YsLog
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Small helpers of the app: null checks, dp sizes, button events, option dialogs.
 */
object AppUtils {

    /** Two sources of the same kind for the same device channel. */
    @JvmStatic
    fun isSamePlaySource(a: PlaySource?, b: PlaySource?): Boolean =
        a != null && b != null && a.javaClass == b.javaClass && a.playInfo == b.playInfo

    @JvmStatic
    fun isNull(value: Any?): Boolean = value == null

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** The landscape bar hides when a window's source goes: there was one, and none follows. */
    @JvmStatic
    fun shouldHideForOldSource(source: PlaySource?): Boolean = isNotNull(source)

    @JvmStatic
    fun shouldHideForNewSource(source: PlaySource?): Boolean = isNull(source)

    private fun density(context: Context?): Float = (context?.resources ?: Resources.getSystem()).displayMetrics.density

    @JvmStatic
    fun dpToPxFloat(dp: Float, context: Context?): Float = dp * density(context)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density(null)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = (dp * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dpToPxInt2(context: Context?, dp: Float): Int = dpToPx(context, dp)

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView?, text: CharSequence?) {
        view ?: return
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Whether bit number [bit] (counted from 0, lowest first) of a capability string of '0'/'1' is set. */
    @JvmStatic
    fun isBitSet(bits: String?, bit: Int): Boolean = bits != null && bit < bits.length && bits[bit] == '1'

    @JvmStatic
    fun setPortraitOrientation(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @JvmStatic
    fun logAppBtnEvent(key: Int) = YsLog.log(AppBtnEvent(key))

    @JvmStatic
    fun logAppButtonEvent(context: Context?, key: Int) = logAppBtnEvent(key)

    @JvmStatic
    fun recordEvent(context: Context?, key: Int) = logAppBtnEvent(key)

    @JvmStatic
    fun getContext(): Context = AppContext.getInstance().context

    /** The register page, opened from the sign-in page (request code 101). */
    @JvmStatic
    fun openAccountPageWithDefaults(
        service: IAccountRouterService, activity: Activity, phoneCode: String?, account: String?,
        fromLogin: Boolean, closeSelf: Boolean, requestCode: Int, defaults: Int, marker: Any?
    ) = service.openRegister(activity)

    /** The choice of a telephone code; the page answers with the AreaItem chosen (request code 4098). */
    @JvmStatic
    fun openAccountWithDefaults(
        service: IAccountRouterService, activity: Activity, areaId: Int?, phoneCode: String?, defaults: Int, marker: Any?
    ) = service.openPhoneCodeSelectPage(activity, phoneCode)

    /** A list of options; a tap on one hands its position to the listener. */
    @JvmStatic
    @JvmOverloads
    fun showOptionsDialog(
        activity: Activity,
        title: String?,
        options: Array<String>,
        cancelText: String?,
        listener: OptionClickListener? = null
    ) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(options) { _, which -> listener?.onOptionClick(which) }
            .setNegativeButton(cancelText ?: activity.getString(android.R.string.cancel), null)
            .show()
    }

    /** Shows the dialog [builder] makes, unless its activity is finishing. */
    @JvmStatic
    fun showBuilderIfNotFinishing(builder: AlertDialog.Builder) {
        val activity = builder.context as? Activity
        if (activity == null || !activity.isFinishing) builder.show()
    }

    /** The default bodies of listener methods that the callers hand on to: they do nothing. */
    @JvmStatic fun clearFlagIb(vararg args: Any?) {}
    @JvmStatic fun clearFlagIb2(vararg args: Any?) {}
    @JvmStatic fun clearFlagKa(vararg args: Any?) {}
    @JvmStatic fun clearFlagKa2(vararg args: Any?) {}
    @JvmStatic fun clearFlagXa(vararg args: Any?) {}
    @JvmStatic fun clearFlagXa2(vararg args: Any?) {}
    @JvmStatic fun clearState(vararg args: Any?) {}
    @JvmStatic fun handle(vararg args: Any?) {}
    @JvmStatic fun handleCaptureSaved(vararg args: Any?) {}
    @JvmStatic fun initActivity(vararg args: Any?) {}
    @JvmStatic fun isSupported(vararg args: Any?) {}
    @JvmStatic fun onAudioChanged(vararg args: Any?) {}
    @JvmStatic fun onCaptureSuccess(vararg args: Any?) {}
    @JvmStatic fun onControllerAdded(vararg args: Any?) {}
    @JvmStatic fun onControllerRemoved(vararg args: Any?) {}
    @JvmStatic fun onDataCleared(vararg args: Any?) {}
    @JvmStatic fun onDestroy2(vararg args: Any?) {}
    @JvmStatic fun onDownloadFinished(vararg args: Any?) {}
    @JvmStatic fun onError(vararg args: Any?) {}
    @JvmStatic fun onErrorMessage(vararg args: Any?) {}
    @JvmStatic fun onFileChanged(vararg args: Any?) {}
    @JvmStatic fun onFullScreenChanged(vararg args: Any?) {}
    @JvmStatic fun onHide(vararg args: Any?) {}
    @JvmStatic fun onHomePageChanged(vararg args: Any?) {}
    @JvmStatic fun onIndexChanged(vararg args: Any?) {}
    @JvmStatic fun onLiveChanged(vararg args: Any?) {}
    @JvmStatic fun onLoadComplete(vararg args: Any?) {}
    @JvmStatic fun onMuteChanged(vararg args: Any?) {}
    @JvmStatic fun onNetworkStatus(vararg args: Any?) {}
    @JvmStatic fun onPageChanged(vararg args: Any?) {}
    @JvmStatic fun onPause(vararg args: Any?) {}
    @JvmStatic fun onPlayComplete(vararg args: Any?) {}
    @JvmStatic fun onPlayError(vararg args: Any?) {}
    @JvmStatic fun onPlayFail(vararg args: Any?) {}
    @JvmStatic fun onPlayModeChanged(vararg args: Any?) {}
    @JvmStatic fun onPlayPause(vararg args: Any?) {}
    @JvmStatic fun onPlayPaused(vararg args: Any?) {}
    @JvmStatic fun onPlayRecovered(vararg args: Any?) {}
    @JvmStatic fun onPlayResume(vararg args: Any?) {}
    @JvmStatic fun onPlayResumed(vararg args: Any?) {}
    @JvmStatic fun onPlaySpeedChanged(vararg args: Any?) {}
    @JvmStatic fun onPlayStart(vararg args: Any?) {}
    @JvmStatic fun onPlayStarted(vararg args: Any?) {}
    @JvmStatic fun onPlayStop(vararg args: Any?) {}
    @JvmStatic fun onPlayStopped(vararg args: Any?) {}
    @JvmStatic fun onPlaySuccess(vararg args: Any?) {}
    @JvmStatic fun onPlayViewAttached(vararg args: Any?) {}
    @JvmStatic fun onPlaybackStarted(vararg args: Any?) {}
    @JvmStatic fun onPlaybackStopped(vararg args: Any?) {}
    @JvmStatic fun onProgressChanged(vararg args: Any?) {}
    @JvmStatic fun onProgressUpdated(vararg args: Any?) {}
    @JvmStatic fun onRecordStart(vararg args: Any?) {}
    @JvmStatic fun onRecordStarted(vararg args: Any?) {}
    @JvmStatic fun onRecordStop(vararg args: Any?) {}
    @JvmStatic fun onRecordStopped(vararg args: Any?) {}
    @JvmStatic fun onRefresh(vararg args: Any?) {}
    @JvmStatic fun onRefreshFinished(vararg args: Any?) {}
    @JvmStatic fun onReset(vararg args: Any?) {}
    @JvmStatic fun onResume(vararg args: Any?) {}
    @JvmStatic fun onSelectionCleared(vararg args: Any?) {}
    @JvmStatic fun onSizeChanged(vararg args: Any?) {}
    @JvmStatic fun onSoundChanged(vararg args: Any?) {}
    @JvmStatic fun onSpeedChanged(vararg args: Any?) {}
    @JvmStatic fun onStart(vararg args: Any?) {}
    @JvmStatic fun onStatusChanged(vararg args: Any?) {}
    @JvmStatic fun onStop(vararg args: Any?) {}
    @JvmStatic fun onStreamTypeChanged(vararg args: Any?) {}
    @JvmStatic fun onVideoSizeChanged(vararg args: Any?) {}
    @JvmStatic fun onWindowChanged(vararg args: Any?) {}
    @JvmStatic fun releaseIb(vararg args: Any?) {}
    @JvmStatic fun releaseXa(vararg args: Any?) {}
    @JvmStatic fun resetAnimatorIb(vararg args: Any?) {}
    @JvmStatic fun resetAnimatorKa(vararg args: Any?) {}
    @JvmStatic fun resetAnimatorXa(vararg args: Any?) {}
    @JvmStatic fun resetLayoutIb(vararg args: Any?) {}
    @JvmStatic fun resetLayoutKa(vararg args: Any?) {}
    @JvmStatic fun resetLayoutXa(vararg args: Any?) {}
    @JvmStatic fun resetStateIb2(vararg args: Any?) {}
    @JvmStatic fun resetStateIb3(vararg args: Any?) {}
    @JvmStatic fun resetStateKa(vararg args: Any?) {}
    @JvmStatic fun resetStateKa2(vararg args: Any?) {}
    @JvmStatic fun resetStateXa(vararg args: Any?) {}
    @JvmStatic fun resetStateXa2(vararg args: Any?) {}
    @JvmStatic fun resetVisibilityIb(vararg args: Any?) {}
    @JvmStatic fun resetVisibilityKa(vararg args: Any?) {}
    @JvmStatic fun resetVisibilityXa(vararg args: Any?) {}
    @JvmStatic fun restoreFlagXa(vararg args: Any?) {}
    @JvmStatic fun resumeKa(vararg args: Any?) {}
    @JvmStatic fun setDimensionsIb(vararg args: Any?) {}
    @JvmStatic fun setDimensionsKa(vararg args: Any?) {}
    @JvmStatic fun setDimensionsXa(vararg args: Any?) {}
    @JvmStatic fun setFlagIb(vararg args: Any?) {}
    @JvmStatic fun setFlagIbWithText(vararg args: Any?) {}
    @JvmStatic fun setFlagKa(vararg args: Any?) {}
    @JvmStatic fun setFlagKaWithText(vararg args: Any?) {}
    @JvmStatic fun setFlagXa(vararg args: Any?) {}
    @JvmStatic fun setFlagXaWithText(vararg args: Any?) {}
    @JvmStatic fun setSizeIb(vararg args: Any?) {}
    @JvmStatic fun setSizeIb2(vararg args: Any?) {}
    @JvmStatic fun setSizeKa(vararg args: Any?) {}
    @JvmStatic fun setSizeKa2(vararg args: Any?) {}
    @JvmStatic fun setSizeXa(vararg args: Any?) {}
    @JvmStatic fun setSizeXa2(vararg args: Any?) {}
    @JvmStatic fun stopIbCleanup(vararg args: Any?) {}
    @JvmStatic fun stopKaCleanup(vararg args: Any?) {}
    @JvmStatic fun stopXaCleanup(vararg args: Any?) {}

    /** Where a resource server keeps [fileName]: a plain file (the version file) when [plainFile], else its zip pack. */
    @JvmStatic
    fun buildDownloadUrl(option: hik.common.os.commondownload.DownloadOption, fileName: String, plainFile: Boolean): String =
        option.url.trimEnd('/') + "/" + fileName + if (plainFile) "" else ".zip"

    /** The id under which the channel payload is kept in the package's APK signing block. */
    private const val CHANNEL_BLOCK_ID = 0x71777777

    /**
     * The channel payload written into the installed package: the value kept under [CHANNEL_BLOCK_ID] in the APK
     * signing block, which lies just before the zip's central directory, as UTF-8 text. Null when the file has none.
     */
    @JvmStatic
    fun readChannelPayload(apk: File): String? {
        try {
            RandomAccessFile(apk, "r").use { file ->
                val length = file.length()
                // The end-of-central-directory record (22 bytes) ends the file, followed by a comment of up to 64 KiB.
                val tailSize = minOf(length, 0xFFFFL + 22).toInt()
                val tail = ByteArray(tailSize).also { file.seek(length - tailSize); file.readFully(it) }
                val tailBuffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
                val eocd = (tailSize - 22 downTo 0).firstOrNull { tailBuffer.getInt(it) == 0x06054b50 } ?: return null
                val centralDirectory = tailBuffer.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
                if (centralDirectory < 32) return null
                // The block ends with its size (8 bytes) and its magic (16 bytes).
                val footer = ByteArray(24).also { file.seek(centralDirectory - 24); file.readFully(it) }
                if (String(footer, 8, 16, Charsets.US_ASCII) != "APK Sig Block 42") return null
                val blockSize = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN).getLong(0)
                if (blockSize < 24 || blockSize > centralDirectory) return null
                val pairs = ByteArray((blockSize - 24).toInt()).also { file.seek(centralDirectory - blockSize); file.readFully(it) }
                val buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN)
                // Each pair: its length (8 bytes), its id (4 bytes), then the value.
                while (buffer.remaining() >= 12) {
                    val pairLength = buffer.long.toInt()
                    val id = buffer.int
                    if (pairLength < 4 || pairLength - 4 > buffer.remaining()) return null
                    if (id == CHANNEL_BLOCK_ID) return String(pairs, buffer.position(), pairLength - 4, Charsets.UTF_8)
                    buffer.position(buffer.position() + pairLength - 4)
                }
                return null
            }
        } catch (e: IOException) {
            return null
        }
    }

    /** Runs a cloud call on this thread and hands back its answer, or the kind of its failure. */
    @JvmStatic
    fun executeAsHcResult(call: ApiCall2<*>): ApiResult<*> = try {
        ApiResult.Success(call.execute())
    } catch (e: Exception) {
        ApiResult.Failure(e.javaClass.simpleName)
    }

    /**
     * The number the device's own SDK gives a channel: the cloud's channel number, as the thermometry cameras and face
     * terminals number their channels from 1 (a guess: nothing in the tree tells the device's numbering).
     */
    fun getLanChannelNumber(@Suppress("UNUSED_PARAMETER") deviceInfo: com.hikvision.hikconnect.sdk.device.DeviceInfoEx, channel: Int): Int = channel
}
