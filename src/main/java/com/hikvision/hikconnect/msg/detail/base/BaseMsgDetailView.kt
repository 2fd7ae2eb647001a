package com.hikvision.hikconnect.msg.detail.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import com.hikvision.hikconnect.sdk.util.DevPwdUtil
import com.ys.devicemgr.DeviceManager
import com.ys.universalimageloader.core.ImageLoader
import unnamed.R

/**
 * A message's detail: open (expanded in a list row) or shown over another page. It knows the
 * page that shows it, loads the pictures, and asks for the device's picture password when a
 * picture can't be decrypted.
 */
abstract class BaseMsgDetailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var activity: Activity

    var isOpen = false

    val imageLoader: ImageLoader = ImageLoader.getInstance()

    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A detail shown over another page goes once it opened a page; one open in a list stays. */
    fun close() {
        if (!isOpen) {
            visibility = View.GONE
        }
    }

    /** A detail shown over a page (not open in a list) belongs to the device that page plays. */
    fun isPreviewing(deviceSerial: String?): Boolean = !isOpen && deviceSerial != null

    /**
     * Asks for the password of the device's pictures; the entry is kept as the device's picture
     * password and the pictures load again with it.
     */
    fun showPasswordDialog(deviceSerial: String?, checkSum: String?, picUrl: String?, adapter: BaseAdapter, crypt: Int?) {
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(context)
            .setTitle(R.string.realplay_encrypt_password_error_title)
            .setView(input)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                val password = input.text.toString()
                val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local()
                if (deviceInfoExt != null) {
                    deviceInfoExt.deviceInfoEx.setImagePwd(password)
                } else {
                    DevPwdUtil.saveLocalPassword(deviceSerial, password)
                }
                adapter.notifyDataSetChanged()
            }
            .show()
    }
}
