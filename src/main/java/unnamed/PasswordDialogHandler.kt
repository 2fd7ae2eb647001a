package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.widget.EditText
import android.widget.TextView
import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo
import com.elvoro.iVMS.ui.control.devices.qrcode.ScanResultActivity
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import org.json.JSONArray
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The password dialog of a scanned VMS-4500 device-list code: the typed password opens the list,
 * which the local device list locks as [QrCodeManager.buildQrContent] writes it (after the header,
 * Base64 of the IV and the AES-CBC text, under the password's SHA-256, first 16 bytes).
 */
object PasswordDialogHandler {

    /** Shows the devices of [data]; a wrong password shows the dialog again with its hint. */
    @JvmStatic
    fun confirm(input: EditText, hint: TextView, data: String, activity: Activity, dialog: DialogInterface, which: Int) {
        val devices = try {
            val bytes = Base64.decode(data.drop(4), Base64.NO_WRAP)
            val key = MessageDigest.getInstance("SHA-256").digest(input.text.toString().toByteArray()).copyOf(16)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes, 0, 16))
            val array = JSONArray(String(cipher.doFinal(bytes, 16, bytes.size - 16)))
            (0 until array.length()).map { LocalDeviceQRCodeInfo(array.getJSONObject(it)) }
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: org.json.JSONException) {
            null
        }
        if (devices == null) {
            hint.setText(R.string.hc_public_password_error)
            input.setText("")
            // after the dialog's own dismissal of the tap
            input.post { (dialog as Dialog).show() }
            return
        }
        val intent = Intent(activity, ScanResultActivity::class.java)
        intent.putExtra("scanlist", ArrayList(devices) as Serializable)
        activity.startActivity(intent)
        activity.finish()
    }

    /** Closes the dialog and goes on scanning. */
    @JvmStatic
    fun cancel(input: EditText, hint: TextView, activity: Activity, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (activity as? ScanCodeActivity)?.restartPreviewDelayed()
    }
}
