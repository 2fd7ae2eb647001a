/*
 * Checks an AX PRO panel's arm-fault result. When the status is "checked", it counts system and
 * subsystem faults and either arms at once or shows a fault dialog. Otherwise it schedules another
 * handler message or gives up. It reads and writes the presenter's view, context, alertDialog,
 * handler and retryCount, so the presenter must outlive the request. Every path that ends the wait
 * dismisses the waiting dialog first.
 */
package unnamed

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AXProOperateContract
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AXProOperatePresenter
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AxproSubcriber

internal class ArmFaultSubscriber(private val presenter: AXProOperatePresenter, view: AXProOperateContract.OperateView, serialNumber: String) : AxproSubcriber<SystemFaultResp>(view, true, serialNumber) {

    /**
     * Closes the waiting dialog before the base class handles the error, so a failed request does
     * not leave the spinner showing.
     */
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(systemFaultResp: SystemFaultResp) {
        if (systemFaultResp.ArmFault?.status == "checked") {
            presenter.view.dismissWaitingDialog()

            // Null subsystems or lists count as zero. For example, two subsystems with 2 and 0
            // faults plus 1 system fault give totals of 2 and 1, so the dialog path is taken.
            val subSysFaultCount = systemFaultResp.ArmFault?.SubSysFaultList?.sumBy { subSys -> subSys?.SubSysFault?.FaultList?.size ?: 0 } ?: 0
            val sysFaultCount = systemFaultResp.ArmFault?.SysFault?.FaultList?.size ?: 0
            // Arming goes ahead without any dialog only when both totals are zero.
            if (subSysFaultCount == 0 && sysFaultCount == 0) {
                presenter.invokeArmView()
            } else {
                val faultList = ArrayList<String>()
                val sysFault = systemFaultResp.ArmFault?.SysFault
                sysFault?.run {
                    faultList.addAll(this.generateFaultInfo(presenter.context))
                }

                val subSysFaultList = systemFaultResp.ArmFault?.SubSysFaultList
                if (subSysFaultList != null && subSysFaultList.size > 0) {
                    for (temp in subSysFaultList) {
                        faultList.addAll(temp?.SubSysFault?.generateFaultInfo(presenter.context).orEmpty())
                    }
                }
                presenter.view.dismissWaitingDialog()

                // Stays true unless at least one subsystem explicitly reports armWithFault as
                // false; a missing flag does not block arming.
                var armWithFault = true

                val subSysList = systemFaultResp.ArmFault?.SubSysFaultList
                subSysList?.forEach { info ->
                    if (info?.SubSysFault?.armWithFault == false) {
                        armWithFault = false
                    }
                }
                val inflate = LayoutInflater.from(presenter.context).inflate(R.layout.fault_dialog_layout, null)
                val textView = inflate.findViewById(R.id.tv_fault) as TextView

                val builder = StringBuilder()
                // Each fault is appended with a CRLF only if its text is not already contained in
                // the builder, so a repeated entry shows once.
                for (index in faultList.indices) {
                    if (!builder.toString().contains(faultList[index])) {
                        builder.append(faultList.get(index)).append("\r\n")
                    }
                }

                // If arming with faults is allowed, the dialog adds the continue tip and offers OK
                // and Cancel. Otherwise its single button, labelled cancel, calls onNegativeClick.
                if (armWithFault) {
                    if (builder.isNotEmpty()) {
                        builder.append("\r\n")
                    }

                    textView.text = builder.append(presenter.context.getString(R.string.continue_arm_tip)).toString()
                    presenter.alertDialog = AlertDialog.Builder(presenter.context)
                            .setTitle(R.string.host_break_down)
                            .setView(inflate)
                            .setPositiveButton(R.string.hc_public_ok
                            ) { dialog, which -> presenter.onPositiveClick(dialog, which) }
                            .setNegativeButton(R.string.hc_public_cancel
                            ) { dialog, which -> presenter.onNeutralClick(dialog, which) }
                            .setCancelable(false)
                            .create()
                } else {
                    textView.text = builder.toString()
                    presenter.alertDialog = AlertDialog.Builder(presenter.context)
                            .setTitle(R.string.host_break_down)
                            .setView(inflate)
                            .setPositiveButton(R.string.hc_public_cancel
                            ) { dialog, which -> presenter.onNegativeClick(dialog, which) }
                            .setCancelable(false)
                            .create()
                }
                presenter.alertDialog?.setCanceledOnTouchOutside(false)
                presenter.alertDialog?.show()
                // Clears every pending handler message and posts what 1 after 60 seconds; the
                // presenter's handler decides what that message does.
                presenter.handler?.removeCallbacksAndMessages(null)
                presenter.handler?.sendEmptyMessageDelayed(1, 60000L)
            }
        } else {
            // While retryCount is below 8, this posts what 0 after 2 seconds; at 8 or more it
            // dismisses the wait and shows the arm failure toast.
            if (presenter.retryCount < 8) {
                presenter.handler?.sendEmptyMessageDelayed(0, 2000L)
            } else {
                presenter.view.dismissWaitingDialog()

                presenter.view.showToast(R.string.arm_fail)
            }
        }

    }
}
