/*
 * Shows the current server address from ServerAddressManager in an editable field. Confirming
 * stores the trimmed text back and closes the page, and leaving the page any other way saves
 * nothing.
 */
package com.hikvision.hikconnect.test.platform

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import unnamed.R

/**
 * Test page: the entry server that the app's cloud requests go to before a region is chosen.
 */
class HikTestSelectApiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val address = EditText(this)
        // The field starts with the stored address, so confirming without edits writes the same
        // value back.
        address.setText(ServerAddressManager.getServerAddress())
        val save = Button(this)
        save.setText(R.string.hc_public_ok)
        save.setOnClickListener {
            // Spaces at either end are dropped before saving, and an empty field is passed on as
            // empty text.
            ServerAddressManager.setServerAddress(address.text.toString().trim())
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(address)
            addView(save)
        })
    }
}
