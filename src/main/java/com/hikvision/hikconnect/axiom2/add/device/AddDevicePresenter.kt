/*
 * Base class for add-mode presenters. sendAddMode builds one AsyncAddModeReq from the constructor
 * fields, each subclass supplies the actual request, and AddModeSubscriber routes the reply by
 * source and mode. A successful enter starts the 30-second countdown and begins querying the
 * device. An exit from back (0) closes the screen, one from factory reset (1) completes the add
 * and closes it, and one from how-to (2) hands over to the view. state is 1 while a factory-reset
 * request is in flight and 4 otherwise.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.app.Activity
import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import io.reactivex.Observable
import unnamed.AddDeviceSubscriber
import unnamed.DeviceManager2

abstract class AddDevicePresenter(
    val view: AddDeviceContract.View2,
    val context: Context,
    val sequence: String? = null,
    val deviceType: String? = null,
    val wirelessRecvAddress: Int? = null,
    val keypadAddress: Int? = null,
    val recvType: String? = null,
    val recvId: Int? = null
) : BasePresenter(view), AddDeviceContract.Presenter {
    /**
     * When true, onFinishAfterExit runs just before the screen finishes after a back exit.
     */
    var finishAfterExit = false
    var cachedData: Any? = null
    abstract fun buildRequest(req: AsyncAddModeReq): Observable<BaseResponseStatusResp>
    abstract fun queryDevice(): Observable<*>
    abstract fun parseStatuses(cachedData: Any?): Array<String?>
    abstract fun onFinishAfterExit()
    abstract fun onAddCompleted()

    /**
     * Reset to 4 whenever an add-mode request finishes; set to 1 while a factory-reset exit is
     * pending.
     */
    var state = 4
    val clientId = DeviceManager2.getInstance().getClientId()

    /**
     * action is the source passed to sendAddMode: 0 for enter and back, 1 for factory reset, 2 for
     * how-to. context must be an Activity, because the callbacks cast it to finish the screen.
     */
    class AddModeSubscriber constructor(
        private val action: Int, private val presenter: AddDevicePresenter,
        private val mode: CtrlMode, flag: Boolean, view: AddDeviceContract.View2
    ) : Axiom2Subscriber<BaseResponseStatusResp>(view, flag) {
        // Always dismisses the waiting dialog shown by sendAddMode. Only a back exit finishes the
        // activity here, after the optional cleanup hook.
        override fun onFinish() {
            presenter.view.dismissWaitingDialog()
            presenter.state = 4
            if (mode == CtrlMode.exit && action == 0) {
                if (presenter.finishAfterExit) {
                    presenter.onFinishAfterExit()
                }
                (presenter.context as Activity).finish()
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A failed enter or back-exit closes the screen, so back always leaves and no page
            // stays open without add mode.
            if (action == 0) {
                (presenter.context as Activity).finish()
            }
        }

        // Source 1 completes the add and closes the screen. Source 2 marks how-to as pending and
        // lets the view run it. Source 0 acts here only for enter.
        override fun onNext(t: BaseResponseStatusResp) {
            if (action == 1) {
                presenter.onAddCompleted()
                (presenter.context as Activity).finish()
            } else if (action == 2) {
                presenter.howToPending = true
                presenter.view.doHowToAction()
            } else {
                if (mode == CtrlMode.enter) {
                    // A fixed 30 seconds, matching the tip drawn in onCreate.
                    val countdown = 30
                    presenter.view.showCountdown(countdown)
                    presenter.subscribeOnMainThread(
                        presenter.queryDevice(),
                        AddDeviceSubscriber(presenter, presenter.view)
                    )
                }
            }
        }
    }

    var howToPending = false

    /**
     * Both entry points clear howToPending first; only a successful how-to exit sets it again.
     */
    override fun enterAddMode() {
        howToPending = false
        sendAddMode(CtrlMode.enter, true, 0)
    }

    override fun exitAddMode(format: Boolean, type: Int) {
        howToPending = false
        sendAddMode(CtrlMode.exit, format, type)
    }

    /**
     * The optional address fields are set on the request only when non-null; otherwise they stay
     * unset.
     */
    fun sendAddMode(mode: CtrlMode, format: Boolean, type: Int) {
        val req = AsyncAddModeReq()
        req.sequence = sequence
        req.deviceType = deviceType
        req.mode = mode.name
        wirelessRecvAddress?.let {
            req.setWirelessRecvAddress(it)
        }
        keypadAddress?.let {
            req.setKeypadAddress(it)
        }
        recvType?.let {
            req.setRecvType(it)
        }
        recvId?.let {
            req.setRecvID(it)
        }
        view.showWaitingDialog()
        // Only the factory-reset source changes state; onFinish puts it back to 4.
        if (type == 1) {
            state = 1
        }
        val observable = buildRequest(req)
        subscribeOnMainThread<BaseResponseStatusResp>(
            observable, AddModeSubscriber(
                type, this, mode, format, view
            )
        )
    }
}
