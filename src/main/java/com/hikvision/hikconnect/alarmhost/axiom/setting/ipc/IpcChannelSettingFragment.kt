/*
 * Reads the channel the panel holds now into a camera form, sends the typed camera to the panel's
 * source capability check, and writes a channel back to the panel. The fragment runs only inside
 * IpcChannelSettingActivity: every request uses that activity's deviceSerial and channelId, and
 * the fragment borrows its waiting dialog and toasts. checkSource hands a newly built channel to
 * ChannelCapabilityCallback. saveChannel is the single write, used by onChannelSelected and by
 * IpcChannelListActivity. ChannelDocument is the JSON wrapper for both the read and the write.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.ipc

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.eventbus.UpdateChannelListEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.InputProxyChannelList
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SourceCapabilityResp
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import org.greenrobot.eventbus.EventBus
import unnamed.AsyncCallbackBase
import unnamed.ChannelCapabilityCallback
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.answerTo

/**
 * The camera behind an older panel's IP channel: its address, port, user and password, read from the channel and
 * saved once the camera answers how many video inputs it has (ChannelCapabilityCallback: one input is taken at once,
 * several are offered on IpcChannelListActivity).
 */
class IpcChannelSettingFragment : Fragment(), BaseAxiomContract.View {

    /**
     * The host is cast on every use, so the fragment must sit in IpcChannelSettingActivity;
     * requireActivity throws while the fragment is detached.
     */
    private val page get() = requireActivity() as IpcChannelSettingActivity
    private lateinit var ipEdit: EditText
    private lateinit var portEdit: EditText
    private lateinit var userEdit: EditText
    private lateinit var passwordEdit: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        ipEdit = EditText(context).apply { id = R.id.older_panel_ipc_ip_et; setHint(R.string.older_panel_ipc_ip) }
        // Port and user start as 8000 and admin, so the form is complete even when the panel gives
        // nothing. The password starts empty and is never filled from the panel.
        portEdit = EditText(context).apply { id = R.id.older_panel_ipc_port_et; inputType = InputType.TYPE_CLASS_NUMBER; setText("8000") }
        userEdit = EditText(context).apply { id = R.id.older_panel_ipc_user_et; setText("admin") }
        passwordEdit = EditText(context).apply {
            id = R.id.older_panel_ipc_password_et
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(ipEdit, portEdit, userEdit, passwordEdit).forEach { addView(it) }
            addView(Button(context).apply {
                id = R.id.older_panel_ipc_save_btn
                setText(R.string.kSave)
                setOnClickListener { checkSource() }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PanelIsapiRequest<InputProxyChannelList.InputProxyChannel?>(page.deviceSerial, "GET", "/ISAPI/ContentMgmt/InputProxy/channels/${page.channelId}?format=json", null) {
            Gson().fromJson(it, ChannelDocument::class.java).InputProxyChannel
        }.asyncRemote(object : AsyncCallbackBase<InputProxyChannelList.InputProxyChannel?, BaseException>(this) {
            override fun onSuccess(result: InputProxyChannelList.InputProxyChannel?, from: From) {
                // With no channel or no source descriptor, the defaults stay. The address is
                // always overwritten, but port and user are only overwritten when the panel sends
                // them.
                val source = result?.sourceInputPortDescriptor ?: return
                ipEdit.setText(source.ipAddress)
                source.managePortNo?.let { portEdit.setText(it.toString()) }
                source.userName?.let { userEdit.setText(it) }
            }
        })
    }

    /** Asks the camera at the address given how many video inputs it has. */
    private fun checkSource() {
        // A new channel object is built from the form rather than reusing the one read in
        // onViewCreated, so only the id and these four source fields travel on.
        val channel = InputProxyChannelList.InputProxyChannel().apply {
            id = page.channelId
            sourceInputPortDescriptor = InputProxyChannelList.SourceInputPortDescriptor().apply {
                ipAddress = ipEdit.text.toString().trim()
                // A blank or non-numeric port falls back to 8000, so "80a" becomes 8000. Address
                // and user are trimmed; the password is kept exactly as typed.
                managePortNo = portEdit.text.toString().toIntOrNull() ?: 8000
                userName = userEdit.text.toString().trim()
                password = passwordEdit.text.toString()
            }
        }
        showWaitingDialog()
        // The request body wraps only the source descriptor, as
        // {"SourceInputPortDescriptor":{...}}. The callback also receives the whole built channel.
        PanelIsapiRequest(page.deviceSerial, "POST", "/ISAPI/ContentMgmt/InputProxy/sourceCapability?format=json",
            Gson().toJson(mapOf("SourceInputPortDescriptor" to channel.sourceInputPortDescriptor))) {
            Gson().fromJson(it, SourceCapabilityResp::class.java)
        }.answerTo(ChannelCapabilityCallback(this, channel))
    }

    /**
     * These three delegate to the host activity, so the fragment can act as the
     * BaseAxiomContract.View that callbacks and saveChannel report to.
     */
    override fun showWaitingDialog() = page.showWaitingDialog()

    override fun dismissWaitingDialog() = page.dismissWaitingDialog()

    override fun showToast(resId: Int) = page.showToast(resId)

    /** The shape of one channel as the panel reads and writes it. */
    class ChannelDocument(val InputProxyChannel: InputProxyChannelList.InputProxyChannel?)

    /**
     * These are static, so a save needs only a BaseAxiomContract.View and a serial, not a
     * fragment.
     */
    companion object {
        /** The channel's camera and input are chosen: the channel is written, then its connection read again. */
        @JvmStatic
        fun onChannelSelected(fragment: IpcChannelSettingFragment, channel: InputProxyChannelList.InputProxyChannel) =
            saveChannel(fragment.page, fragment.page.deviceSerial, channel) { fragment.page.loadStatus() }

        /** Writes [channel] to the panel; [onSaved] runs once it took it, after the channel list is told. */
        fun saveChannel(view: BaseAxiomContract.View, deviceSerial: String, channel: InputProxyChannelList.InputProxyChannel, onSaved: () -> Unit) {
            // The waiting dialog opens on the given view before the PUT. The path takes
            // channel.id, so the channel must carry its id.
            view.showWaitingDialog()
            // The answer body is ignored and the parser returns Null.INSTANCE, so success means
            // only that the request did not fail.
            PanelIsapiRequest<Any?>(deviceSerial, "PUT", "/ISAPI/ContentMgmt/InputProxy/channels/${channel.id}?format=json",
                Gson().toJson(ChannelDocument(channel))) { Null.INSTANCE }
                .answerTo(object : AsyncCallbackBase<Any?, Exception>(view, true) {
                    // The toast and UpdateChannelListEvent go out before onSaved, which in
                    // IpcChannelListActivity finishes the page.
                    override fun onSuccess(result: Any?, from: From) {
                        view.showToast(R.string.save_success)
                        EventBus.getDefault().post(UpdateChannelListEvent())
                        onSaved()
                    }
                })
        }
    }
}
