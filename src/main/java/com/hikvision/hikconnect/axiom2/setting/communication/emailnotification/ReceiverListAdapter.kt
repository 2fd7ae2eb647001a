/*
 * Backs a list with the receivers it holds. getView inflates a fresh row every time and fills both
 * fields from the receiver. It then adds watchers that write each edit back into that same
 * receiver object. The test button hands that receiver to listener.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.model.MailingCapabilitiesViewModel
import unnamed.R

/**
 * The panel's mail receivers, each with its name and address to edit and a button that sends it a
 * test mail. Edits go straight into the receivers, which the page saves.
 */
class ReceiverListAdapter : BaseAdapter() {

    val receivers = ArrayList<MailingCapabilitiesViewModel.Receiver>()

    var listener: OnTestClickListener? = null

    interface OnTestClickListener {
        fun onTestClick(receiver: MailingCapabilitiesViewModel.Receiver)
    }

    override fun getCount() = receivers.size

    override fun getItem(position: Int) = receivers[position]

    /**
     * Item ids are just positions.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is not reused, so each row's watchers are bound to one receiver only.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_email_receiver, parent, false)
        val receiver = receivers[position]
        view.findViewById<EditText>(R.id.et_receiver_name).apply {
            setText(receiver.name)
            // setText runs before the watcher is added, so filling the row does not count as an
            // edit.
            addTextChangedListener(Watcher { receiver.name = it })
        }
        view.findViewById<EditText>(R.id.et_receiver_address).apply {
            setText(receiver.emailAddress)
            addTextChangedListener(Watcher { receiver.emailAddress = it })
        }
        // With no listener set, a tap does nothing.
        view.findViewById<View>(R.id.tv_receiver_test).setOnClickListener { listener?.onTestClick(receiver) }
        return view
    }

    private class Watcher(val changed: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = changed(s.toString())
    }
}
