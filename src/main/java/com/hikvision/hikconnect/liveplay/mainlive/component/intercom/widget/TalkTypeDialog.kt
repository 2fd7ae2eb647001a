package com.hikvision.hikconnect.liveplay.mainlive.component.intercom.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import unnamed.R

/**
 * The choice of whom to talk with, for a channel that talks by itself as well as through its
 * device: the device (type 0) or the channel (type 1). The choice goes to [form] and to
 * [onTalkTypeSelected].
 */
class TalkTypeDialog(private val context: Context?) {

    fun interface TalkTypeSelectListener {
        fun onTalkTypeSelected(type: Int)
    }

    var form: TalkTypeSelectListener? = null

    var onTalkTypeSelected: ((Int) -> Unit)? = null

    fun show() {
        val context = context ?: return
        val types = arrayOf(context.getString(R.string.talk_type_device), context.getString(R.string.talk_type_channel))
        AlertDialog.Builder(context).setItems(types) { _, type ->
            form?.onTalkTypeSelected(type)
            onTalkTypeSelected?.invoke(type)
        }.show()
    }
}
