/*
 * Shows a single switch for one shared device, named by the serial in the launch intent, and sends
 * each change through the presenter's API. The request result is passed to presenter methods, and
 * setNoDisturbChecked is the callback that updates both the stored state and the switch.
 */
package com.hikvision.hikconnect.msg.page.setting

import android.os.Bundle
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.HCSwitchButton
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.AppSchedulers
import unnamed.MainThreadSchedulers
import unnamed.R

class SharedDeviceNoDisturbSettingActivity : BaseActivity(),
    SharedDeviceNoDisturbSettingContract.NoDisturbView {

    /**
     * Despite its name, this holds the inverse of the IS_PUSH_NO_DISTURB extra and drives the
     * switch directly: an extra of true gives false and the switch off.
     */
    private var isPushNoDisturb = false
    private var deviceSerial: String? = null
    private val presenter by lazy { SharedDeviceNoDisturbSettingPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shared_device_no_disturb_setting)

        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        if (deviceSerial == null) finish()
        isPushNoDisturb = !intent.getBooleanExtra("IS_PUSH_NO_DISTURB", false)

        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<HCSwitchButton>(R.id.switch_btn).apply {
            setSwitchState(isPushNoDisturb)
        }
        findViewById<HCSwitchButton>(R.id.switch_btn).run {
            setOnClickListener {
                val serial = deviceSerial!!
                // enable flips the current state and is sent as 1 when false and 0 when true; for
                // example, a switch that is on gives enable false and sends 1.
                val enable = !isPushNoDisturb
                presenter.mView.showWaitingDialog()
                presenter.messageSettingApi
                    .setPushMessageDisturbEnable(serial, 0, if (!enable) 1 else 0)
                    .asObservable()
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(MainThreadSchedulers.main())
                    .subscribe(
                        {
                            presenter.onPushMessageDisturbEnableSet(enable, it)
                        },
                        {
                            presenter.onPushMessageDisturbEnableSetError(it)
                        }
                    )?.let {
                        presenter.addDisposable(it)
                    }
            }
        }
    }

    override fun setNoDisturbChecked(checked: Boolean) {
        // The field must stay in step with the switch, because the next click builds its request
        // from it.
        isPushNoDisturb = checked
        findViewById<HCSwitchButton>(R.id.switch_btn).setSwitchState(isPushNoDisturb, true)
    }

}
