/*
 * Shows the maintenance screen, where the restart entry asks for confirmation and then sends a
 * reboot request for the current device. On confirm, it shows a waiting dialog and reads the
 * device id from the DeviceManager2 singleton. It then runs the request on the background io
 * scheduler and hands the result, on the main thread, to a RebootSubscriber built with this
 * fragment.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import unnamed.BackgroundSchedulers
import unnamed.DeviceManager2
import unnamed.MainSchedulers
import unnamed.R
import unnamed.RebootSubscriber
import unnamed.StringResourceIds

class MaintainFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_maintain_axiom2_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.restartSystemTv) as TextView).setOnClickListener { showRebootDialog(it) }
    }

    private fun showRebootDialog(view: View) {
        val dialog = AlertDialog.Builder(context).setMessage(StringResourceIds.axiom_reboot_alert)
            .setPositiveButton(StringResourceIds.hc_public_ok) { dialog, which -> reboot(dialog, which) }
            .setNegativeButton(StringResourceIds.hc_public_cancel, null).create()
        dialog?.show()
    }

    private fun reboot(dialog: DialogInterface?, which: Int) {
        showWaitingDialog()
        val deviceSerial = DeviceManager2.getInstance().deviceId
        Axiom2HttpUtil.reboot(deviceSerial)
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(RebootSubscriber(this))
    }

}
