package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import unnamed.R

/** The text the panel sends its phones (the phone tab's custom message row): the panel's text, edited and saved. */
class CommonMessageActivity : BaseActivity(), CommonMessageContract.View2 {
    private val presenter by lazy { CommonMessagePresenter(this) }
    private lateinit var message: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_custom_message)
        message = EditText(this).apply { id = R.id.et_custom_message }
        content.addView(message)
        content.addView(Button(this).apply {
            setText(R.string.kSave)
            setOnClickListener { presenter.save(message.text.toString().trim()) }
        })
        setContentView(content)
        presenter.load()
    }

    override fun showCustomMessage(cap: CustomMessageCapResp?, config: CustomMessageResp?) {
        cap?.messageContent?.max?.let { message.filters = arrayOf(InputFilter.LengthFilter(it)) }
        message.setText(config?.messageContent)
    }
}
