/*
 * Handles a QR string by asking for a password in a dialog. The dialog holds a password field
 * limited to six characters and a hint label. PasswordDialogHandler.confirm gets the field, the
 * label, the scanned string, the activity and the dialog, and PasswordDialogHandler.cancel gets
 * the same minus the string, so all checking and closing happens there.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.library.view.CommonEditText
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import unnamed.AlertDialogBuilder
import unnamed.PasswordDialogHandler
import unnamed.R

class QrVMS4500BizDispather : AbstractDispatcher<String>() {
    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        val data = data
        if (data.isNullOrEmpty()) {
            return
        }

        val builder = AlertDialogBuilder.Builder(activity)
        // The dialog cannot be dismissed by back or outside touch, so it ends only through the two
        // buttons.
        builder.cancelable = false
        builder.setTitle(R.string.hc_public_kPassword)
        val dialogView: View = View.inflate(activity, R.layout.common_dialog_verify_editview_layout, null)
        builder.contentView = dialogView
        val input = dialogView.findViewById<CommonEditText>(R.id.password_text)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The LengthFilter replaces any filters set in the layout and caps input at 6 characters.
        input.filters = arrayOf<android.text.InputFilter>(android.text.InputFilter.LengthFilter(6))
        // The field width is 16 times the text size; with a 14 px text size that gives 224 px.
        val password_edit_width = (input.textSize * 16).toInt()
        input.width = password_edit_width
        input.setHint(R.string.kEnterPassword)
        val hint_label = dialogView.findViewById<TextView>(R.id.text_view_hint)
        // The confirm handler also gets the hint label, so it can show messages inside the dialog.
        builder.setPositiveButton(R.string.hc_btn_ensure, DialogInterface.OnClickListener { dialog, which ->
            PasswordDialogHandler.confirm(input, hint_label, data, activity, dialog, which)
        })
        builder.setNegativeButton(R.string.hc_public_cancel, DialogInterface.OnClickListener { dialog, which ->
            PasswordDialogHandler.cancel(input, hint_label, activity, dialog, which)
        })
        builder.create().show()
    }

    /**
     * This dispatcher matches every mask, ignoring the bit test of its base class.
     */
    override fun matchesMask(mask: Int): Boolean {
        return true
    }
}
