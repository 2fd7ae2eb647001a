package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CtrlAlarmStrobeReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CtrlSirenReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/**
 * The siren of a window's device: sounds or silences it through the device's ISAPI
 * ([SirenControlRequest]) and tells the window's siren buttons ([SirenButtonListener]) whether it
 * may be switched and whether it sounds.
 */
class SirenPresenter(playController: PlayController) : PlayController3(playController) {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var deviceSerial: String? = null

    private var sirenOn = false

    /** The device whose siren the buttons switch; a new device starts silent. */
    fun setDeviceSerial(deviceSerial: String?) {
        if (this.deviceSerial == deviceSerial) return
        this.deviceSerial = deviceSerial
        sirenOn = false
        // Posted, as the buttons call this while the bar reads them.
        mainHandler.post { sirenButtons().forEach { it.setSirenState(deviceSerial != null, sirenOn) } }
    }

    /** The older live page's siren button's names: its status is the device's, read as [setDeviceSerial] does. */
    fun querySirenStatus(deviceSerial: String?) = setDeviceSerial(deviceSerial)

    fun switchSiren(on: Boolean) = setSirenChecked(on)

    private var lampOn = false

    /** The alarm lamp may be switched once the window plays; its state is not read from the device. */
    override fun registerListeners() {
        registerCallback(object : ButtonBarHost {
            override fun onPlaySuccess() = sirenButtons().forEach { it.updateLampStates(true, lampOn) }
        })
    }

    /**
     * Lights the window's device's alarm lamp (its strobe, [AlarmStrobeRequest], as the ring page's
     * alarm light does) or puts it out; the buttons hear of it once the device has it.
     */
    fun switchAlarmLamp(on: Boolean) {
        val serial = playController.getCurrentPlayInfo()?.deviceInfo?.deviceSerial ?: return
        val request = CtrlAlarmStrobeReq()
        request.alarmStrobeCtrl = OutputCtrlReq().apply { sch = if (on) OutputCtrl.OPEN.getValue() else OutputCtrl.CLOSE.getValue() }
        view.showWaitingDialog()
        Thread {
            val result = runCatching { AlarmStrobeRequest(serial, request).sendAlarmStrobe() }
            mainHandler.post {
                view.dismissWaitingDialog()
                if (result.isSuccess) {
                    lampOn = on
                    sirenButtons().forEach { it.setAlarmLampOn(on) }
                } else {
                    view.showToast(R.string.hc_public_operational_fail)
                }
            }
        }.start()
    }

    /** Sounds the siren ([checked]) or silences it; the buttons hear of it once the device has it. */
    fun setSirenChecked(checked: Boolean) {
        val serial = deviceSerial ?: return
        val request = CtrlSirenReq()
        request.sirenCtrl = CtrlSirenReq.SirenCtrl().apply { operation = if (checked) "start" else "stop" }
        view.showWaitingDialog()
        SirenControlRequest(serial, request).asyncRemote(object : AsyncListener<Null, YSNetSDKException>() {
            override fun onResult(result: Null?, from: From?) {
                view.dismissWaitingDialog()
                sirenOn = checked
                sirenButtons().forEach { it.setSirenOn(checked) }
            }

            override fun onError(e: YSNetSDKException) {
                view.dismissWaitingDialog()
                view.showToast(R.string.hc_public_operational_fail)
            }
        })
    }

    private fun sirenButtons(): List<SirenButtonListener> = callbacks.filterIsInstance<SirenButtonListener>()
}
