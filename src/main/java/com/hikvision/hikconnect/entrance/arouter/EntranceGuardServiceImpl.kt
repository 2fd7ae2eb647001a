/*
 * Door commands from the list button and from operateDoor both pass through sendDoorCommand, which
 * runs an IsapiDoorUnlockRequest on its executor and reduces the answer to a Boolean. For the list
 * button, showDoorResult then stores the new door state in the device's saved status and posts a
 * list refresh. Renaming the door takes two steps in order. setDoorName reads DoorParam from
 * DOOR_PARAM on an io thread and shows an edit dialog on the main thread. Its OK button hands the
 * trimmed text to saveDoorName, which PUTs it back to the same path.
 */
package com.hikvision.hikconnect.entrance.arouter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.attendance.page.device.AttendanceDeviceListActivity
import com.hikvision.hikconnect.isapi.ISAPIEmitter
import com.hikvision.hikconnect.isapi.ISApiRequest
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import unnamed.ChannelDevice
import unnamed.EntranceAccessDialogPage
import unnamed.IsapiDoorUnlockRequest
import unnamed.R

/**
 * The entrance guard service: opens and closes an entrance device's door through the cloud's door
 * command (the request the home list's door button also sends), names its door on the device, and
 * opens the device's channels and settings, and the attendance system's device list. The patrol calls
 * do nothing.
 */
@Route(path = "/entrance/service")
class EntranceGuardServiceImpl : EntranceGuardService {

    override fun init(context: Context?) {
    }

    override fun setExtra(deviceSerial: String?, enable: Boolean) {
    }

    override fun navToAddNew(deviceSerial: String?, channelNo: Int, doorName: String, cameraId: String, deviceName: String, extra: String?, context: Context) {
    }

    /**
     * Every device reads as not on patrol.
     */
    override fun isPatrol(deviceSerial: String): Boolean = false

    override fun setPatrolMode(context: Context) {
    }

    /** The attendance system's devices and their doors (the cloud service tab's attendance entry). */
    override fun refreshDoorStatus(context: Context) {
        val intent = Intent(context, AttendanceDeviceListActivity::class.java)
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun patrolDoorOfOpenOrClose(deviceSerial: String?, channelNo: Int, doorName: String?, cameraId: String, deviceName: String?, extra: String?, context: Context) {
    }

    override fun queryDoorIsPatrolByCsv(context: Context, type: String) {
    }

    override fun getDoorCtl(context: Context, deviceSerial: String) {
    }

    /** A tap on an entrance device's row: its door. */
    override fun onDeviceCellClick(activity: Activity, deviceInfoEx: DeviceInfoEx?) {
        // A null device is ignored.
        deviceInfoEx?.let { openEntranceGuardPage(activity, it) }
    }

    /** Opens ([open]) or closes the device's door at once, saying how it went. */
    override fun onDeviceDoorClick(context: Context, deviceSerial: String, open: Boolean) {
        // The list button passes 1 as the channel number, and the result goes to showDoorResult.
        sendDoorCommand(deviceSerial, 1, open) { success -> showDoorResult(context, deviceSerial, open, success) }
    }

    /** Opens door 1 of the device's channel [channelNo] and tells [callback] whether it opened. */
    override fun operateDoor(context: Context, deviceSerial: String, channelNo: Int, callback: EntranceGuardService.DoorOperateCallback) {
        // This path only opens, and it reports to the caller without any toast or saved status.
        sendDoorCommand(deviceSerial, channelNo, true) { callback.doorOperateCallback(it) }
    }

    override fun openDoorSetting(context: Context, deviceInfoEx: DeviceInfoEx?) {
        // No device, no settings page.
        deviceInfoEx ?: return
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettings(context, deviceInfoEx)
    }

    /**
     * Asks for a new name for the device's door (door 1), showing its present one, and sets it on
     * the device through the cloud's ISAPI transmission.
     */
    @SuppressLint("CheckResult")
    override fun setDoorName(activity: Activity, deviceSerial: String) {
        Observable.fromCallable {
            // A null answer becomes a YSNetSDKException with code 0, so it ends in the error
            // callback's toast.
            val answer = ISAPIEmitter.CLOUD_API.request(ISApiRequest(deviceSerial, "GET", DOOR_PARAM, null, ""))
                ?: throw YSNetSDKException("no answer", 0)
            // Reads DoorParam.doorName. A missing doorName gives an empty field, while a reply
            // without DoorParam throws and also ends in the failure toast.
            JsonParser.parseString(answer).asJsonObject.getAsJsonObject("DoorParam").get("doorName")?.asString ?: ""
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ name ->
                if (activity.isFinishing) return@subscribe
                // The field starts with the present name, so it can be edited rather than retyped.
                val input = EditText(activity)
                input.setText(name)
                AlertDialog.Builder(activity)
                    .setTitle(R.string.entrance_door_name)
                    .setView(input)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                        saveDoorName(activity, deviceSerial, input.text.toString().trim())
                    }
                    .show()
            }, {
                // Any failure of the read, whether network or parsing, shows the same toast and no
                // dialog.
                Utils.showToast(activity, R.string.hc_public_operational_fail)
            })
    }

    @SuppressLint("CheckResult")
    private fun saveDoorName(activity: Activity, deviceSerial: String, name: String) {
        // The text arrives trimmed, so a blank entry is dropped here with no request and no toast.
        if (name.isEmpty()) return
        Observable.fromCallable {
            // Body sent: {"DoorParam":{"doorName":"<name>"}}.
            val body = JsonObject().apply { add("DoorParam", JsonObject().apply { addProperty("doorName", name) }) }
            val answer = ISAPIEmitter.CLOUD_API.request(ISApiRequest(deviceSerial, "PUT", DOOR_PARAM, body.toString(), ""))
            val status = answer?.let { JsonUtils.fromJson(it, BaseResponseStatusResp::class.java) }
            // Only a parsed statusCode of 1 counts as saved; no answer gives false and the failure
            // toast.
            status?.statusCode == 1
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ saved ->
                Utils.showToast(activity, if (saved) R.string.save_success else R.string.hc_public_operational_fail)
            }, {
                Utils.showToast(activity, R.string.hc_public_operational_fail)
            })
    }

    override fun confirmDialog(context: Activity, force: Boolean) {
    }

    /** The door button of an entrance device: the door dialog asks to open or close it. */
    override fun openEntranceGuardPage(context: Context, deviceInfoEx: DeviceInfoEx) {
        EntranceAccessDialogPage(context, deviceInfoEx).onPrepare(false)
    }

    /** The entrance device's channels, played together. */
    override fun openEntranceChannelPage(activity: Activity, deviceInfoEx: DeviceInfoEx) {
        // cameraListObj is cast unchecked to a list of ChannelDevice; if ARouter finds no
        // LivePlayService, ?. skips the call and nothing opens.
        @Suppress("UNCHECKED_CAST")
        ARouter.getInstance().navigation(LivePlayService::class.java)
            ?.startLivePlayList(activity, deviceInfoEx.cameraListObj as List<ChannelDevice>?)
    }

    private fun sendDoorCommand(deviceSerial: String, channelNo: Int, open: Boolean, done: (Boolean) -> Unit) {
        // The command string is "open" or "close"; channelNo is passed through from the caller.
        val request = IsapiDoorUnlockRequest(deviceSerial, 1, channelNo, if (open) "open" else "close", 1)
        request.mExecutor.execute(IsapiDoorUnlockRequest.AsyncGetRunnable(request, object : AsyncListener<NormalIsapiRes, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                // The base listener still gets the error before the caller hears false.
                super.onError(error)
                done(false)
            }

            override fun onResult(result: NormalIsapiRes?, from: From) {
                // Any non-null result counts as success, whatever it holds.
                done(result != null)
            }
        }))
    }

    /** On success the door's kept status follows (1 open, 0 closed) and the device lists redraw. */
    private fun showDoorResult(context: Context, deviceSerial: String, open: Boolean, success: Boolean) {
        if (!success) {
            Utils.showToast(context, R.string.hc_public_operational_fail)
            return
        }
        // local() gives the cached device, or null when it isn't cached; then nothing is stored,
        // but the toast and the refresh still follow.
        val statusInfo = DeviceManager.getDevice(deviceSerial).local()?.statusInfo
        if (statusInfo != null) {
            // EntranceMainActivity.showDoorStatus reads this value: 1 shows open, 0 shows closed.
            statusInfo.optionals.acsDoorStatus = if (open) 1 else 0
            statusInfo.save()
        }
        Utils.showToast(context, if (open) R.string.opendoor_success else R.string.closedoor_success)
        // Posted even when no status was stored.
        EventBus.getDefault().post(RefreshChannelListViewEvent())
    }

    companion object {
        /**
         * Door 1's parameter path, read by setDoorName and written by saveDoorName.
         */
        private const val DOOR_PARAM = "/ISAPI/AccessControl/Door/param/1"
    }
}
