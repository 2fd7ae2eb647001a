/*
 * Edits ClientInfo.clientTypeInfo in place. The field starts with its current value, confirming
 * writes the trimmed text back and closes the page, and leaving the page any other way keeps the
 * old value.
 */
package com.hikvision.hikconnect.test.platform

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ClientInfo
import unnamed.R

/**
 * Test page: the client type code the app presents itself as, for the rest of the run.
 */
class HikTestSelectClientTypeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clientType = EditText(this)
        clientType.setText(ClientInfo.clientTypeInfo.value)
        val save = Button(this)
        save.setText(R.string.hc_public_ok)
        save.setOnClickListener {
            // The value is trimmed, so spaces at either end are dropped, and an empty field is
            // stored as empty text.
            ClientInfo.clientTypeInfo.value = clientType.text.toString().trim()
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(clientType)
            addView(save)
        })
    }
}
