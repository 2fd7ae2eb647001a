package com.hikvision.hikconnect.add.search

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.choose.DeviceModelChooseActivity
import com.hikvision.hikconnect.add.choose.SelectDeviceSubTypeActivity
import com.hikvision.hikconnect.add.choose.SelectDeviceTypeActivity
import com.hikvision.hikconnect.add.interrupt.VisitorAddNotSupportActivity
import com.hikvision.hikconnect.add.reset.ResetDeviceHintActivity
import com.hikvision.hikconnect.add.search.illegalcode.DeviceRepairActivity
import com.hikvision.hikconnect.add.unbind.activity.DeviceUnbindActivity
import com.hikvision.hikconnect.checkrisk.event.CheckRiskFinishEvent
import com.hikvision.hikconnect.library.view.CommonEditText
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeExt
import com.hikvision.hikconnect.sdk.common.HikAsyncTask
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.exception.ExtraException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.share.ShareDeviceResp
import com.hikvision.hikconnect.sdk.util.LocalValidate
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AddConfigManager
import unnamed.AddDeviceNavigator
import unnamed.DeviceAddedHintUpdater
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.Axiom2AddedHintCallback
import unnamed.DeviceLoginCallback
import unnamed.DeviceLoginManager
import unnamed.DeviceSettingNavigator
import unnamed.GlobalPrefs
import unnamed.Logger2
import unnamed.LoginChecker
import unnamed.ParcelUtils
import unnamed.SerialSearchObserver
import unnamed.SerialSearchView
import unnamed.ShareDeviceObserver
import unnamed.ShareDeviceRequest
import unnamed.UserManager
import unnamed.WaitOnlineTimeoutTask

/**
 * Registers the activity under this ARouter path, so other modules can open it by path without a
 * compile-time reference to the class.
 */
@Route(path = "/addModule/device/add/search")
class SerialNumSearchActivity : BaseActivity(), SerialSearchView, View.OnClickListener {

    /**
     * Created in onCreate. Until then sendHandlerMessage only logs and drops the message instead
     * of posting it.
     */
    var msgHandler: MsgHandler? = null
    /**
     * Read from the intent extra "type". Bundle.getInt returns 0 for a missing key, so an intent
     * without that extra falls into OPEN_MODE_INPUT. Input mode lets back return to the input
     * panel, while QR mode hides the input and searches at once.
     */
    var openMode = OPEN_MODE_INPUT
    /**
     * Set only in QR mode. In navigateAfterSearch, its gl and tap fields pick the solar and TAP
     * routes ahead of any model-based routing.
     */
    var qrCode: QrCodeExt? = null
    /**
     * Set to true when the password or verify code dialog is built, and cleared only by those
     * dialogs' cancel button or cancel listener. The OK buttons leave it true, so a later 105002
     * failure shows the DIALOG_ID retry dialog instead of opening a new input dialog directly.
     */
    var passwordDialogShowing: Boolean = false

    /**
     * Latest search result. Each search button press resets it to null, and the add, unbind, share
     * and login paths assert it non-null, so they require a finished search.
     */
    var searchDevice: SearchDeviceInfo? = null
    /**
     * Preferred source of the serial in openDevicePage. WaitOnlineTask polls with its serial and
     * replaces it with each fresher remote copy.
     */
    var deviceInfoExt: DeviceInfoExt? = null
    /**
     * The title TextView returned by TitleBar.setTitle. Its text switches between the result,
     * serial input and searching strings as the panels change.
     */
    var resultTitleView: TextView? = null
    /**
     * Set by the 102018 search failure and cleared on every new search. While it is set and the
     * user is logged in, the add button goes straight to the verify code path and skips the
     * releaseVersion checks.
     */
    var bindPending: Boolean = false
    /**
     * Exists only after the illegal code ViewStub has been inflated on a 102033 failure. It is
     * hidden again when the repair screen returns RESULT_OK.
     */
    var illegalRootLayout: ViewGroup? = null

    companion object {
        /**
         * Values of Message.what that MsgHandler dispatches. Any other value is ignored.
         */
        private const val MSG_ILLEGAL_SERIALNO = 9
        private const val MSG_CLOSE_ACTIVITY = 10
        private const val MSG_QUERY_CAMERA_FAIL = 12

        /**
         * Keys of the Bundle passed to showDialog(DIALOG_ID). NEWS_TXT holds the message and
         * VERSION_TYPE is set to OLD_TYPE only on the password path, which onRetryConfirm reads
         * back. VERSION_TYPE and OPEN_MODE_TYPE share the string "type" but are used in different
         * bundles.
         */
        private const val NEWS_TXT = "tip"
        private const val VERSION_TYPE = "type"
        private const val OLD_TYPE = "old"

        private const val OPEN_MODE_TYPE = "type"
        const val OPEN_MODE_INPUT = 0
        private const val OPEN_MODE_QR_CODE = 1

        // Results of computeAddMode
        private const val OPEN_MODE_DEFAULT_ADD = 1
        private const val OPEN_MODE_VISITOR_ADD = 4
        private const val OPEN_MODE_OWNER_ADD = 8

        /**
         * DIALOG_ID is the id of the managed retry dialog built in onCreateDialog. DIALOG_ID_EXTRA
         * appears only in onPrepareDialog.
         */
        private const val DIALOG_ID = 25
        private const val DIALOG_ID_EXTRA = 16
        /**
         * Request code for the repair screen, matched in onActivityResult.
         */
        private const val REQUEST_CODE_DEVICE_REPAIR = 1
        private const val SERIAL_LENGTH = 9

        /**
         * The companion helpers take the activity as a parameter and are called from lambdas.
         * Routing the title-bar back button through onBackPressed makes it behave like the
         * hardware back key, including the return to the input panel in input mode.
         */
        private fun onTitleBackClick(activity: SerialNumSearchActivity, view: View) {
            activity.onBackPressed()
        }

        // Consumes clicks so they don't reach the views underneath
        private fun onIllegalRootClick(view: View) {
        }

        /**
         * Passes the serialNo field, not the typed inputSerial, to the repair screen. It starts
         * the screen for a result so that onActivityResult can pick up the repaired device info.
         */
        private fun openDeviceRepair(activity: SerialNumSearchActivity, view: View) {
            val intent = Intent(activity, DeviceRepairActivity::class.java)
            intent.putExtra("key_serial_no", activity.serialNo)
            activity.startActivityForResult(intent, REQUEST_CODE_DEVICE_REPAIR)
        }

        /**
         * Cancel on the hybrid alert closes the whole activity, because that alert cannot be
         * dismissed any other way (setCancelable(false)).
         */
        private fun onFinishDialogCancel(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.finish()
        }

        /**
         * isHybrid tells the two callers apart. navigateAfterSearch passes false for an
         * AX_HYBRID_PRO sub model, so confirming opens that add flow and finishes.
         * showDeviceStateCheck passes true before an add, so confirming continues with login, or
         * asks for a code when none is stored.
         */
        private fun onHybridConfirm(
            isHybrid: Boolean,
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            if (!isHybrid) {
                activity.navigateByDeviceType(AddDeviceType.AX_HYBRID_PRO)
                activity.finish()
            } else {
                if (!TextUtils.isEmpty(activity.verifyCode)) {
                    activity.verifyDeviceLogin()
                } else {
                    activity.showVerifyCodeDialog()
                }
            }
        }

        /**
         * Confirm of the 102032 alert discards the current code and asks for a new one, so the
         * next login uses only freshly typed input.
         */
        private fun onPasswordAlertConfirm(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.verifyCode = null
            activity.showVerifyCodeDialog()
        }

        /**
         * Only clears the dialog flag. No new prompt opens, so the user must press add again to
         * retry.
         */
        private fun onRetryCancel(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.passwordDialogShowing = false
        }

        /**
         * A non-empty type means the device uses a login password, otherwise a verify code.
         */
        private fun onRetryConfirm(
            type: String?,
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            // A missing VERSION_TYPE key yields null and takes the verify code branch. Example:
            // the 105002 branch without DEFAULT builds a bundle holding only NEWS_TXT, so retrying
            // there opens showVerifyCodeDialog.
            if (type != null && type != "") {
                activity.showPasswordErrorDialog()
            } else {
                activity.showVerifyCodeDialog()
            }
        }

        private fun onVerifyCancel(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.passwordDialogShowing = false
        }

        private fun openDevicePageAction(activity: SerialNumSearchActivity) {
            activity.openDevicePage()
        }

        private fun goToDeviceTypeSelect(activity: SerialNumSearchActivity) {
            activity.goToDeviceTypeList()
        }

        /**
         * The negative button and the cancel listener below (back key or outside touch) both clear
         * the flag, so either way of leaving the dialog without OK lets the next 105002 failure
         * open the input dialog directly.
         */
        private fun onPasswordDialogCancel(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            activity.passwordDialogShowing = false
        }

        private fun onPasswordDialogDismiss(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
        ) {
            activity.passwordDialogShowing = false
        }

        /**
         * Case-insensitive equality with the empty string matches only a zero-length input, so
         * whitespace counts as a password. Empty input reopens the dialog with no login attempt.
         * Otherwise the text becomes verifyCode and verifyDeviceLogin runs.
         */
        private fun onPasswordDialogConfirm(
            newPassword: EditText,
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
            which: Int,
        ) {
            val password = newPassword.text.toString()
            var continueRequest = true
            if (password.equals("", true)) {
                activity.showPasswordErrorDialog()
                continueRequest = false
            }
            if (continueRequest) {
                activity.verifyCode = newPassword.text.toString()
                activity.verifyDeviceLogin()
            }
        }

        /**
         * Stores the text before checking it. When it is empty, the dialog is reopened and
         * verifyCode is put back to null, so a stale empty code never reaches verifyDeviceLogin or
         * AddConfigManager.
         */
        private fun onVerifyCodeConfirm(
            activity: SerialNumSearchActivity,
            newPassword: EditText,
            dialog: DialogInterface,
            which: Int,
        ) {
            val password = newPassword.text.toString()
            activity.verifyCode = password
            var continueRequest = true
            if (password.equals("", true)) {
                activity.showVerifyCodeDialog()
                continueRequest = false
            }
            if (continueRequest) {
                activity.verifyDeviceLogin()
            } else {
                activity.verifyCode = null
            }
        }

        private fun onVerifyDismiss(
            activity: SerialNumSearchActivity,
            dialog: DialogInterface,
        ) {
            activity.passwordDialogShowing = false
        }

        /**
         * Runs on the main thread for MSG_QUERY_CAMERA_FAIL, after a login attempt started by
         * verifyDeviceLogin. It first dismisses that call's waiting dialog. Each code maps to a
         * toast, a result-panel layout, a dialog, or navigation. Unlisted codes show a toast:
         * 102004 has its own message, and any other code is appended to the server-exception text
         * and logged.
         */
        private fun handleAddCameraFail(activity: SerialNumSearchActivity, errorCode: Int) {
            activity.dismissWaitingDialog()
            when (errorCode) {
                99991 -> activity.showToast(R.string.add_camera_fail_network_exception)
                99997 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                    .onSessionInvalid(activity)
                99999 -> activity.showToast(R.string.add_camera_fail_server_exception)
                102000 -> activity.showToast(R.string.query_camera_fail_not_exit)
                102003 -> activity.showNoAddResult()
                102009 -> activity.showToast(R.string.device_so_timeout)
                // Shows the result panel with a status line and no next or add button, so the user
                // can only go back or search again.
                102016 -> {
                    activity.showToast(R.string.hc_terminal_result_desc_one)
                    activity.showResultView()
                    activity.findViewById<Button>(R.id.btnNext).visibility = View.GONE
                    activity.findViewById<Button>(R.id.addBtn).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tvStatus).setTextColor(activity.resources.getColor(R.color.dark_bg_70p))
                    activity.findViewById<TextView>(R.id.tvStatus).setText(R.string.hc_terminal_result_desc_one)
                }
                // Unlike the same code in onQueryCameraFail, this relabels addBtn and keeps it
                // visible while hiding bind_btn, so a further tap re-enters the add path in
                // onClick.
                102017 -> {
                    activity.showResultView()
                    activity.findViewById<Button>(R.id.btnNext).visibility = View.GONE
                    activity.findViewById<Button>(R.id.addBtn).visibility = View.VISIBLE
                    activity.findViewById<Button>(R.id.addBtn)
                        .setText(R.string.defend_cross_zone_linked)
                    activity.findViewById<Button>(R.id.bind_btn).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tvStatus).setTextColor(
                        activity.resources.getColor(R.color.dark_bg_70p)
                    )
                    activity.findViewById<TextView>(R.id.tvStatus)
                        .setText(R.string.hc_terminal_result_desc_three)
                }
                // Same handling as a successful lookup: showDeviceState decides between the add
                // button, cloud tips and the already-added status.
                102018 -> activity.showDeviceState()
                102030 -> activity.showToast(R.string.seek_camera_fail_device_not_support_shipin7)
                102032 -> {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.password_error_abcdef_alert)
                        .setPositiveButton(R.string.hc_public_ok) { dialog, which ->
                            onPasswordAlertConfirm(activity, dialog, which)
                        }
                        .create().show()
                }
                // Hides the re-add row and the quit tips before showing the "added by others"
                // status. The hint layout depends on login: logged-out users get no hint at all.
                105001 -> {
                    activity.findViewById<LinearLayout>(R.id.re_add_device_Ll).visibility =
                        View.GONE
                    activity.findViewById<BottomLineTextView>(R.id.quit_add_tips).visibility =
                        View.GONE
                    activity.showResultView()
                    activity.findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tvStatus).setTextColor(
                        activity.resources.getColor(
                            R.color.common_text
                        )
                    )
                    activity.findViewById<TextView>(R.id.tvStatus)
                        .setText(R.string.scan_device_add_by_others)
                    if (LoginChecker.isLogined()) {
                        val device = activity.searchDevice
                        // Three branches. With old convergence enabled, a device that is not CS-,
                        // doorbell or AXIOM2 is checked through the page service with
                        // DeviceAddedHintUpdater. An AXIOM2 device with supportUnbind 3 uses
                        // Axiom2AddedHintCallback. Any other device shows the hint directly. The
                        // preference value is asserted non-null, so a null value throws here.
                        if (AppPreferences.mOldConvergenceEnabled.get()!! && device != null &&
                            !device.model.startsWith("CS-") &&
                            !DeviceModelGroup.YS_DOORBELL.isBelong(device.deviceModel) &&
                            !DeviceModelGroup.AXIOM2.isBelong(device.deviceModel)
                        ) {
                            // navigation returns null when no implementation is registered. The
                            // hint then stays hidden because neither branch shows it.
                            val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
                            if (service != null) {
                                val disposable = service.checkDeviceOwner(
                                    activity.inputSerial ?: "",
                                    DeviceAddedHintUpdater(activity)
                                )
                                // The returned Disposable is handed to addDisposable so the owner
                                // check can be disposed together with the activity's other
                                // subscriptions.
                                if (disposable != null) {
                                    activity.addDisposable(disposable)
                                }
                            }
                        } else if (AppPreferences.mOldConvergenceEnabled.get()!! && activity.searchDevice != null &&
                            DeviceModelGroup.AXIOM2.isBelong(activity.searchDevice!!.deviceModel) &&
                            activity.searchDevice!!.deviceSupport.supportUnbind == 3
                        ) {
                            val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
                            if (service != null) {
                                val disposable = service.checkDeviceOwner(
                                    activity.inputSerial ?: "",
                                    Axiom2AddedHintCallback(activity)
                                )
                                if (disposable != null) {
                                    activity.addDisposable(disposable)
                                }
                            }
                        } else {
                            activity.findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility =
                                View.VISIBLE
                            activity.findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility =
                                View.GONE
                            // The unbind help link appears only for NVR devices while
                            // Config.SHOW_NVR_UNBIND_LINK is on. Example: an NVR with the flag off
                            // gives GONE, and a non-NVR gives GONE whatever the flag is.
                            activity.searchDevice?.let {
                                activity.findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility =
                                    if (!DeviceModelGroup.NVR.isBelong(it.deviceModel) || !Config.SHOW_NVR_UNBIND_LINK) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                            }
                        }
                    } else {
                        activity.findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility =
                            View.GONE
                    }
                    activity.findViewById<Button>(R.id.btnNext).visibility = View.GONE
                    activity.findViewById<Button>(R.id.addBtn).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                }
                // Clears the rejected code first. A releaseVersion containing DEFAULT means the
                // account password path (the type is OLD_TYPE). Any other non-null version means
                // the verify code path, and a null version asks for a verify code. searchDevice
                // must already be set.
                105002 -> {
                    activity.verifyCode = null
                    if (activity.searchDevice!!.releaseVersion != null) {
                        if (activity.searchDevice!!.releaseVersion.contains("DEFAULT")) {
                            val msg = Bundle().apply {
                                putString(
                                    NEWS_TXT,
                                    activity.getString(R.string.added_camera_psw_fail_title_txt)
                                )
                                putString(VERSION_TYPE, OLD_TYPE)
                            }
                            // The retry dialog is used only when an input dialog was already open
                            // and the activity is alive. The platform creates a managed dialog
                            // once per id and reuses it, and onPrepareDialog runs on every show.
                            if (!activity.isFinishing && activity.passwordDialogShowing) {
                                activity.showDialog(DIALOG_ID, msg)
                            } else {
                                activity.showPasswordErrorDialog()
                            }
                        } else {
                            val msg = Bundle().apply {
                                putString(
                                    NEWS_TXT,
                                    activity.getString(R.string.added_camera_verycode_fail_title_txt)
                                )
                            }
                            if (!activity.isFinishing && activity.passwordDialogShowing) {
                                activity.showDialog(DIALOG_ID, msg)
                            } else {
                                activity.showVerifyCodeDialog()
                            }
                        }
                    } else {
                        activity.showVerifyCodeDialog()
                    }
                }
                105003 -> activity.showToast(R.string.cross_regional_platform_error)
                105043 -> activity.showToast(R.string.device_no_out_limit)
                // Hands the restricted-account case to ActivityUtilsService, passing null as its
                // second argument.
                106002 -> {
                    ARouter.getInstance()
                        .navigation(ActivityUtilsService::class.java)
                        .onAccountRestricted(activity, null)
                }
                else -> {
                    if (errorCode == 102004) {
                        activity.showToast(R.string.device_error)
                    } else {
                        activity.showToast(R.string.add_camera_fail_server_exception, errorCode)
                    }
                    Logger2.i("SeriesNumSearchActivity", "handleAddCameraFail->unkown error, errCode:$errorCode")
                }
            }
        }

        @JvmStatic
        fun sendHandlerMessage(activity: SerialNumSearchActivity, msgInf: Int) {
            val handler = activity.msgHandler
            if (handler != null) {
                val msg = Message.obtain()
                msg.what = msgInf
                handler.sendMessage(msg)
            } else {
                Logger2.i("SeriesNumSearchActivity", "sendMessage-> mMsgHandler object is null")
            }
        }

        /**
         * First maps the code to a string resource, then branches on that resource. Example:
         * 410029 shows camera_password_is_null alone, while 410031 shows
         * device_login_password_error with 410031 appended and is logged as unknown.
         */
        private fun handleLocalValidateCameraPswFail(
            activity: SerialNumSearchActivity,
            errorCode: Int,
        ) {

            val resId = when (errorCode) {
                410029 -> R.string.camera_password_is_null
                else -> {
                    R.string.device_login_password_error
                }
            }
            when (resId) {
                R.string.device_login_password_error -> {
                    activity.showToast(R.string.device_login_password_error, errorCode)
                    Logger2.i("SeriesNumSearchActivity", "handleLocalValidateCameraPswFail-> unkown error, errCode:$errorCode")
                }
                else -> activity.showToast(resId)
            }
        }


    }

    /**
     * Comes from the QR extras or the saved bound serial, and is set to empty in input mode.
     * onClick compares it with the typed serial to decide whether verifyCode and deviceType
     * survive a new search. openDeviceRepair and the unbind screen receive this value.
     */
    var serialNo: String? = ""
    /**
     * Comes from the QR extras or the saved bound code, then from the dialogs. Opening either
     * dialog clears it. It falls back to defaultPassword for devices without a non-DEFAULT
     * releaseVersion, and navigateAfterSearch stores it in AddConfigManager as "" when it is null.
     */
    var verifyCode: String? = ""
    /**
     * The logged-in user's password from UserManager. The add button uses it as the login code
     * when no code has been entered and the device has no non-DEFAULT releaseVersion.
     */
    var defaultPassword: String? = ""

    /**
     * QR extra only. It is copied into AddConfigManager.macIp before leaving for an add flow.
     */
    var macIp: String? = ""
    /**
     * QR extra. If it contains "HAP" (ignoring case), AP_MODE is forced in navigateAfterSearch and
     * navigateByDeviceType whatever the device's AP capability.
     */
    var netMode: String? = ""
    /**
     * Model string. It starts from the intent's key_device_type and is replaced by the search
     * result's model whenever that is non-empty. When it is empty, navigateAfterSearch sends the
     * user to the manual type list.
     */
    var deviceType: String? = ""
    // Serial number of the current search
    var inputSerial: String? = ""

    /**
     * Built on first access with this activity as its view, so startSearch, the share request and
     * validation failures all share one presenter.
     */
    val presenter: SerialNumSearchPresenter by lazy { SerialNumSearchPresenter(this) }

    /**
     * AppUtils.initActivity runs before super.onCreate. The EventBus registration here must stay
     * paired with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.initActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_camera_by_series_number_page)
        EventBus.getDefault().register(this)
        LocalValidate()
        // Handler() with no arguments binds to the looper of the current thread. onCreate runs on
        // the main thread, so handleMessage runs there too.
        msgHandler = MsgHandler()

        // The bind_btn flow saves these before sending the user to the user info page. They are
        // read here so that a QR intent arriving without a serial can resume with them.
        val saveSerialNo = GlobalPrefs.BOUND_DEVICE_SERIAL.get()
        val savePassword = GlobalPrefs.BOUND_DEVICE_VERIFY_CODE.get()
        val bundle = intent.extras
        if (bundle != null) {
            openMode = bundle.getInt(OPEN_MODE_TYPE)
            when (openMode) {
                OPEN_MODE_INPUT -> {
                    serialNo = ""
                    deviceType = bundle.getString("key_device_type")
                }
                OPEN_MODE_QR_CODE -> {
                    serialNo = bundle.getString("SerialNo")
                    verifyCode = bundle.getString("very_code")
                    macIp = bundle.getString("MAC_IP")

                    qrCode = bundle.getSerializable("BUNDLE_QR_CODE_EXT") as QrCodeExt?
                    netMode = bundle.getString("BUNDLE_NET_MODE")

                    // Example: a QR intent without SerialNo while a saved serial exists gives
                    // serialNo and verifyCode from preferences. A QR intent that carries SerialNo
                    // ignores both saved values.
                    if (TextUtils.isEmpty(serialNo) && saveSerialNo != null) {
                        serialNo = saveSerialNo
                        verifyCode = savePassword
                    }
                    deviceType = bundle.getString("key_device_type")
                }
                else -> {
                }
            }
        }

        val usrInfo = UserManager.getUserInfo()
        if (usrInfo != null) {
            defaultPassword = usrInfo.password
        }

        // setTitle returns the title TextView, which is kept so that later panel switches can
        // retitle the screen.
        resultTitleView = findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.result_txt)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.addButton(titleBar.leftLayout, 0) { view -> onTitleBackClick(this, view) }
        // The search reads this field, not serialNo, so in QR mode the prefilled text is what
        // startSearch validates and queries.
        if (serialNo != null) {
            findViewById<CommonEditText>(R.id.seriesNumberEt).setText(serialNo)
        }

        // Searching animation
        val animator = findViewById<ImageView>(R.id.searchAnim).background as AnimationDrawable
        animator.start()

        // QR mode hides the input panel for good. Input mode focuses the field and forces the
        // keyboard through showSerialInput.
        if (openMode == OPEN_MODE_QR_CODE) {
            findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility = View.GONE
        } else {
            showSerialInput()
        }

        // Serial number input is limited to 9 characters
        findViewById<CommonEditText>(R.id.seriesNumberEt).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(SERIAL_LENGTH)
        )

        // Every button below is dispatched by id in onClick, so adding a new clickable view
        // requires a branch there as well.
        findViewById<ImageButton>(R.id.searchBtn).setOnClickListener(this)
        findViewById<Button>(R.id.addBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.re_add_device_more_iv).setOnClickListener(this)
        findViewById<Button>(R.id.re_add_device_btn).setOnClickListener(this)
        findViewById<BottomLineTextView>(R.id.quit_add_tips).setOnClickListener(this)
        findViewById<Button>(R.id.btnNext).setOnClickListener(this)
        findViewById<Button>(R.id.bind_btn).setOnClickListener(this)
        findViewById<Button>(R.id.myRetry).setOnClickListener(this)
        findViewById<BottomLineTextView>(R.id.has_add_link_tips).setOnClickListener(this)
        findViewById<Button>(R.id.quit_add_btn).setOnClickListener(this)
        findViewById<Button>(R.id.unbind_device_btn).setOnClickListener(this)
        findViewById<Button>(R.id.request_share_device_btn).setOnClickListener(this)


        // QR mode searches right away with the prefilled serial. Input mode waits for the search
        // button.
        if (openMode == OPEN_MODE_QR_CODE) {
            startSearch()
        }
    }

    /**
     * SerialSearchView callback for a failed lookup. It dismisses any waiting dialog and maps the
     * code to the error page, a result-panel layout or a navigation. The error page's myRetry
     * button reruns startSearch.
     */
    override fun onQueryCameraFail(serialNo: String, errorCode: Int) {
        dismissWaitingDialog()
        when (errorCode) {
            99991 -> showErrorPage(R.string.query_camera_fail_network_exception_or_server_exception, 0)
            99997 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java).onSessionInvalid(this)
            99999, 100002 -> showErrorPage(R.string.query_camera_fail_server_exception, 0)
            100001 -> showErrorPage(R.string.query_camera_fail_network_exception_or_server_exception, 0)
            // Nothing changes for this code, so the searching panel shown by startSearch stays on
            // screen.
            101014 -> {
            }
            // Both codes fall through to showNoAddResult, which shows cloud tips for cloud devices
            // and otherwise starts navigateAfterSearch, and that usually finishes the activity.
            102000 -> showNoAddResult()
            102003 -> showNoAddResult()
            102016 -> {
                showResultView()
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<Button>(R.id.addBtn).visibility = View.GONE
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.dark_bg_70p))
                findViewById<TextView>(R.id.tvStatus).setText(R.string.hc_terminal_result_desc_one)
            }
            // Unlike the add-failure branch, this shows bind_btn with the linked label. Its click
            // saves the serial and code and opens the user info page.
            102017 -> {
                showResultView()
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<Button>(R.id.addBtn).visibility = View.GONE
                findViewById<Button>(R.id.bind_btn).setText(R.string.defend_cross_zone_linked)
                findViewById<Button>(R.id.bind_btn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.dark_bg_70p))
                findViewById<TextView>(R.id.tvStatus).setText(R.string.hc_terminal_result_desc_three)
            }
            // Marks the add as pending a bind, so the next add tap skips the releaseVersion
            // checks. If the user is returning from the bind flow, the add button is relabelled
            // and the flag is reset so the label is applied only once.
            102018 -> {
                showResultView()
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<Button>(R.id.addBtn).visibility = View.VISIBLE
                findViewById<Button>(R.id.bind_btn).visibility = View.GONE
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
                bindPending = true
                if (GlobalPrefs.IS_BOUND_TO_LOGIN.get()) {
                    findViewById<Button>(R.id.addBtn).setText(R.string.defend_cross_zone_linked)
                    GlobalPrefs.IS_BOUND_TO_LOGIN.set(false)
                }
            }
            102020, 102030 -> showErrorPage(R.string.seek_camera_fail_device_not_support_shipin7, 0)
            // Shows the error page, then opens the risk check guide with the serial. When that
            // flow posts CheckRiskFinishEvent, onEventMainThread reruns the search.
            102022 -> {
                showErrorPage(R.string.query_camera_fail, errorCode)
                ARouter.getInstance().build("/check/risk/guidePage")
                    .withString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serialNo)
                    .navigation()
            }
            // goToVisitorAddNotSupport acts only in visitor add mode. In any other mode, this code
            // only logs the event, leaving the screen unchanged.
            102031 -> {
                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                    YsLog.log(AppBtnEvent(190030, DeviceAddEventExtraInfo(serialNo, searchDevice?.model).toString()))
                }
                goToVisitorAddNotSupport()
            }
            102033 -> {
                // An AXIOM2 device in visitor mode leaves for the not-supported page and returns
                // at once. Any other device continues to showNoAddResult and the illegal code
                // overlay.
                searchDevice?.let {
                    val model = DeviceModel.getDeviceModel(it)
                    if (DeviceModelGroup.AXIOM2.isBelong(model)) {
                        val roleId = AppPreferences.mOwnerRole.get()
                        if (computeAddMode(roleId) == OPEN_MODE_VISITOR_ADD) {
                            goToVisitorAddNotSupport()
                            return
                        }
                    }
                }
                showNoAddResult()
                // ViewStub.inflate replaces the stub in the view tree, so on a second 102033
                // findViewById returns null and the safe call skips inflating again. The root is
                // then found by its own id.
                findViewById<ViewStub?>(R.id.illegal_code_stub)?.inflate()
                illegalRootLayout = findViewById(R.id.illegal_root_layout)
                illegalRootLayout?.visibility = View.VISIBLE
                illegalRootLayout?.setOnClickListener { v ->
                    onIllegalRootClick(v)
                }
                findViewById<Button>(R.id.btn_device_repair)
                    .setOnClickListener { v ->
                        openDeviceRepair(this, v)
                    }
            }
            // Shows the already-added status with no next or add button.
            105000 -> {
                showResultView()
                findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).setText(R.string.added_camera_txt)
                findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.common_text))
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<Button>(R.id.addBtn).visibility = View.GONE
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
            }
            // For the network configuration tool source, "added by others" is not shown and the
            // flow continues as if the device were new. The status then names confuseContact when
            // the search result has one, and the generic text otherwise.
            105001 -> {
                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.USE_CONFIG_NETWORK_TOOL) {
                    showNoAddResult()
                    return
                }
                showResultView()
                findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.common_text))
                if (TextUtils.isEmpty(searchDevice?.confuseContact)) {
                    findViewById<TextView>(R.id.tvStatus).setText(R.string.scan_device_add_by_others)
                } else {
                    findViewById<TextView>(R.id.tvStatus).text =
                        getString(R.string.scan_device_add_by_this, searchDevice?.confuseContact)
                }
                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                    YsLog.log(AppBtnEvent(190006, DeviceAddEventExtraInfo(serialNo, searchDevice?.model).toString()))
                }
                if (LoginChecker.isLogined()) {
                    val device = searchDevice
                    if (AppPreferences.mOldConvergenceEnabled.get()!! && device != null &&
                        !device.model.startsWith("CS-") &&
                        !DeviceModelGroup.YS_DOORBELL.isBelong(device.deviceModel) &&
                        !DeviceModelGroup.AXIOM2.isBelong(device.deviceModel)
                    ) {
                        val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
                        if (service != null) {
                            // isOwner false shows unbind and request-share and hides quit, plus
                            // the unbind help link for an NVR when the config flag is on. Any
                            // other value only hides the link. The hint layout is made visible
                            // only when the callback runs.
                            val disposable = service.checkDeviceOwner(inputSerial ?: "") { isOwner ->
                                findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.VISIBLE
                                if (isOwner == false) {
                                    findViewById<Button>(R.id.quit_add_btn).visibility = View.GONE
                                    findViewById<Button>(R.id.unbind_device_btn).visibility = View.VISIBLE
                                    findViewById<Button>(R.id.request_share_device_btn).visibility = View.VISIBLE
                                    findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
                                    searchDevice?.let {
                                        findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility =
                                            if (!DeviceModelGroup.NVR.isBelong(it.deviceModel) || !Config.SHOW_NVR_UNBIND_LINK) {
                                                View.GONE
                                            } else {
                                                View.VISIBLE
                                            }
                                    }
                                } else {
                                    findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
                                }
                            }
                            if (disposable != null) {
                                addDisposable(disposable)
                            }
                        }
                    } else if (AppPreferences.mOldConvergenceEnabled.get()!! && searchDevice != null &&
                        DeviceModelGroup.AXIOM2.isBelong(searchDevice!!.deviceModel) &&
                        searchDevice!!.deviceSupport.supportUnbind == 3
                    ) {
                        val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
                        if (service != null) {
                            val disposable = service.checkDeviceOwner(inputSerial ?: "") { isOwner ->
                                findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.VISIBLE
                                if (isOwner == false) {
                                    findViewById<Button>(R.id.quit_add_btn).visibility = View.GONE
                                    findViewById<Button>(R.id.unbind_device_btn).visibility = View.VISIBLE
                                    findViewById<Button>(R.id.request_share_device_btn).visibility = View.VISIBLE
                                    findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
                                } else {
                                    findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
                                }
                            }
                            if (disposable != null) {
                                addDisposable(disposable)
                            }
                        }
                    } else {
                        // Without old convergence (or for CS-, doorbell, or AXIOM2 devices whose
                        // supportUnbind is not 3), the hint shows at once with no owner check, so
                        // the unbind and share buttons keep their layout defaults.
                        findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.VISIBLE
                        findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
                        searchDevice?.let {
                            findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility =
                                if (!DeviceModelGroup.NVR.isBelong(it.deviceModel) || !Config.SHOW_NVR_UNBIND_LINK) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                        }
                    }
                } else {
                    findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.GONE
                }
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<Button>(R.id.addBtn).visibility = View.GONE
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
            }
            105003 -> {
                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                    YsLog.log(AppBtnEvent(190008, DeviceAddEventExtraInfo(serialNo, searchDevice?.model).toString()))
                }
                showErrorPage(R.string.cross_regional_platform_error, 0)
            }
            // Similar to 105001, but the hint layout appears without an owner check: unbind
            // hidden, request-share, quit tips and the re-add row shown. This applies only when
            // logged in with old convergence, for a model that is not YS_C6N, doorbell or CS-.
            105007 -> {
                showResultView()
                findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.common_text))
                if (TextUtils.isEmpty(searchDevice?.confuseContact)) {
                    findViewById<TextView>(R.id.tvStatus).setText(R.string.scan_device_add_by_others)
                } else {
                    findViewById<TextView>(R.id.tvStatus).text =
                        getString(R.string.scan_device_add_by_this, searchDevice?.confuseContact)
                }
                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                    YsLog.log(AppBtnEvent(190006, DeviceAddEventExtraInfo(serialNo, searchDevice?.model).toString()))
                }
                if (LoginChecker.isLogined() && AppPreferences.mOldConvergenceEnabled.get()!! &&
                    searchDevice != null &&
                    searchDevice!!.deviceModel != DeviceModel.YS_C6N &&
                    !DeviceModelGroup.YS_DOORBELL.isBelong(searchDevice!!.deviceModel) &&
                    !searchDevice!!.model.startsWith("CS-")
                ) {
                    findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.VISIBLE
                    findViewById<Button>(R.id.unbind_device_btn).visibility = View.GONE
                    findViewById<Button>(R.id.request_share_device_btn).visibility = View.VISIBLE
                    findViewById<BottomLineTextView>(R.id.quit_add_tips).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.re_add_device_Ll).visibility = View.VISIBLE
                    findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility = View.GONE
                    searchDevice?.let {
                        findViewById<BottomLineTextView>(R.id.has_add_link_tips).visibility =
                            if (!DeviceModelGroup.NVR.isBelong(it.deviceModel) || !Config.SHOW_NVR_UNBIND_LINK) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                } else {
                    findViewById<LinearLayout>(R.id.device_has_added_hint_layout).visibility = View.GONE
                }
                findViewById<Button>(R.id.quit_add_btn).visibility = View.GONE
                findViewById<Button>(R.id.addBtn).visibility = View.GONE
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
            }
            106002 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java).onAccountRestricted(this, null)
            else -> {
                // Unlisted codes reach the error page with the code appended. Example: 102099
                // makes failedMsg read the query_camera_fail text followed by ",102099".
                showErrorPage(R.string.query_camera_fail, errorCode)
                Logger2.i("SeriesNumSearchActivity", "handleQueryCameraFail-> unkown error, errCode:$errorCode")
            }
        }
    }

    /**
     * Callers call finish themselves after this returns. W2S leaves early for the model choice
     * screen. A false return from AddDeviceNavigator is only logged, so the activity then stays
     * with no new screen.
     */
    fun navigateByDeviceType(deviceType: AddDeviceType) {
        if (deviceType == AddDeviceType.W2S) {
            intent2activity(DeviceModelChooseActivity::class.java)
            return
        }

        // Example: a netMode of "HAP" forces AP_MODE. A null netMode with supportApMode 0, or with
        // no search result, leaves netConfigType as it was. Only WIRELESS_IPC runs this check.
        if (deviceType == AddDeviceType.WIRELESS_IPC) {
            if (TextUtils.isEmpty(netMode) || !netMode!!.contains("HAP", ignoreCase = true)) {
                val cap = searchDevice?.deviceSupport?.supportApMode ?: 0
                if (cap >= 1) {
                    AddConfigManager.getInstance().netConfigType = NetConfigType.AP_MODE
                }
            } else {
                AddConfigManager.getInstance().netConfigType = NetConfigType.AP_MODE
            }
        }

        val rst = AddDeviceNavigator.navigate(deviceType, this, null)
        if (!rst) Logger2.i("SeriesNumSearchActivity", "cant find what activity to navigate !!!")
    }

    /**
     * Role 1 gives OWNER (8) and role 3 gives VISITOR (4), each only while isAddSwitchOn() is
     * true. Everything else, including a null role or role 3 with the switch off, gives DEFAULT
     * (1).
     */
    private fun computeAddMode(roleId: Int?): Int {
        return when {
            roleId == 1 && AppContext.getInstance().isAddSwitchOn() -> OPEN_MODE_OWNER_ADD
            roleId == 3 && AppContext.getInstance().isAddSwitchOn() -> OPEN_MODE_VISITOR_ADD
            else -> OPEN_MODE_DEFAULT_ADD
        }
    }

    /**
     * Reached from startSearch when LocalValidate throws. Only 410030 and 410026 have their own
     * messages. Any other code is appended to serial_number_error and logged.
     */
    override fun onSerialNoValidateFail(errorCode: Int) {
        when (errorCode) {
            410030 -> showToast(R.string.serial_number_put_the_right_no)
            410026 -> showToast(R.string.serial_number_is_null)
            else -> {
                showToast(R.string.serial_number_error, errorCode)
                Logger2.i("SeriesNumSearchActivity", "handleLocalValidateSerialNoFail-> unkown error, errCode:$errorCode")
            }
        }
    }

    /**
     * Shows the camera list panel and hides the error, querying and input panels. It also fills an
     * empty deviceType from the search model, so navigateAfterSearch does not fall back to the
     * type list once a model is known. Without a displayName, the name reads the serial label plus
     * the typed serial.
     */
    @SuppressLint("SetTextI18n")
    fun showResultView() {
        resultTitleView?.setText(R.string.result_txt)
        findViewById<LinearLayout>(R.id.errorPage)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.cameraListLy)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.queryingCameraRyt)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility = View.GONE
        if (TextUtils.isEmpty(deviceType) && searchDevice != null && !TextUtils.isEmpty(searchDevice?.model)) {
            deviceType = searchDevice!!.model
        }
        if (searchDevice == null || TextUtils.isEmpty(searchDevice?.displayName)) {
            findViewById<TextView>(R.id.deviceName)?.text =
                resources.getString(R.string.scan_device_serial_no) + " " +
                    findViewById<CommonEditText>(R.id.seriesNumberEt).text.toString().trim()
        } else {
            findViewById<TextView>(R.id.deviceName)?.text = searchDevice?.displayName
        }
    }

    /**
     * Fills an empty subSerial with the typed serial, so verifyDeviceLogin, openDevicePage and the
     * share request always have a sub serial after a search.
     */
    override fun onSearchResult(deviceInfo: SearchDeviceInfo) {
        searchDevice = deviceInfo
        if (!deviceInfo.model.isNullOrEmpty()) {
            deviceType = deviceInfo.model
        }
        if (TextUtils.isEmpty(searchDevice?.subSerial)) {
            searchDevice?.subSerial = inputSerial
        }
    }

    /**
     * Used after repair. Unlike onSearchResult it does not fill subSerial, so the repaired info
     * keeps its own.
     */
    override fun onDeviceInfoChanged(deviceInfo: SearchDeviceInfo) {
        searchDevice = deviceInfo

        if (!deviceInfo.model.isNullOrEmpty()) {
            deviceType = deviceInfo.model
        }
    }

    /**
     * Logs 190032 only for the device add source. It does not finish, so callers that leave for
     * good call finish themselves.
     */
    fun goToDeviceTypeList() {
        if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
            val event = DeviceAddEventExtraInfo(inputSerial, searchDevice?.model)
            YsLog.log(AppBtnEvent(190032, event.toString()))
        }
        startActivity(Intent(this, SelectDeviceTypeActivity::class.java))
    }

    /**
     * SHOW_FORCED keeps the keyboard up even though focus was requested from code, and the other
     * panels are hidden so only the input is visible.
     */
    fun showSerialInput() {
        findViewById<CommonEditText>(R.id.seriesNumberEt).requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            findViewById<CommonEditText>(R.id.seriesNumberEt),
            InputMethodManager.SHOW_FORCED
        )
        resultTitleView?.setText(R.string.serial_input_text)
        findViewById<LinearLayout>(R.id.errorPage)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.cameraListLy)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.queryingCameraRyt)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility = View.VISIBLE
    }

    /**
     * Does nothing outside visitor add mode. It copies the current serial, code, type,
     * sub-category and MAC into AddConfigManager before leaving, so the next screen reads the same
     * state navigateAfterSearch would set.
     */
    fun goToVisitorAddNotSupport() {
        val roleId = AppPreferences.mOwnerRole.get()
        val addMode = computeAddMode(roleId)
        if (addMode == OPEN_MODE_VISITOR_ADD) {
            AddConfigManager.getInstance().deviceVerifyCode =
                verifyCode ?: ""
            AddConfigManager.getInstance().deviceSerial = findViewById<CommonEditText>(R.id.seriesNumberEt).text.toString()
            AddConfigManager.getInstance().deviceTypeName = deviceType
            AddConfigManager.getInstance().deviceSubCategory = searchDevice?.deviceSubCategory
            AddConfigManager.getInstance().macIp = macIp
            // Reuses this activity's own intent, so its original extras such as the open mode and
            // QR values are forwarded, with the class and the two extras below added.
            val intent = intent
            intent.setClass(this, VisitorAddNotSupportActivity::class.java)
            intent.putExtra("key_device_searial", serialNo)
            searchDevice?.let {
                intent.putExtra("key_device_info", ParcelUtils.wrap(it))
            }
            startActivity(intent)
            overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
            finish()
        }
    }

    /**
     * Applies only to CLOUD_HOST and CLOUD_NET_SWITCH. Other models leave the status unchanged.
     * The tips text is formatted with two app name strings, and every add action is hidden because
     * these devices are not added here.
     */
    fun showCloudDeviceTips() {
        if (searchDevice?.deviceModel == DeviceModel.CLOUD_HOST || searchDevice?.deviceModel == DeviceModel.CLOUD_NET_SWITCH) {
            findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvStatus).text = resources.getString(R.string.add_cloud_storage_device_tips,
                resources.getString(R.string.installer_app_name),
                resources.getString(R.string.hc_app_name))
            findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.common_text))
            findViewById<Button>(R.id.btnNext).visibility = View.GONE
            findViewById<Button>(R.id.addBtn).visibility = View.GONE
            findViewById<TextView>(R.id.connectTip).visibility = View.GONE
            if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                val event = DeviceAddEventExtraInfo(inputSerial, searchDevice?.model)
                YsLog.log(AppBtnEvent(190009, event.toString()))
            }
        }
    }

    /**
     * A messageId of 0 keeps whatever failedMsg already shows. A positive second argument is
     * appended after a comma, e.g. (query_camera_fail, 102099) gives the text followed by
     * ",102099".
     */
    fun showErrorPage(messageId: Int, passwordErrorCount: Int) {
        findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.errorPage)?.visibility = View.VISIBLE
        if (messageId > 0) {
            findViewById<TextView>(R.id.failedMsg).setText(messageId)
        }
        if (passwordErrorCount > 0) {
            findViewById<TextView>(R.id.failedMsg).append(",$passwordErrorCount")
        }
        findViewById<LinearLayout>(R.id.cameraListLy)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.queryingCameraRyt)?.visibility = View.GONE
    }

    /**
     * Cloud devices stay on this screen with the tips. Every other device logs 190010 and goes
     * through navigateAfterSearch, which either leaves the activity or shows the hybrid alert.
     */
    fun showNoAddResult() {
        if (searchDevice?.deviceModel == DeviceModel.CLOUD_HOST || searchDevice?.deviceModel == DeviceModel.CLOUD_NET_SWITCH) {
            showResultView()
            showCloudDeviceTips()
            return
        } else {
            if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                val event = DeviceAddEventExtraInfo(
                    inputSerial,
                    searchDevice?.model
                )
                YsLog.log(AppBtnEvent(190010, event.toString()))
            }
            navigateAfterSearch()
            return
        }
    }

    /**
     * Input is limited to 16 characters, and the old code is cleared so that only text confirmed
     * here reaches login. The flag is set before the isFinishing check, so it is true even if the
     * dialog is not shown.
     */
    fun showPasswordErrorDialog() {
        passwordDialogShowing = true
        val root =
            LayoutInflater.from(this).inflate(R.layout.password_error_layout, null)
        val newPassword = root.findViewById<View>(R.id.new_password) as EditText
        newPassword.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        val tv1 = root.findViewById<View>(R.id.message1) as TextView
        tv1.text = getString(R.string.realplay_password_error_message1)
        verifyCode = null

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.realplay_password_error_title)
        builder.setView(root)
        builder.setNegativeButton(R.string.hc_public_cancel) { dialog, which ->
            onPasswordDialogCancel(this, dialog, which)
        }
        builder.setOnCancelListener { dialog ->
            onPasswordDialogDismiss(this, dialog)
        }
        builder.setPositiveButton(R.string.hc_public_ok) { dialog, which ->
            onPasswordDialogConfirm(newPassword, this, dialog, which)
        }
        if (!isFinishing) {
            val dialog = builder.create()
            // SOFT_INPUT_ADJUST_RESIZE lets the dialog resize above the keyboard so the field and
            // buttons stay visible.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog.show()
        }
    }

    /**
     * Without a network it only shows a toast. Otherwise the waiting dialog opens before the task
     * starts, and the add-failure and close paths dismiss it later. searchDevice must be set, and
     * its subSerial is preferred over the typed serial.
     */
    fun verifyDeviceLogin() {
        if (!NetworkManager.getInstance().isNetworkAvailable) {
            showToast(R.string.add_camera_fail_network_exception)
            return
        }

        showWaitingDialog()
        val useSerial = if (searchDevice!!.subSerial != null) {
            searchDevice!!.subSerial
        } else {
            inputSerial
        }

        if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
            val event = DeviceAddEventExtraInfo(inputSerial, searchDevice?.model)
            YsLog.log(AppBtnEvent(190089, event.toString()))
        }
        val manager = DeviceLoginManager(useSerial, verifyCode)
        val callback = DeviceLoginCallback(this)
        // Runs the login on the manager's executor. DeviceLoginCallback gets a reference to this
        // activity for the result.
        manager.mExecutor.execute(DeviceLoginManager.LoginTask(manager, callback))
    }

    fun hideSoftInput() {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN also keeps the keyboard from reappearing when the window
        // regains focus. hideSoftInputFromWindow closes it now.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            findViewById<CommonEditText>(R.id.seriesNumberEt).windowToken, 0
        )
    }

    /**
     * The alert cannot be cancelled by back or an outside touch, so the user must either confirm
     * or end the activity through the cancel button.
     */
    fun showHybridAlert(isHybrid: Boolean) {
        val builder = AlertDialog.Builder(this).apply {
            setMessage(R.string.ax2_add_hybrid_alert)
            setNegativeButton(R.string.hc_public_cancel) { dialog, which ->
                onFinishDialogCancel(this@SerialNumSearchActivity, dialog, which)
            }
            setPositiveButton(R.string.hc_public_confirm) { dialog, which ->
                onHybridConfirm(isHybrid, this@SerialNumSearchActivity, dialog, which)
            }
            setCancelable(false)
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Masks the input with PasswordTransformationMethod. Unlike the password dialog it sets no
     * length limit. The code is cleared first so that only confirmed text is used.
     */
    fun showVerifyCodeDialog() {
        passwordDialogShowing = true
        verifyCode = null
        val root =
            LayoutInflater.from(this).inflate(R.layout.verifycode_layout, null)
        val newPassword = root.findViewById<View>(R.id.new_password) as EditText

        newPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        newPassword.isFocusable = true

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.camera_detail_verifycode_error_title)
        builder.setView(root)
        builder.setNegativeButton(R.string.hc_public_cancel) { dialog, which ->
            onVerifyCancel(this, dialog, which)
        }
        builder.setOnCancelListener { dialog ->
            onVerifyDismiss(this, dialog)
        }
        builder.setPositiveButton(R.string.hc_public_ok) { dialog, which ->
            onVerifyCodeConfirm(this, newPassword, dialog, which)
        }
        if (!isFinishing) {
            val dialog = builder.create()
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog.show()
        }
    }

    /**
     * Copies the typed serial, code, type, sub-category and MAC into AddConfigManager, then routes
     * by priority. QR and capability flags (GL, TAP, thermal AP) win, then an empty type goes to
     * the list, then the model from serial and type, then the sub-category model, and finally the
     * server type query.
     */
    fun navigateAfterSearch() {
        if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
            val event = DeviceAddEventExtraInfo(
                inputSerial,
                searchDevice?.model
            )
            YsLog.log(AppBtnEvent(190031, event.toString()))
        }
        val serial = findViewById<CommonEditText>(R.id.seriesNumberEt).text.toString()
        AddConfigManager.getInstance().deviceVerifyCode = verifyCode?:""
        AddConfigManager.getInstance().deviceSerial = serial
        AddConfigManager.getInstance().deviceTypeName = deviceType
        val subCategory = searchDevice?.deviceSubCategory
        AddConfigManager.getInstance().deviceSubCategory = subCategory
        AddConfigManager.getInstance().macIp = macIp
        // Sets AP_MODE here for HAP regardless of which branch follows. Without HAP, netConfigType
        // is left for navigateByDeviceType or queryDeviceTypeAndRoute to choose.
        if (!TextUtils.isEmpty(netMode) && netMode!!.contains("HAP", ignoreCase = true)) {
            AddConfigManager.getInstance().netConfigType = NetConfigType.AP_MODE
        }

        // Example: a scanned gl of "GL" gives SOLAR_IPC even if deviceType names a doorbell.
        // supportGL 1 from the search does the same.
        if ("GL" == qrCode?.gl || searchDevice?.deviceSupport?.supportGL == 1) {
            AddConfigManager.getInstance().deviceTypeId = AddDeviceType.SOLAR_IPC
            AddDeviceNavigator.navigate(AddDeviceType.SOLAR_IPC, this, null)
            finish()
        } else if ("TAP" == qrCode?.tap) {
            AddConfigManager.getInstance().deviceTypeId = AddDeviceType.SMB_IPC
            startActivity(Intent(this, ResetDeviceHintActivity::class.java))
            finish()
        } else if ((searchDevice?.deviceSupport?.SupportThermalAp ?: 0) >= 1) {
            AddConfigManager.getInstance().deviceTypeId = AddDeviceType.THERMAL_DETECTOR
            AddDeviceNavigator.navigate(AddDeviceType.THERMAL_DETECTOR, this, null)
            finish()
        } else if (TextUtils.isEmpty(deviceType)) {
            if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                val event = DeviceAddEventExtraInfo(
                    inputSerial,
                    searchDevice?.model
                )
                YsLog.log(AppBtnEvent(190085, event.toString()))
            }
            goToDeviceTypeList()
            finish()
        } else {
            // The model comes from both the typed serial and the type string, and an empty
            // deviceType cannot reach this point.
            val modelTmp = DeviceModel.getDeviceModel(serial, deviceType ?: "")
            if (modelTmp == DeviceModel.W2S) {
                navigateByDeviceType(AddDeviceType.W2S)
                finish()
            } else if (modelTmp == DeviceModel.WIRELESS_DOORBELL) {
                // The check is case-sensitive: a type containing "DS-HD1" goes to YS_DS_HD, and
                // every other wireless doorbell goes to YS_DOORBELL.
                if (deviceType!!.contains("DS-HD1", false)) {
                    navigateByDeviceType(AddDeviceType.YS_DS_HD)
                    finish()
                } else {
                    navigateByDeviceType(AddDeviceType.YS_DOORBELL)
                    finish()
                }
            } else if (modelTmp == DeviceModel.YS_C6N) {
                navigateByDeviceType(AddDeviceType.CUSTOM_C6N_IPC)
                finish()
            } else if (modelTmp == DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR) {
                // This model needs the server type id, so it skips the sub-category mapping.
                // queryDeviceTypeAndRoute finishes the activity on completion.
                queryDeviceTypeAndRoute()
            } else {
                // Both values must be present. onSearchResult fills subSerial from the typed
                // serial, so after a search the sub-category usually decides this branch.
                if (searchDevice?.subSerial != null && searchDevice?.deviceSubCategory != null ) {
                    val subSerial = searchDevice?.subSerial!!
                    val subCategory = searchDevice?.deviceSubCategory!!
                    val subModel = DeviceModel.getDeviceModelBySubCategory(subSerial, subCategory)
                    when (subModel) {
                        DeviceModel.YS_LC1 -> {
                            navigateByDeviceType(AddDeviceType.EZVIZ_YS_LC1)
                            finish()
                        }
                        DeviceModel.AXIOM2 -> {
                            navigateByDeviceType(AddDeviceType.ALARM_AX2)
                            finish()
                        }
                        DeviceModel.AX_HYBRID_PRO -> {
                            // Does not finish. The activity stays open behind the alert until the
                            // user confirms (hybrid flow) or cancels (finish).
                            showHybridAlert(false)
                        }
                        DeviceModel.EXTERNAL_UNIT,
                        DeviceModel.INDOOR_STATION,
                        -> {
                            // Requires supportApRmVericodeMode 1 and one of four type prefixes.
                            // Example: "DS-KV8113-WME1" with mode 1 goes to EXTERNAL_KV8113. With
                            // any other combination no branch runs, and the activity stays on the
                            // result screen.
                            if (searchDevice?.deviceSupport?.supportApRmVericodeMode == 1
                                && deviceType?.startsWith("DS-KV6113-WPE1") == true
                            ) {
                                navigateByDeviceType(AddDeviceType.EXTERNAL_KV6113)
                                finish()
                            } else if (searchDevice?.deviceSupport?.supportApRmVericodeMode == 1
                                && deviceType?.startsWith("DS-KV8113-WME1") == true
                            ) {
                                navigateByDeviceType(AddDeviceType.EXTERNAL_KV8113)
                                finish()
                            } else if (searchDevice?.deviceSupport?.supportApRmVericodeMode == 1
                                && deviceType?.startsWith("DS-KV8213-WME1") == true
                            ) {
                                navigateByDeviceType(AddDeviceType.EXTERNAL_KV8213)
                                finish()
                            } else if (searchDevice?.deviceSupport?.supportApRmVericodeMode == 1
                                && deviceType?.startsWith("DS-KV8413-WME1") == true
                            ) {
                                navigateByDeviceType(AddDeviceType.EXTERNAL_KV8413)
                                finish()
                            }
                        }
                        DeviceModel.YS_C1C -> {
                            navigateByDeviceType(AddDeviceType.C1C_IPC)
                            finish()
                        }
                        DeviceModel.YS_C3N -> {
                            navigateByDeviceType(AddDeviceType.C3N_IPC)
                            finish()
                        }
                        DeviceModel.YS_C3WN -> {
                            navigateByDeviceType(AddDeviceType.C3WN_IPC)
                            finish()
                        }
                        DeviceModel.YS_C6N -> {
                            navigateByDeviceType(AddDeviceType.EZVIZ_C6N_IPC)
                            finish()
                        }
                        DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR -> {
                            // Only the two prefixes with supportApRmVericodeMode 1 route. Any
                            // other entrance door found here leaves the activity as it is.
                            if (searchDevice?.deviceSupport?.supportApRmVericodeMode == 1
                                && deviceType?.startsWith("DS-K1T321") == true
                            ) {
                                navigateByDeviceType(AddDeviceType.AP_321_ENTRANCE)
                                finish()
                            } else if (searchDevice?.deviceSupport?.supportApRmVericodeMode == 1
                                && deviceType?.startsWith("DS-K1T502DB") == true
                            ) {
                                navigateByDeviceType(AddDeviceType.AP_502_ENTRANCE)
                                finish()
                            }
                        }
                        else -> {
                            // Models without a local mapping ask the server for the type id and
                            // route by it.
                            queryDeviceTypeAndRoute()
                        }
                    }
                } else {
                    queryDeviceTypeAndRoute()
                }
            }
        }
    }

    /**
     * The serial is taken in this order: deviceInfoExt's serial, then the search's subSerial, then
     * serialNo, then empty. The activity finishes after handing off to the settings page.
     */
    fun openDevicePage() {
        val deviceSerial = if (deviceInfoExt?.deviceSerial != null) {
            deviceInfoExt?.deviceSerial
        } else {
            if (searchDevice?.subSerial != null) {
                searchDevice?.subSerial
            } else {
                serialNo?: ""
            }
        }
        DeviceSettingNavigator.jump2DeviceSetting(this, deviceSerial!!, false)
        finish()
    }

    /**
     * Shows the error page with the raw message and dismisses any waiting dialog, so a failure
     * during login or search leaves no spinner.
     */
    override fun onErrorReceived(message: String) {
        dismissWaitingDialog()
        findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.errorPage)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.cameraListLy)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.queryingCameraRyt)?.visibility = View.GONE
        findViewById<TextView>(R.id.failedMsg).text = message
    }

    /**
     * Decides what the result panel offers for a found device. An AXIOM2 device in visitor mode
     * leaves for the not-supported page. More than zero free channels shows cloud tips or the add
     * button, while -1 or 0 shows the already-added status. Any other count changes only the name
     * and icon. searchDevice must be set.
     */
    override fun showDeviceState() {
        val deviceModel = DeviceModel.getDeviceModel(searchDevice!!)
        if (DeviceModelGroup.AXIOM2.isBelong(deviceModel)) {
            val roleId = AppPreferences.mOwnerRole.get()
            val addMode = computeAddMode(roleId)
            if (addMode == OPEN_MODE_VISITOR_ADD) {
                goToVisitorAddNotSupport()
                return
            }
        }

        if (searchDevice!!.availableChannelCount > 0) {
            if (deviceModel == DeviceModel.CLOUD_HOST || deviceModel == DeviceModel.CLOUD_NET_SWITCH) {
                showCloudDeviceTips()
            } else {
                findViewById<Button>(R.id.btnNext).visibility = View.GONE
                findViewById<Button>(R.id.addBtn)?.visibility = View.VISIBLE
                // A user returning from bind sees the linked label. The flag is reset at the end
                // of this method, so the label applies once.
                if (GlobalPrefs.IS_BOUND_TO_LOGIN.get()) {
                    findViewById<Button>(R.id.addBtn)
                        .setText(R.string.defend_cross_zone_linked)
                }
                findViewById<TextView>(R.id.connectTip).visibility = View.GONE
                findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                    val event = DeviceAddEventExtraInfo(
                        inputSerial,
                        searchDevice?.model
                    )
                    YsLog.log(AppBtnEvent(190004, event.toString()))
                }
            }
        } else if (searchDevice!!.availableChannelCount == -1 ||
            searchDevice!!.availableChannelCount == 0
        ) {
            findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvStatus).setText(R.string.added_camera_txt)
            findViewById<TextView>(R.id.tvStatus).setTextColor(
                resources.getColor(
                    R.color.common_text
                )
            )

            findViewById<Button>(R.id.btnNext).visibility = View.GONE
            findViewById<Button>(R.id.addBtn).visibility = View.GONE
            findViewById<TextView>(R.id.connectTip).visibility = View.GONE
        }

        // Runs after the branches above. showResultView sets a fallback name from the typed
        // serial, and the lines below then overwrite it with displayName and set the icon for the
        // model.
        showResultView()
        val deviceName = findViewById<TextView>(R.id.deviceName)
        deviceName?.text = searchDevice?.displayName
        val deviceIcon = findViewById<ImageView>(R.id.deviceIcon)
        deviceIcon?.setImageResource(deviceModel.drawable2ResId)

        GlobalPrefs.IS_BOUND_TO_LOGIN.set(false)
    }

    /**
     * Acts only on RESULT_OK with data. A repair result carries a wrapped SearchDeviceInfo under
     * "data", which replaces the search result and redraws the state after the overlay is hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_DEVICE_REPAIR -> {
                    illegalRootLayout?.visibility = View.GONE
                    val searchDeviceInfo: SearchDeviceInfo? = ParcelUtils.unwrap(data.getParcelableExtra("data"))
                    if (searchDeviceInfo != null) {
                        onDeviceInfoChanged(searchDeviceInfo)
                        showDeviceState()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * In input mode, back from any other panel returns to the input instead of leaving. QR mode
     * always finishes. Leaving resets the bound-to-login flag so that a later search does not use
     * the linked label.
     */
    override fun onBackPressed() {
        if (openMode == OPEN_MODE_INPUT &&
            findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility != View.VISIBLE
        ) {
            showSerialInput()
            return
        }
        GlobalPrefs.IS_BOUND_TO_LOGIN.set(false)
        hideSoftInput()
        finish()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.searchBtn) {
            // Trimming with it <= ' ' strips leading and trailing spaces and control characters,
            // matching Java's String.trim.
            val currentSerial =
                findViewById<CommonEditText>(R.id.seriesNumberEt).text.toString().trim { it <= ' ' }

            // A different serial number invalidates the previous credentials
            if (serialNo == null || serialNo != currentSerial) {
                verifyCode = null
                deviceType = ""
            }
            // Every search starts without a previous result or pending bind, so the add button
            // cannot act on data from an earlier serial.
            searchDevice = null
            bindPending = false

            startSearch()

        } else if (id == R.id.addBtn || id == R.id.re_add_device_btn) {
            // After a 102018 search and while logged in, the hybrid check runs first. Then a
            // stored code goes straight to login, and without one the verify code dialog opens.
            if (bindPending && LoginChecker.isLogined()) {
                if (showDeviceStateCheck()) {
                    return
                }
                if (!TextUtils.isEmpty(verifyCode)) {
                    verifyDeviceLogin()
                } else {
                    showVerifyCodeDialog()
                }
            } else {
                Logger2.d("SeriesNumSearchActivity", "addQueryCamera:添加按钮点击事件 ")
                // Without a search result the tap does nothing. A releaseVersion without DEFAULT
                // takes the verify code path. A null releaseVersion or one containing DEFAULT uses
                // the account password: verifyCode takes defaultPassword only when no code is set,
                // and with no account password the password dialog opens.
                if (searchDevice != null) {
                    if (searchDevice!!.releaseVersion != null &&
                        !searchDevice!!.releaseVersion.contains("DEFAULT")
                    ) {
                        if (showDeviceStateCheck()) {
                            return
                        }
                        if (!TextUtils.isEmpty(verifyCode)) {
                            verifyDeviceLogin()
                        } else {
                            showVerifyCodeDialog()
                        }
                        return
                    }
                    if (defaultPassword != null) {
                        if (verifyCode == null) {
                            verifyCode = defaultPassword
                        }
                        if (!showDeviceStateCheck()) {
                            verifyDeviceLogin()
                        }
                    } else {
                        if (!showDeviceStateCheck()) {
                            showPasswordErrorDialog()
                        }
                    }
                }
            }
        } else if (id == R.id.re_add_device_more_iv) {
            val postcard = ARouter.getInstance().build("/main/common/web")
            // The service URL string holds a {H5Server} placeholder that is replaced with the
            // current H5 host before the web page opens.
            val webUrl = AppContext.getInstance().context.getString(R.string.service_url)
            val mainHost = AppContext.getInstance().h5ServerIpStr
            val url = webUrl.replace("{H5Server}", mainHost)
            postcard
                .withString("url", url)
                .withBoolean("cangoBack", true)
                .withString("postData", "")
                .navigation()
        } else if (id == R.id.btnNext) {
            navigateAfterSearch()
        } else if (id == R.id.bind_btn) {
            // Saves the serial and code and sets both bind flags before opening the user info
            // page. onCreate restores the serial and code in QR mode, and the 102018 branch reads
            // IS_BOUND_TO_LOGIN to relabel the add button.
            GlobalPrefs.IS_BOUND_TO_LOGIN.set(true)
            GlobalPrefs.BOUND_DEVICE_SERIAL.set(inputSerial)
            GlobalPrefs.BOUND_DEVICE_VERIFY_CODE.set(verifyCode)
            GlobalPrefs.IS_BIND_DEVICE_PENDING.set(true)
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).openUserInfoPage(this, false)

        } else if (id == R.id.myRetry) {
            startSearch()
        } else if (id == R.id.has_add_link_tips) {
            // The help page path is appended directly to the H5 host string.
            val path = "/views/terms/devicehelp/unbind.html"
            val url = AppContext.getInstance().h5ServerIpStr + path
            ARouter
                .getInstance()
                .build("/main/common/web")
                .withString("url", url)
                .withBoolean("cangoBack", true)
                .withString("postData", "")
                .navigation()
        } else if (id == R.id.quit_add_btn || id == R.id.quit_add_tips) {
            // Clears the bound flag, then gets the service through a path and a nullable cast, so
            // a missing service skips opening the account page.
            GlobalPrefs.IS_BOUND_TO_LOGIN.set(false)
            (ARouter.getInstance().build("/common/activity/service").navigation() as ActivityUtilsService?)?.openAccountPage(
                this,
                true
            )
        } else if (id == R.id.unbind_device_btn) {
            if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                val event = DeviceAddEventExtraInfo(
                    inputSerial,
                    searchDevice?.model
                )
                YsLog.log(AppBtnEvent(190007, event.toString()))
            }
            val intent = Intent(this, DeviceUnbindActivity::class.java)
            // Tells the unbind screen whether Wi-Fi unbind is supported (supportUnbind > 0) and
            // whether the device is AXIOM2. searchDevice must be set.
            val supportUnbind = searchDevice != null && searchDevice!!.deviceSupport.supportUnbind > 0
            intent.putExtra("key_support_wifi_unbind", supportUnbind)
            intent.putExtra("key_device_is_axiom2", DeviceModelGroup.AXIOM2.isBelong(searchDevice!!.deviceModel))
            intent.putExtra("key_device_serial_no", serialNo)
            intent.putExtra("key_device_full_serial_no", searchDevice!!.fullSerial)
            startActivity(intent)
        } else if (id == R.id.request_share_device_btn) {
            // Builds the share request from the search result. Devices in the AXIOM group, or with
            // supportHostShare 1, get a fixed permission value. All others get a sum built from
            // their capabilities.
            val sdr = ShareDeviceResp()
            sdr.remark = ""
            sdr.subSerial = searchDevice!!.subSerial
            val deviceModel = DeviceModel.getDeviceModel(searchDevice!!)
            val canHostShare = (DeviceModelGroup.AXIOM.isBelong(deviceModel)
                || searchDevice!!.deviceSupport.supportHostShare == 1)

            if (canHostShare) {
                val permission = 262150
                sdr.permission = permission
            } else {
                // Base 7 when the device supports defence and is not W2S, otherwise 3. Example:
                // defence 1 with supportTalk 3 and supportPtz 1 gives 7 + 8 + 256 = 271. Adding
                // call and unlock support brings it to 271 + 65536 + 131072 = 196879.
                var permission = if (searchDevice!!.deviceSupport.supportDefence != 0 && DeviceModel.W2S != searchDevice!!.deviceModel) {
                    7
                } else {
                    3
                }

                val talkAbility = searchDevice!!.deviceSupport.supportTalk
                if (talkAbility == 1 || talkAbility == 3) {
                    permission += 8
                }

                if (searchDevice!!.deviceSupport.supportPtz == 1
                    || searchDevice!!.deviceSupport.supportPtzLeftRight == 1
                    || searchDevice!!.deviceSupport.supportPtzTopBottom == 1
                ) {
                    permission += 256
                }
                if (searchDevice!!.deviceSupport.supportCall == 1
                    || searchDevice!!.deviceSupport.supportDoorbellTalk == 1
                ) {
                    permission += 65536
                }
                if (searchDevice!!.deviceSupport.supportUnLock == 1) {
                    permission += 131072
                }
                sdr.permission = permission
            }
            val sharePresenter = presenter
            // Logged for every add source, unlike the 1900xx events. The presenter's view (this
            // activity) shows the waiting dialog, and ShareDeviceObserver handles the reply.
            YsLog.log(AppBtnEvent(130006))
            sharePresenter.view.showWaitingDialog()
            val observable = ShareDeviceRequest(sdr).rxRemote()
            sharePresenter.addDisposable(observable, ShareDeviceObserver(sharePresenter))
            Logger2.d("SeriesNumSearchActivity", "params:$sdr")
        }
    }

    // The AX hybrid pro needs a confirmation before it can be added
    private fun showDeviceStateCheck(): Boolean {
        // Returning true stops the caller, because confirming the alert continues the login
        // through onHybridConfirm(true).
        if (searchDevice?.deviceModel == DeviceModel.AX_HYBRID_PRO) {
            showHybridAlert(true)
            return true
        }
        return false
    }

    /**
     * Hides the keyboard and reads the trimmed input into inputSerial. Validation failures go to
     * onSerialNoValidateFail and stop here, and without a network the error page opens. Otherwise
     * the searching panel replaces the others before the query starts.
     */
    fun startSearch() {
        hideSoftInput()
        inputSerial =
            findViewById<CommonEditText>(R.id.seriesNumberEt).text.toString().trim { it <= ' ' }
        try {
            LocalValidate().validateSerialNo(
                inputSerial
            )
        } catch (extraException: ExtraException) {
            // presenter.view is this activity, so validation errors reach the same toast handling
            // as other view callbacks.
            presenter.view.onSerialNoValidateFail(extraException.errorCode)
            return
        }
        if (!NetworkManager.getInstance().isNetworkAvailable) {
            showErrorPage(R.string.query_camera_fail_network_exception_or_server_exception, 0)
        } else {
            findViewById<RelativeLayout>(R.id.inputLinearlayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.errorPage)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.cameraListLy)?.visibility = View.GONE
            resultTitleView!!.setText(R.string.scan_device_search)
            findViewById<LinearLayout>(R.id.queryingCameraRyt)?.visibility = View.VISIBLE
            if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                YsLog.log(
                    AppBtnEvent(
                        190003,
                        DeviceAddEventExtraInfo(
                            inputSerial,
                            deviceType
                        ).toString()
                    )
                )
            }

            // The serial is copied into a local value so that the query and its observer keep this
            // search's serial even if inputSerial changes before the result arrives.
            val serial = inputSerial
            // fromCallable defers the blocking queryDevice call until the presenter subscribes.
            // SerialSearchObserver then delivers the outcome through the SerialSearchView
            // callbacks.
            val observable = Observable.fromCallable {
                SerialNumSearchPresenter.queryDevice(serial)
            }
            presenter.addDisposable(observable, SerialSearchObserver(serial, presenter))
        }
    }

    /**
     * Asks the server for a type id from deviceType and routes by it. Utils.applySchedulers sets
     * the threads. onComplete dismisses the waiting dialog and finishes, while onError opens the
     * type selection without finishing.
     */
    fun queryDeviceTypeAndRoute() {
        showWaitingDialog()
        if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
            val event = DeviceAddEventExtraInfo(
                inputSerial,
                searchDevice?.model
            )
            YsLog.log(AppBtnEvent(190033, event.toString()))
        }
        BizFactory.create(IDeviceBiz::class.java).queryDeviceType(deviceType)
            .compose(Utils::applySchedulers)
            .subscribe(object : DefaultObserver<Number>() {
                override fun onNext(deviceTypeId: Number) {
                    var typeId = deviceTypeId.toInt()
                    if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                        val event = DeviceAddEventExtraInfo(
                            inputSerial,
                            searchDevice?.model
                        )
                        YsLog.log(AppBtnEvent(190034, event.toString()))
                    }
                    if (!inputSerial.isNullOrEmpty()) {
                        DeviceModel.getDeviceModelByTypeId(inputSerial!!, typeId.toString())
                    }
                    // Type id 2 becomes 1 unless the search reports supportWifi 0. Example: 2 with
                    // no search result gives 1, and 2 with supportWifi 0 stays 2.
                    if (typeId == 2 && !(searchDevice != null && searchDevice!!.supportWifi == 0)) {
                        typeId = 1
                    }
                    val addDeviceType = AddDeviceType.getDeviceTypeById(typeId)
                    if (addDeviceType != null) {
                        // The switch is on the enum position (ordinal) of the type, not its id.
                        // Reordering AddDeviceType constants changes which branch runs.
                        when (addDeviceType.ordinal) {
                            1 -> {
                                val isHapMode = !TextUtils.isEmpty(netMode) &&
                                    netMode?.contains("HAP", ignoreCase = true) == true
                                // Without HAP and without AP support, the sub-type choice opens
                                // with the MAIN_WIRELESS_IPC id. The return leaves only onNext, so
                                // onComplete still dismisses and finishes.
                                if (!isHapMode && (searchDevice?.deviceSupport?.supportApMode ?: 0) < 1) {
                                    val activity: Activity = this@SerialNumSearchActivity
                                    val type = AddDeviceType.MAIN_WIRELESS_IPC
                                    val intent = Intent(activity, SelectDeviceSubTypeActivity::class.java)
                                    intent.putExtra("KEY_DEVICE_ID", type.id)
                                    activity.startActivity(intent)
                                    return
                                }
                                AddConfigManager.getInstance().netConfigType = NetConfigType.AP_MODE
                                navigateByDeviceType(addDeviceType)
                            }
                            3 -> {
                                if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                                    val event = DeviceAddEventExtraInfo(inputSerial, searchDevice?.model)
                                    YsLog.log(AppBtnEvent(190087, event.toString()))
                                }
                                goToDeviceTypeList()
                            }
                            else -> navigateByDeviceType(addDeviceType)
                        }
                    } else {
                        if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                            val event = DeviceAddEventExtraInfo(
                                inputSerial,
                                searchDevice?.model
                            )
                            YsLog.log(AppBtnEvent(190088, event.toString()))
                        }
                        goToDeviceTypeList()
                    }
                }

                // Runs after onNext on success, so every successful route, including the sub-type
                // choice, closes this activity.
                override fun onComplete() {
                    dismissWaitingDialog()
                    finish()
                }

                // Logs both failure events for the device add source, opens the type selection,
                // and leaves this activity open behind it.
                override fun onError(e: Throwable) {
                    if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                        val event = DeviceAddEventExtraInfo(inputSerial, searchDevice?.model)
                        YsLog.log(AppBtnEvent(190086, event.toString()))
                    }
                    if (AddConfigManager.getInstance().dclogAddSource == NetConfigPurpose.DEVICE_ADD) {
                        val event = DeviceAddEventExtraInfo(inputSerial, searchDevice?.model)
                        YsLog.log(AppBtnEvent(190035, event.toString()))
                    }
                    goToDeviceTypeSelect(this@SerialNumSearchActivity)
                    dismissWaitingDialog()
                }
            })
    }

    /**
     * Supplies the Context required by SerialSearchView, namely this activity.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * Builds the managed retry dialog for DIALOG_ID. Without a bundle the message and type are
     * empty, so retry opens the verify code dialog. While finishing, and for any other id, it
     * returns null.
     */
    override fun onCreateDialog(dialogId: Int, bundle: Bundle?): Dialog? {
        return when (dialogId) {
            DIALOG_ID -> {
                val msg: String?
                var type: String? = ""
                if (bundle != null) {
                    msg = bundle.getString(NEWS_TXT)
                    type = bundle.getString(VERSION_TYPE)
                } else {
                    msg = ""
                }
                if (!isFinishing) {
                    // Copied into a val because the lambda below captures it, while type itself is
                    // a var.
                    val retryType = type
                    AlertDialog.Builder(this)
                        .setMessage(msg)
                        .setNegativeButton(R.string.hc_public_cancel) { dialog, which ->
                            onRetryCancel(this, dialog, which)
                        }
                        .setPositiveButton(R.string.hc_public_retry) { dialog, which ->
                            onRetryConfirm(retryType, this, dialog, which)
                        }
                        .create()
                } else {
                    null
                }
            }
            else -> null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.d("SeriesNumSearchActivity", "onDestroy")
        // Pairs with the registration in onCreate, so CheckRiskFinishEvent is no longer delivered
        // to this activity after destruction.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CheckRiskFinishEvent) {
        startSearch()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press (repeatCount 0) goes to onBackPressed and is consumed. Repeats
        // from a held key and every other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Centers the message of the retry dialog each time it is shown. The DIALOG_ID_EXTRA dialog is
     * also removed, so it would be rebuilt on its next show.
     */
    override fun onPrepareDialog(dialogId: Int, dialog: Dialog?) {
        if (dialogId == DIALOG_ID) {
            if (dialog != null) {
                val tv = dialog.findViewById<View>(android.R.id.message) as TextView
                tv.gravity = Gravity.CENTER
            }
        } else if (dialogId == DIALOG_ID_EXTRA) {
            if (dialog != null) {
                removeDialog(DIALOG_ID_EXTRA)
                val tv = dialog.findViewById<View>(android.R.id.message) as TextView
                tv.gravity = Gravity.CENTER
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Sets the add step to 1 whenever the user comes back to this screen from a later one.
        AddConfigManager.getInstance().setAddStep(1)
    }

    /**
     * An inner class so the handlers can reach the activity. arg1 carries the error code for both
     * failure messages.
     */
    inner class MsgHandler : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ILLEGAL_SERIALNO -> handleLocalValidateCameraPswFail(
                    this@SerialNumSearchActivity,
                    msg.arg1
                )
                MSG_CLOSE_ACTIVITY -> onCloseActivity(this@SerialNumSearchActivity)
                MSG_QUERY_CAMERA_FAIL -> handleAddCameraFail(
                    this@SerialNumSearchActivity,
                    msg.arg1
                )
            }
        }
    }

    /**
     * Role 2 always opens the device page directly. For any other or missing role, a
     * cross-regional device (crossRegional 1) first waits in WaitOnlineTask. searchDevice must be
     * set.
     */
    private fun onCloseActivity(activity: SerialNumSearchActivity) {
        activity.dismissWaitingDialog()
        val ownerRole = AppPreferences.mOwnerRole.get()
        if (ownerRole == null || ownerRole != 2) {
            if (activity.searchDevice!!.crossRegional == 1) {
                // Wait for the device to come online before opening it
                activity.WaitOnlineTask().execute()
                Logger2.d("tag", "onCloseActivity: 异步任务")
                return
            }
        }
        activity.openDevicePage()
    }

    /**
     * Polls the device every 5 seconds until it reports online, and schedules a
     * WaitOnlineTimeoutTask for 120 seconds, handing it this task. Exceptions are printed and
     * polling goes on. A null deviceInfoExt or a false keepRunning ends the wait with false.
     */
    inner class WaitOnlineTask : HikAsyncTask<Void, Void, Boolean>() {

        /**
         * Checked before each poll. Setting it to false ends the loop after the current sleep with
         * a false result.
         */
        var keepRunning = true
        private var timeoutTimer: Timer? = null

        override fun doInBackground(vararg params: Void): Boolean {

            val timer = Timer()
            timeoutTimer = timer
            timer.schedule(WaitOnlineTimeoutTask(this), 120_000L)

            while (keepRunning) {
                try {
                    Thread.sleep(5000)
                    if (deviceInfoExt == null) {
                        return false
                    }
                    // Replaces deviceInfoExt only with a non-null remote copy. If the remote call
                    // returns nothing, the online check uses the previous copy.
                    val deviceTmp = DeviceManager.getDevice(deviceInfoExt!!.deviceSerial).remote()
                    if (deviceTmp != null) {
                        deviceInfoExt = deviceTmp
                    }
                    // Example: a device that comes online by the third poll returns true after
                    // about 15 seconds, well before the 120-second timer.
                    if (deviceInfoExt!!.isOnline) {
                        return true
                    }
                } catch (e1: InterruptedException) {
                    e1.printStackTrace()
                } catch (e2: YSNetSDKException) {
                    e2.printStackTrace()
                }

            }
            return false
        }

        /**
         * Cancels the timeout timer and dismisses the waiting dialog. An online device opens its
         * page (which finishes the activity), and otherwise the account page opens and this
         * activity finishes.
         */
        override fun onPostExecute(result: Boolean) {
            timeoutTimer?.cancel()
            val isDone = result
            dismissWaitingDialog()
            if (isDone) {
                openDevicePageAction(this@SerialNumSearchActivity)
            } else {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.openAccountPage(
                    this@SerialNumSearchActivity,
                    true
                )
                finish()
            }
        }

        override fun onPreExecute() {
            // Shows the waiting dialog before polling starts. onPostExecute dismisses it.
            showWaitingDialog()
        }
    }

}
