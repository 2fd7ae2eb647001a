package unnamed

import com.google.gson.Gson
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.KeypadInfo
import com.ys.ezdatasource.Null

/**
 * Writes a keypad to an older panel under [keypadId] (PUT /ISAPI/SecurityCP/Configuration/keypad/{id}); related true
 * with its serial and areas enrols it. The answer carries no body.
 */
class KeypadSaveTask(deviceSerial: String, keypadId: Int, keypadInfo: KeypadInfo) : PanelIsapiRequest<Any?>(
    deviceSerial, "PUT", "/ISAPI/SecurityCP/Configuration/keypad/$keypadId?format=json", Gson().toJson(keypadInfo), { Null.INSTANCE })
