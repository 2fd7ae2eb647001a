/*
 * Runs the arm or disarm of an alarm panel's subsystems in a full-screen dialog that the user
 * cannot cancel, and shows its progress. newInstance packs the subsystem id, arm way, device id,
 * flag, operate password and id list into arguments. onCreate reads them back and builds an
 * ArmProcessPresenter from them. onViewCreated has the presenter process either the whole list or
 * one subsystem. The underlined disarm and arm links each build a request from the presenter's
 * state and subscribe it. onArmComplete closes the dialog and tears down the presenter's
 * subscription and handler callbacks.
 */
package com.hikvision.hikconnect.axiom2.main

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import unnamed.ArmSubscriber
import unnamed.ArmSubsysSubscriber
import android.graphics.drawable.ColorDrawable
import unnamed.DeviceManager2
import unnamed.DisarmSubscriber
import unnamed.DisarmSubsysSubscriber
import unnamed.R

class ArmProcessDialogFragment : BaseDialog(), ArmProcessContract.ArmProcessView {
    /**
     * Defaults to -1; onViewCreated treats -1 and -2 as whole-list runs and any other value as a
     * single subsystem.
     */
    var subSysId: Int = -1
    var armWay: String? = null
    var deviceId: String? = null
    var flag: Int = 1
    var presenter: ArmProcessPresenter? = null
    var operatePwd: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback only applies when there
        // are no arguments at all.
        subSysId = arguments?.getInt("sub_sys_id_key") ?: -1
        armWay = arguments?.getString("arm_way_key")
        // Falls back to the current device from DeviceManager2, and the !! below relies on one of
        // the two being non-null.
        deviceId = arguments?.getString("device_id_key") ?: DeviceManager2.getInstance().getDeviceId()
        flag = arguments?.getInt("flag_key", 1) ?: 1
        operatePwd = arguments?.getString("operate_pwd_key")
        // A missing list becomes an empty one, so the presenter never gets null here.
        val subSysIdList = arguments?.getIntegerArrayList("sub_sys_id_list_key") ?: arrayListOf()
        presenter = ArmProcessPresenter(
            this,
            subSysId,
            requireContext(),
            deviceId!!, flag, operatePwd,subSysIdList,armWay
        )
        //设置弹窗不可自动消失
        isCancelable = false
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
    }
    
    override fun showErrorCode(errorCode: Int) {
        view?.findViewById<View>(R.id.tv_time)
        if (errorCode >= 0) { //负数不显示
            (view?.findViewById<View>(R.id.tv_time) as TextView).text = "$errorCode"
        }
    }

    /**
     * The nullable casts make this do nothing once the view is gone.
     */
    override fun showMessage(status: String) {
        view?.findViewById<View>(R.id.tv_status)
        (view?.findViewById<View>(R.id.tv_status) as TextView?)?.visibility = View.VISIBLE
        (view?.findViewById<View>(R.id.tv_status) as TextView?)?.text = status
    }

    /**
     * Only reveals the rly_time block; the dialog stays open.
     */
    override fun dismissDialog() {
        "显示时间:" + (view?.findViewById<View>(R.id.rly_time) == null)
        (view?.findViewById<View>(R.id.rly_time) as RelativeLayout).visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //设置弹窗背景颜色
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        //设置弹窗透明度
        dialog?.window?.run {
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            this.setDimAmount(0.0f)
        }
        return inflater.inflate(R.layout.arm_process_fragment_axiom2_component, container, false)
    }

    /**
     * The window exists only after super.onStart, so sizing it to MATCH_PARENT in both directions
     * happens here, and the attributes are reassigned so the change takes effect.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.tv_disarm) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        (this.view?.findViewById<View>(R.id.tv_arm) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        (this.view?.findViewById<View>(R.id.tv_disarm) as TextView).setOnClickListener(::onDisarmClick)
        (this.view?.findViewById<View>(R.id.tv_arm) as TextView).setOnClickListener(::onArmClick)
        // Reads the presenter's copy of the id; -1 and -2 go through processAllSubSys, any other
        // id through processSingleSubSys.
        when(presenter?.subSysId){
            -1,-2->presenter?.processAllSubSys(true)
            else-> presenter?.processSingleSubSys(true)
        }

    }

    /**
     * Shows the waiting dialog, then picks the disarm call from the presenter's state and hands it
     * to the presenter with a subscriber. For example, id 3 with no password calls
     * disarmSubsys(deviceId, "3"), and id -1 sends "0xffffffff" instead.
     */
    fun onDisarmClick(view: View) {
        presenter?.let { armPresenter ->
            armPresenter.view.showWaitingDialog()
            if (!armPresenter.useSubSysList) {
                // -1 stands for all subsystems, -2 for the given subsystem id list
                val id = armPresenter.subSysId
                val observable = if (id == -2) {
                    Axiom2HttpUtil.disarm(
                        armPresenter.deviceId,
                        SubSysListReq.generateReq(armPresenter.subSysIdList!!, operatePwd = armPresenter.operatePwd)
                    )
                } else if (armPresenter.operatePwd == null) {
                    Axiom2HttpUtil.disarmSubsys(armPresenter.deviceId, if (id != -1) id.toString() else "0xffffffff")
                } else {
                    Axiom2HttpUtil.disarmSubSysWithPwd(
                        armPresenter.deviceId,
                        if (id != -1) id.toString() else "0xffffffff",
                        armPresenter.getOperatePwdParam()
                    )
                }
                // The single-id path uses DisarmSubsysSubscriber, while the list path below uses
                // DisarmSubscriber.
                armPresenter.subscribe(observable, DisarmSubsysSubscriber(armPresenter, armPresenter.view))
            } else {
                // Uses the presenter's id list when it has entries, otherwise every subsystem
                // DeviceManager2 currently holds.
                val req = if (!armPresenter.subSysIdList.isNullOrEmpty()) {
                    SubSysListReq.generateReq(armPresenter.subSysIdList!!, operatePwd = armPresenter.operatePwd)
                } else {
                    val subSysIds = DeviceManager2.getInstance().subList.map { it.id }.toMutableList()
                    SubSysListReq.generateReq(subSysIds, operatePwd = armPresenter.operatePwd)
                }
                val observable = Axiom2HttpUtil.disarm(armPresenter.deviceId, req)
                armPresenter.subscribe(observable, DisarmSubscriber(armPresenter, armPresenter.view))
            }
        }
    }

    /**
     * Hides both waiting dialogs and closes without throwing if state is already saved. It then
     * disposes the presenter's subscription and clears queued handler messages so none run after
     * the dialog is gone.
     */
    override fun onArmComplete() {
        dismissWaitingDialog()
        dismissAllowingStateLoss()
        presenter?.run {
            disposable.dispose()
            view.dismissWaitingDialog()
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Mirrors onDisarmClick but carries the arm way, which must be set because of the !!. For
     * example, id -1 with a password calls armSubSysWithPwd(deviceId, "0xffffffff", way,
     * pwdParam).
     */
    fun onArmClick(view: View) {
        presenter?.let { armPresenter ->
            val way = armWay!!
            armPresenter.view.showWaitingDialog()
            if (!armPresenter.useSubSysList) {
                val id = armPresenter.subSysId
                val observable = if (id == -2) {
                    Axiom2HttpUtil.arm(
                        armPresenter.deviceId,
                        ArmReq.generateArmReq(armPresenter.subSysIdList, way, armPresenter.operatePwd)
                    )
                } else if (armPresenter.operatePwd == null) {
                    Axiom2HttpUtil.armSubSys(armPresenter.deviceId, if (id != -1) id.toString() else "0xffffffff", way)
                } else {
                    Axiom2HttpUtil.armSubSysWithPwd(
                        armPresenter.deviceId,
                        if (id != -1) id.toString() else "0xffffffff",
                        way,
                        armPresenter.getOperatePwdParam()
                    )
                }
                armPresenter.subscribe(observable, ArmSubsysSubscriber(armPresenter, armPresenter.view))
            } else {
                // Built up front but filled and sent only when the presenter's id list is empty.
                val req = ArmReq()
                req.subSysList = ArrayList()
                val observable = if (!armPresenter.subSysIdList.isNullOrEmpty()) {
                    Axiom2HttpUtil.arm(
                        armPresenter.deviceId,
                        ArmReq.generateArmReq(armPresenter.subSysIdList!!, way, armPresenter.operatePwd)
                    )
                } else {
                    // Each subsystem known to DeviceManager2 becomes one list item carrying its id
                    // and the same arm type.
                    for (subSys in DeviceManager2.getInstance().subList) {
                        val item = ArmReq.ArmSubSysListItem()
                        // also attaches the new ArmSubSys to the item before its id is set, so
                        // item.subSys is non-null on the next line.
                        ArmReq.ArmSubSys().also { item.subSys = it }.id = subSys.id
                        item.subSys?.armType = way
                        req.subSysList?.add(item)
                    }
                    Axiom2HttpUtil.arm(armPresenter.deviceId, req)
                }
                armPresenter.subscribe(observable, ArmSubscriber(armPresenter, armPresenter.view))
            }
        }
    }

    companion object {
        /*
        * 创建ArmProcessDialogFragment
        * */
        fun newInstance(
            subSysId: Int,
            armWay: String,
            deviceId: String? = null,
            flag: Int = 1,
            operatePwd: String? = null,
            subSysIdList:ArrayList<Int>
        ): ArmProcessDialogFragment {
            // The keys written below must match the ones onCreate reads; a null deviceId makes
            // onCreate fall back to DeviceManager2.
            val fragment = ArmProcessDialogFragment()
            val args = Bundle()
            args.putInt("sub_sys_id_key", subSysId)
            args.putString("arm_way_key", armWay)
            args.putString("device_id_key", deviceId)
            args.putInt("flag_key", flag)
            args.putString("operate_pwd_key", operatePwd)
            args.putIntegerArrayList("sub_sys_id_list_key", subSysIdList)
            fragment.arguments = args
            return fragment
        }
    }
}
