/*
 * Takes the device's keypad list and looks for the lowest free keypad id within keypadCap's id
 * range. When one exists, it builds a related keypad bound to the chosen subsystems and saves it
 * with KeypadSaveTask on the task's executor, with KeypadSaveCallback receiving the outcome. The
 * chosen id and the subsystem list are written to the presenter, which is shared with that
 * callback. When no id is free, keypadId becomes -1 and a count-limit toast appears. Errors go to
 * the base callback and close the waiting dialog.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDevicePresenter
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AllKeypadResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.KeypadInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.ExtDeviceLinkType
import com.ys.ezdatasource.From

class KeypadListObserver(
    presenter: AddWirelessDevicePresenter,
    callback: BaseAxiomContract.View
) : AsyncCallbackBase<Any?, BaseException>(callback) {


    val deviceKeyPadListPresenter = presenter

    override fun onError(error: Any?) {
        super.onError(error as BaseException?)
        deviceKeyPadListPresenter.view.dismissWaitingDialog()
    }

    override fun onSuccess(response: Any?, from: From?) {
        val result = response as AllKeypadResp
        val list = result.getList()

        val keypadCap = deviceKeyPadListPresenter.keypadCap
        // -1 means no free id. It stays -1 when the list is null, which leads to the count-limit
        // toast.
        var freeKeypadId = -1
        if (list != null) {
            // Both bounds of the id capability must be present: the !! throws otherwise.
            freeKeypadId = keypadCap.getId()?.min!!
            val max = keypadCap.getId()?.max!!
            if (freeKeypadId <= max) {
                // Scans upward from min. With min 1, max 3 and ids 1 and 2 taken, it checks 1,
                // then 2, then settles on 3. If 3 is also taken, reaching max gives -1.
                while (true) {
                    val nextId = freeKeypadId + 1
                    // an id is taken by a related non-wired keypad or by any wired keypad
                    val existKeypad = list.stream()
                        .filter({ keypadItem: KeypadInfo ->
                            (keypadItem.getKeypad()?.getRelated() == true
                                    && keypadItem.getKeypad()?.getId() == freeKeypadId
                                    && !TextUtils.equals(
                                keypadItem.getKeypad()?.getKeypadAttrib(),
                                ExtDeviceLinkType.wired.name
                            )) || (keypadItem.getKeypad()?.getId() == freeKeypadId
                                    && TextUtils.equals(
                                keypadItem.getKeypad()?.getKeypadAttrib(),
                                ExtDeviceLinkType.wired.name
                            ))
                        })
                        .findFirst()
                        .orElse(null)
                    if (existKeypad == null) {
                        break
                    }
                    // Checked after the occupancy test so that max itself can still be chosen.
                    if (freeKeypadId == max) {
                        freeKeypadId = -1
                        break
                    }
                    freeKeypadId =nextId
                }
            } else {
                freeKeypadId = -1
            }
        }
        deviceKeyPadListPresenter.keypadId = freeKeypadId
        // keypadId is read back from the presenter, so the field now holds the result of this
        // scan.
        if (deviceKeyPadListPresenter.keypadId < 0) {
            deviceKeyPadListPresenter.view.showToast(R.string.wireless_device_count_limit)
            deviceKeyPadListPresenter.view.dismissWaitingDialog()
        } else {
            val keypadInfo = KeypadInfo()
            val keypad = KeypadInfo.Keypad()
            keypad.setId(deviceKeyPadListPresenter.keypadId)
            keypad.setRelated(true)
            keypad.setSeq(deviceKeyPadListPresenter.sequence)
            // subSystemIds lives on the presenter and may be reused across calls, so it is emptied
            // before refilling.
            deviceKeyPadListPresenter.subSystemIds.clear()
            val subSystemNumber: Int = deviceKeyPadListPresenter.selectedSubSystem
            // -1 selects every subsystem from the capability's min to max inclusive. -2 leaves the
            // list empty. Any other value adds just that subsystem.
            if (subSystemNumber == -1) {
                for (b in deviceKeyPadListPresenter.keypadCap
                    .getSubSystemNo().min..deviceKeyPadListPresenter.keypadCap
                    .getSubSystemNo().max) {
                    deviceKeyPadListPresenter.subSystemIds.add(b)
                }
            } else if (subSystemNumber != -2) {
                deviceKeyPadListPresenter.subSystemIds.add(subSystemNumber)
            }
            keypad.setSubSystem(deviceKeyPadListPresenter.subSystemIds)
            keypadInfo.setKeypad(keypad)
            val saveTask = KeypadSaveTask(
                deviceKeyPadListPresenter.deviceSerial,
                deviceKeyPadListPresenter.keypadId, keypadInfo
            )
            saveTask.mExecutor.execute(
                KeypadSaveRunnable(
                    saveTask, KeypadSaveCallback(
                        deviceKeyPadListPresenter,
                        deviceKeyPadListPresenter.view
                    )
                )
            )
        }

    }
}
