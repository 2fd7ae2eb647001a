/*
 * Lets the user rename a device once it has been added, or skip renaming, before moving to the
 * next setup step. onCreate loads the device by the id in the intent and pre-fills the name field.
 * Save checks the name and the network, then hands the rename to ModifyAliasNamePresenter on a
 * background Observable. The result goes to a RenameResultCallback, which reports back through
 * this activity's AliasNameView methods. Skip goes straight to goToNextStep.
 */
package com.hikvision.hikconnect.add.complete

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import unnamed.AliasNameView
import unnamed.CollectionUtils
import unnamed.CommonHelpers
import unnamed.IllegalCharTextWatcher
import unnamed.R
import unnamed.RenameResultCallback

class ModifyAliasNameActivity : BaseActivity(), AliasNameView {
    var deviceId: String = ""
    var device: DeviceInfoExt? = null
    private val presenter: ModifyAliasNamePresenter by lazy {
        ModifyAliasNamePresenter(
            this,
            this
        )
    }

    private fun onSkipClicked(view: View) {
        goToNextStep()
    }

    /**
     * The name is trimmed first, so a name made only of spaces counts as empty and gets the "name
     * null" toast instead of a rename.
     */
    private fun onSaveClicked(view: View) {
        val name = findViewById<NoEmojiEdtiText>(R.id.et_name).text.toString().trim()
        if (!TextUtils.isEmpty(name)) {
            if (!NetworkManager.getInstance().isNetworkAvailable()) {
                showToast(R.string.offline_warn_text)
                return
            }
            // Safe to force-unwrap here: the save listener is only attached in onCreate's branch
            // where device is non-null.
            val deviceInfoExt = device!!
            this.presenter.view.showWaitingDialog()
            // The rename runs inside fromCallable, so the blocking DeviceRenamer call happens when
            // executeAsync subscribes rather than on the click. The dialog shown above is left for
            // the callback side to handle.
            this.presenter.executeAsync(
                Observable.fromCallable {
                    ModifyAliasNamePresenter.updateDeviceName(
                        deviceInfoExt, name
                    )
                }, RenameResultCallback(this.presenter)
            )
            return
        }
        showToast(R.string.kErrorDeviceNameNull)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is fixed before super.onCreate so the activity starts in portrait.
        CollectionUtils.setPortraitOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_alias_name)
        this.deviceId = CollectionUtils.getStringExtraWithDefault(
            intent,
            "KEY_DEVICE_ID"
        )
        // Only the locally cached device is read; an unknown id yields null and the screen closes
        // without showing anything.
        this.device = DeviceManager.getDevice(this.deviceId).local()
        if (this.device == null) {
            finish()
        } else {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_modify_alias_name)
            findViewById<TitleBar>(R.id.title_bar).addBackButton()
            findViewById<TitleBar>(R.id.title_bar).addRightButton(
                getString(R.string.add_process_skip)
            ) { view -> onSkipClicked(view) }
            // The 32-character cap here and the 32 in the hint below are separate literals, so
            // change both together.
            findViewById<NoEmojiEdtiText>(R.id.et_name).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(32))
            findViewById<TextView>(R.id.input_hint).text = getString(
                R.string.detail_modify_device_name_limit_tip, Integer.valueOf(
                    32
                )
            )
            findViewById<NoEmojiEdtiText>(R.id.et_name).setText(
                this.device!!.deviceInfo.name
            )
            // Puts the cursor after the pre-filled name, e.g. index 6 for "Camera", so typing
            // appends.
            findViewById<NoEmojiEdtiText>(R.id.et_name).setSelection(
                findViewById<NoEmojiEdtiText>(
                    R.id.et_name
                ).length()
            )
            findViewById<NoEmojiEdtiText>(R.id.et_name).addTextChangedListener(
                IllegalCharTextWatcher(
                    this
                )
            )
            findViewById<NoEmojiEdtiText>(R.id.et_name).requestFocus()
            findViewById<Button>(R.id.save_btn).setOnClickListener { view -> onSaveClicked(view) }
        }
    }

    /**
     * Used by Skip and also part of AliasNameView. It first posts a channel-list refresh on the
     * default EventBus, then advances CompleteProcessController past the MODIFY_DEVICE item; if
     * device is null only the refresh is posted.
     */
    override fun goToNextStep() {
        CommonHelpers.postRefreshChannelList(EventBus.getDefault())
        val throughDevice = this.device
        if (throughDevice != null) {
            CompleteProcessController.nextSetItem(
                CompleteProcessController.SimpleSetItem.MODIFY_DEVICE,
                this,
                throughDevice,
                1
            )
        }
    }

    /**
     * The code values are handled here by number only. The navigation result is null-checked
     * because ARouter may find no ActivityUtilsService, in which case 99997 and 106002 do nothing.
     * Any other code shows the generic failure toast with the code filled in.
     */
    override fun showError(code: Int) {
        when (code) {
            99997 -> {
                val actUtilsService =
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                actUtilsService?.openHelpPage(this)
            }
            102003 -> showToast(R.string.the_device_not_online)
            106002 -> {
                val actUtilsService =
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                actUtilsService?.saveState(this, null)
            }
            else -> showToast(R.string.detail_modify_fail, code)
        }
    }
}
