/*
 * Reads the FTP settings once the view exists and fills four fields. save checks them, copies the
 * stored info with the edited values so other fields go back as they were, and sends the result.
 * Both requests run on the io scheduler and report on the main thread. Their subscriptions are
 * held in one CompositeDisposable that is cleared with the view.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FtpInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.CommonHelpers
import unnamed.DeviceManager2
import unnamed.R

/**
 * The panel's FTP server for event pictures (settings row 19, in FTPActivity): whether it is on,
 * its address, port and user name, read from the panel and saved to it. An address or port left
 * empty is marked on its field (CommonHelpers.setErrorAndGetView) and nothing is saved.
 */
class FTPFragment : Fragment() {
    private val disposables = CompositeDisposable()
    private val deviceId: String get() = DeviceManager2.getInstance().deviceId
    /**
     * This holds defaults until the load returns, so a save made before then copies those
     * defaults.
     */
    private var info = FtpInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ax2_ftp_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.ftp_save).setOnClickListener { save() }
        disposables.add(Axiom2HttpUtil.getFtp(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { toast(R.string.ax2_ftp_failed) }))
    }

    private fun show(ftp: FtpInfo) {
        info = ftp
        // A result that arrives after the view is gone is still kept in info.
        val view = view ?: return
        view.findViewById<CheckBox>(R.id.ftp_enabled).isChecked = ftp.enabled
        view.findViewById<EditText>(R.id.ftp_address).setText(ftp.address)
        view.findViewById<EditText>(R.id.ftp_port).setText(ftp.portNo.toString())
        view.findViewById<EditText>(R.id.ftp_user).setText(ftp.userName)
    }

    private fun save() {
        val view = view ?: return
        val address = view.findViewById<EditText>(R.id.ftp_address)
        val port = view.findViewById<EditText>(R.id.ftp_port)
        if (address.text.isBlank()) {
            CommonHelpers.setErrorAndGetView(this, R.string.ax2_ftp_address_empty, address)
            return
        }
        val portNo = port.text.toString().toIntOrNull()
        // Empty text, 0, 65536 and anything that is not a number are all rejected.
        if (portNo == null || portNo !in 1..65535) {
            CommonHelpers.setErrorAndGetView(this, R.string.ax2_ftp_port_invalid, port)
            return
        }
        // The address is trimmed, but the user name is sent as typed.
        val ftp = info.copy(enabled = view.findViewById<CheckBox>(R.id.ftp_enabled).isChecked,
            address = address.text.toString().trim(), portNo = portNo,
            userName = view.findViewById<EditText>(R.id.ftp_user).text.toString())
        disposables.add(Axiom2HttpUtil.setFtp(deviceId, ftp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info = ftp; toast(R.string.ax2_ftp_saved) }, { toast(R.string.ax2_ftp_failed) }))
    }

    private fun toast(resId: Int) {
        // No toast is shown once the fragment has no context.
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        // clear disposes the pending requests but keeps the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }
}
