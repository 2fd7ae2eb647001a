/*
 * Shows a full-screen, non-cancelable delayed-arm dialog with a live countdown and a link that
 * disarms at once. onCreate reads the arguments set by newInstance and builds the presenter.
 * onViewCreated starts the status poll that drives the countdown, and the presenter and its
 * handler call back through updateDelayTime and onDelayFinished. Finishing the delay or losing the
 * view disposes the presenter's requests and clears its handler queue, so no tick or poll fires
 * afterwards.
 */
package com.hikvision.hikconnect.axiom2.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq

import android.graphics.drawable.ColorDrawable
import unnamed.DeviceManager2
import unnamed.R
import unnamed.SubSysDisarmSubscriber
import unnamed.SubSysListDisarmSubscriber

/**
 * 延时布防:DelayArmDialogFragment
 */
class DelayArmDialogFragment : BaseDialog(), DelayArmContract.DelayArmView {
    /**
     * Stays null when no context is attached in onCreate; every later use goes through ?. so
     * nothing is then requested.
     */
    private var presenter: DelayArmPresenter? = null

    private var subSysId = -1
    private var deviceId: String? = null


    companion object {
        /**
         * @param subSysId：子系统Id
         */
        fun newInstance(
            subSysId: Int,
            deviceId: String? = null,
            password: String? = null,
            subSysIdList: ArrayList<Int>? = null
        ): DelayArmDialogFragment {
            // A null device id, password or id list is stored as is and read back as null in
            // onCreate.
            val delayArmFragment = DelayArmDialogFragment()
            delayArmFragment.arguments = Bundle().apply {
                putInt("sub_sys_id_key", subSysId)
                putString("device_id_key", deviceId)
                putString("PWD_KEY", password)
                putIntegerArrayList("sub_sys_id_list_key", subSysIdList)
            }
            return delayArmFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 for a missing key, so -1 is used only when there are no arguments at
        // all.
        subSysId = arguments?.getInt("sub_sys_id_key") ?: -1
        // Without a passed id, the device current in DeviceManager2 is used.
        deviceId =
            arguments?.getString("device_id_key") ?: DeviceManager2.getInstance().getCurrentDeviceId()
        val password = arguments?.getString("PWD_KEY")
        val subSysIdList = arguments?.getIntegerArrayList("sub_sys_id_list_key") ?: ArrayList()

        // Back presses and outside taps don't close it; in this code it closes through
        // onDelayFinished.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)

        context?.let {
            presenter = DelayArmPresenter(
                this, it, subSysId, deviceId!!, password, subSysIdList
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent background and zero dim leave the inflated layout alone to draw the
        // overlay.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.window?.setDimAmount(0f)
        return inflater.inflate(
            R.layout.arm_delay_fragment_axiom2_component,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Width and height MATCH_PARENT make the dialog window fill the screen.
        dialog?.window?.let {
            val lp = dialog?.window?.attributes

            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT

            dialog?.window?.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning flags replaces any paint flags the link had, leaving only the underline.
        requireView().findViewById<TextView>(R.id.tv_disarm).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tv_disarm).setOnClickListener {
            onDisarmClick(it)
        }
        // The first query shows the waiting dialog; each answer then schedules the next query 2 s
        // later through the presenter's handler.
        presenter?.getSubStatus(true)
    }


    /**
     * dismissAllowingStateLoss lets this run from a handler or subscriber callback even after the
     * activity has saved its state. Disposing the requests and clearing the handler stop any
     * further ticks and polls.
     */
    override fun onDelayFinished() {
        dismissWaitingDialog()
        dismissAllowingStateLoss()

        presenter?.disposables?.dispose()
        presenter?.handler?.removeCallbacksAndMessages(null)
    }

    /** The page made anew (the phone turned) makes its own dialog and presenter: this one's poll and countdown stop. */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.disposables?.dispose()
        presenter?.handler?.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    override fun updateDelayTime(delayTime: Int) {
        // The time row is revealed on the first update and stays visible after that.
        if (requireView().findViewById<RelativeLayout>(R.id.rly_time).visibility != View.VISIBLE) {
            requireView().findViewById<RelativeLayout>(R.id.rly_time).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_time).text = "$delayTime"
    }


    /**
     * Shows the waiting dialog and sends one disarm request, chosen by mode and sub-system id; the
     * subscriber gets the presenter and view to handle the answer.
     */
    private fun onDisarmClick(v: View?) {
        presenter?.let { presenter ->
            presenter.view.showWaitingDialog()

            // In single-id mode, -2 disarms the listed ids and -1 is sent as 0xffffffff. Any other
            // id is sent as its decimal string, so 3 becomes "3". A non-null password switches to
            // the request that carries it as moduleOperateCode.
            if (!presenter.useSubSysList) {
                // -2代表全部撤防，-1代表全部子系统
                val obs = if (presenter.subSysId == -2) {
                    Axiom2HttpUtil.disarm(
                        presenter.deviceId,
                        SubSysListReq.generateReq(presenter.subSysIdList!!, modulePassword = presenter.password)
                    )
                } else if (presenter.password == null) {
                    Axiom2HttpUtil.disarmSubsys(
                        presenter.deviceId,
                        if (presenter.subSysId == -1) "0xffffffff" else presenter.subSysId.toString()
                    )
                } else {
                    Axiom2HttpUtil.disarmSubSysWithPwd(
                        presenter.deviceId,
                        if (presenter.subSysId == -1) "0xffffffff" else presenter.subSysId.toString(),
                        OperateCodeReq().apply {
                            operate = OperateCodeReq.Operate()
                            operate?.moduleOperateCode = presenter.password
                        }
                    )
                }

                presenter.subscribeOnMainThread(obs, SubSysDisarmSubscriber(presenter, presenter.view))
            } else {

                // In list mode, a null or empty id list falls back to the ids of every sub-system
                // DeviceManager2 holds.
                val obs =
                    if (presenter.subSysIdList.isNullOrEmpty()) {
                        val list =
                            DeviceManager2.getInstance().subList.map { it.id }.toMutableList()
                        Axiom2HttpUtil.disarm(
                            presenter.deviceId,
                            SubSysListReq.generateReq(
                                list,
                                modulePassword = presenter.password
                            )
                        )
                    } else {
                        Axiom2HttpUtil.disarm(
                            presenter.deviceId,
                            SubSysListReq.generateReq(
                                presenter.subSysIdList!!,
                                modulePassword = presenter.password
                            )
                        )
                    }

                // List-mode answers go to a different subscriber than single-id ones.
                presenter.subscribeOnMainThread(obs, SubSysListDisarmSubscriber(presenter, presenter.view))
            }
        }
    }
}
