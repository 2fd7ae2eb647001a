/*
 * Caches the responses that come before an arm, disarm or clear-alarm operation, then sends that
 * operation for every enabled subsystem. onNext stores a SubsysConfigResp in DeviceManager2's
 * subsysConfigList and a SubSystemResp in presenter.subSystemResp. onComplete runs after those
 * calls. It joins the two by subsystem id, rebuilds presenter.selectedSubSysIds and
 * DeviceManager2.subSysInfoList, and picks the request by comparing operateType with the
 * presenter's three operate codes.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.alarmhost.axiom2.home.DeviceOperateContract
import com.hikvision.hikconnect.alarmhost.axiom2.home.DeviceOperatePresenter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp

internal class ArmOperateSubscriber(
    private val presenter: DeviceOperatePresenter,
    private val operateType: Int,
    private val operateCode: String?,
    view: DeviceOperateContract.View) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {
    override fun onComplete() {
        //更新列表选中状态
        presenter.selectedSubSysIds.clear()
        val list = mutableListOf<SubsysInfo>()
        presenter.subSystemResp?.let {
            it.SubSysList?.forEach { subsys ->
                val subsysCfg =
                    DeviceManager2.getInstance().subsysConfigList.find { config -> config.subSys?.id == subsys.SubSys?.id }
                // A subsystem with no matching config, or whose enabled flag is null, counts as
                // disabled and is skipped.
                val enable = subsysCfg?.subSys?.enabled ?: false
                if (enable) {
                    // enable is true only when subsysCfg and its subSys exist, so those parts of
                    // the chain are non-null here.
                    presenter.selectedSubSysIds.add(subsysCfg!!.subSys?.id!!)
                    list.add(SubsysInfo(
                        id = subsys.SubSys?.id!!,
                        status = SubStatusEnum.fromArming(subsys.SubSys.arming),
                        name = subsysCfg.subSys?.name,
                        deviceId = presenter.deviceSerial
                    ))
                }

            }
        }
        // The shared list is replaced each time. It is left empty when no subsystem is enabled or
        // no SubSystemResp was cached.
        DeviceManager2.getInstance().let {
            it.subSysInfoList.clear()
            if (list.isNotEmpty()) {
                it.subSysInfoList.addAll(list)
            }
        }
        // If operateType matches none of the three codes, no request is sent. Arm and disarm carry
        // operateCode; clear alarm does not.
        if (operateType == presenter.armOperateCode) {
            var body = ArmReq()
            body.subSysList = ArrayList()
            presenter.selectedSubSysIds.forEach { id ->
                val item = ArmReq.ArmSubSysListItem()
                // The id goes on the object initArmSubSys returns for item. The arm type and
                // operate code are then written to item.subSys.
                initArmSubSys(item)?.id = id
                item.subSys?.armType = presenter.armWay?.value
                item.subSys?.moduleOperateCode = operateCode
                body.subSysList?.add(item)
            }
            var observable = Axiom2HttpUtil.arm(presenter.deviceSerial, body)
            // Each follow-up request gets its own subscriber, which handles the result of that
            // operation.
            presenter.subscribe(observable, ArmSubscriber(presenter, presenter.view))
        } else if (operateType == presenter.disarmOperateCode) {
            var body = SubSysListReq.generateReq(presenter.selectedSubSysIds, operateCode = operateCode)
            var observable = Axiom2HttpUtil.disarm(presenter.deviceSerial, body)
            presenter.subscribe(observable, DisarmSubscriber(presenter, presenter.view))
        } else if (operateType == presenter.clearAlarmOperateCode) {
            var body = SubSysListReq.generateReq(presenter.selectedSubSysIds)
            var observable = Axiom2HttpUtil.clearAlarm(presenter.deviceSerial, body)
            presenter.subscribe(observable, DeviceOperateSubscriber(presenter, presenter.view))
        }
    }

    /**
     * On failure the waiting dialog closes first. The error then goes to
     * Axiom2Service.getISAPIError and the base subscriber, and finally the view is told the
     * operation finished.
     */
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        var service =
            ARouter.getInstance().navigation(Axiom2Service::class.java)
        service.getISAPIError(e)
        ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode
        super.onError(e)
        presenter.view.onOperateFinished()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        if (t is SubsysConfigResp) {
            DeviceManager2.getInstance().let {
                it.subsysConfigList = t.List
            }
        } else if (t is SubSystemResp) {
            presenter.subSystemResp = t
        }
    }
}
