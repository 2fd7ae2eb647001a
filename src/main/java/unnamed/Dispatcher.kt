package unnamed

import android.app.Activity
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption

/**
 * Handles one kind of scanned QR content. matchesMask tells whether it may run in the current
 * login state (a bit mask: 1 logged out, 4 and 8 logged in by the given mode).
 */
interface Dispatcher {
    fun matchesMask(mask: Int): Boolean

    fun dispatch(activity: Activity, qrCodeOption: QRCodeOption)
}
