/*
 * Runs the add-mode screen for one device or card: it shows a countdown tip and reacts to the
 * outcome. onCreate reads the extras written by start, picks the presenter for the device type and
 * calls enterAddMode. The presenter then reports back through View2: showCountdown, showAddFailed,
 * showAlreadyAdded and doHowToAction. Back, the factory-reset text and the how-to link all call
 * exitAddMode with source 0, 1 or 2. For how-to, the action runs after the exit succeeds, and
 * onResume re-enters add mode when the user returns. The handler, showCountdown, showAddFailed and
 * updateAddTip all share the countdown field.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.arouter.GoHowToAction
import com.hikvision.hikconnect.axiom2.arouter.HowToClickCallback
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.DeviceManager2
import unnamed.R
import unnamed.StringResourceIds

class AddDeviceActivity : BaseActivity(), AddDeviceContract.View2 {
    /**
     * Parsed from the type extra; it selects the presenter and the already-added toast.
     */
    var deviceType: ExtDevType? = null
    /**
     * Looked up by model first, then by type; null means the card image, title and card tips are
     * used.
     */
    var modelEnum: ExtDeviceModelEnum? = null
    var presenter: AddDeviceContract.Presenter? = null
    /**
     * The optional ids stay null when their extra is absent, so presenters can tell "not given"
     * apart from 0.
     */
    var receiverId: Int? = null
    var keypadId: Int? = null
    var deviceId: String? = null
    var deviceModel: String? = null
    var deviceTypeName: String? = null
    var receiverModuleType: String? = null
    var receiverModuleId: Int? = null
    /**
     * Seconds left in the tip; the handler counts it down to 0, and showAddFailed forces it to 0.
     */
    var countdown = 30
    /**
     * Both dialogs are built on first use and reused by later calls.
     */
    var failedDialog: AlertDialog? = null
    var exitDialog: AlertDialog? = null
    /**
     * Read once when the activity is constructed; it only picks between the two card tips when
     * modelEnum is null.
     */
    val hybridMode = DeviceManager2.getInstance().isHybrid

    override fun onBackPressed() {
        // Back never closes the screen directly: OK sends exitAddMode(false, 0), and the presenter
        // finishes the activity when that request completes or fails. Cancel only dismisses.
        if (exitDialog == null) {
            exitDialog = AlertDialog.Builder(this)
                .setMessage(StringResourceIds.exit_add_tip)
                .setNegativeButton(StringResourceIds.hc_public_cancel, null as DialogInterface.OnClickListener?)
                .setPositiveButton(StringResourceIds.hc_public_ok) { dialog: DialogInterface, which: Int ->
                    presenter?.exitAddMode(false, 0)
                }
                .create()
        }
        exitDialog?.show()
    }

    /**
     * Created with the activity, so the no-argument Handler uses the main thread's looper and
     * handleMessage runs there.
     */
    val countdownHandler = CountdownHandler()

    inner class CountdownHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message that arrives at 0 neither updates nor reschedules, which ends the chain.
            // From 30 the ticks show 29 down to 0, and the message sent after the 0 tick stops.
            if (countdown == 0) return
            countdown--
            updateAddTip(countdown)
            // Each tick schedules the next one a second later.
            countdownHandler.sendEmptyMessageDelayed(0, 1000)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_device_axiom2_component)
        // start always writes the id, model and type extras. The optional ones are guarded by
        // hasExtra because getIntExtra would turn a missing value into 0.
        deviceId = intent.getStringExtra(DEVICE_ID_KEY)
        deviceModel = intent.getStringExtra(DEVICE_MODEL_KEY)
        deviceTypeName = intent.getStringExtra(DEVICE_TYPE_KEY)
        if (intent.hasExtra(DEVICE_RECV_ID_KEY)) {
            receiverId = intent.getIntExtra(DEVICE_RECV_ID_KEY, 0)
        }

        if (intent.hasExtra(DEVICE_KEYPAD_ADDRESS_KEY)) {
            keypadId = intent.getIntExtra(DEVICE_KEYPAD_ADDRESS_KEY, 0)
        }
        if (intent.hasExtra(DEVICE_RECEIVER_MODULE_TYPE)) {
            receiverModuleType = intent.getStringExtra(DEVICE_RECEIVER_MODULE_TYPE)
        }
        if (intent.hasExtra(DEVICE_RECEIVER_MODULE_ID)) {
            receiverModuleId = intent.getIntExtra(DEVICE_RECEIVER_MODULE_ID, 0)
        }
        // Without a type name the activity asks to finish, but the rest of onCreate still runs;
        // presenter stays null, so the final enterAddMode call does nothing.
        if (deviceTypeName.isNullOrEmpty()) {
            finish()
        } else {
            // valueOf needs the exact constant name and throws IllegalArgumentException for any
            // other string.
            deviceType = ExtDevType.valueOf(deviceTypeName!!)
            modelEnum = ExtDeviceModelEnum.fromModel(deviceModel) ?: ExtDeviceModelEnum.fromType(deviceType);
            // Each presenter gets this activity as both view and context. Every branch except Card
            // requires a non-null deviceId through !!. Types without a branch leave presenter
            // null, so every button action becomes a no-op.
            when (deviceType) {
                ExtDevType.KeyPad -> presenter =
                    AddKeypadPresenter(this, this, deviceId!!, deviceModel)
                ExtDevType.Card -> presenter = AddCardPresenter(this, this, receiverId, keypadId)
                ExtDevType.Repeater -> presenter =
                    AddRepeaterPresenter(this, this, deviceId!!, deviceModel)
                ExtDevType.Siren -> presenter = AddSirenPresenter(
                    this,
                    this,
                    deviceId!!,
                    deviceModel,
                    receiverModuleType,
                    receiverModuleId
                )
                ExtDevType.Detector -> presenter = AddDetectorPresenter(
                    this,
                    this,
                    deviceId!!,
                    deviceModel,
                    receiverModuleType,
                    receiverModuleId
                )
                ExtDevType.RemoteControl -> presenter = AddRemoteCtrlPresenter(
                    this,
                    this,
                    deviceId!!,
                    deviceModel,
                    receiverId,
                    keypadId,
                    receiverModuleType,
                    receiverModuleId
                )
                ExtDevType.OutputModule -> presenter = AddOutputModulePresenter(
                    this,
                    this,
                    deviceId!!,
                    deviceModel,
                    receiverModuleType,
                    receiverModuleId
                )
                ExtDevType.CardReader -> presenter =
                    AddCardReaderPresenter(this, this, deviceId!!, deviceModel)
                ExtDevType.Transmitter -> {
                    presenter = AddTransmitterPresenter(this, this, deviceId!!, deviceModel)
                }
                else -> {
                }
            }
            // The how-to listener is registered on the shared service only for a model with a
            // non-empty name. onDestroy clears it because the inner listener holds this activity.
            if (modelEnum != null && !TextUtils.isEmpty(modelEnum!!.model)) {
                ARouter.getInstance().navigation(Axiom2Service::class.java).also {
                    it.howToClickCallback = HowToClickListener()
                }
            }
        }
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.add_device)
        findViewById<TitleBar>(R.id.title_bar).addBackButton{
            onBackPressed()
        }
        // Source 1: after this exit succeeds, the presenter completes the add and closes the
        // screen.
        findViewById<TextView>(R.id.tv_factory).setOnClickListener { presenter?.exitAddMode(true, 1) }
        if(modelEnum != null) {
            findViewById<ImageView>(R.id.iv_device).setImageResource(modelEnum!!.addImg)
            findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.add_device)
            // These models hide both factory-reset texts; every other model shows them.
            if (modelEnum == ExtDeviceModelEnum.DS_PDPC12P_EG2_WE
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12P_EG2_WE_B
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12PF_EG2_WE
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12PF_EG2_WE_B
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12P_EG2_WB
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12P_EG2_WB_B
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12PF_EG2_WB
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12PF_EG2_WB_B
                || modelEnum == ExtDeviceModelEnum.DS_PM1_I1_WE
                || modelEnum == ExtDeviceModelEnum.DS_PM1_I1_WB
                || modelEnum == ExtDeviceModelEnum.DS_PDEB1_EG2_WE_B
                || modelEnum == ExtDeviceModelEnum.DS_PDEB2_EG2_WE_B
                || modelEnum == ExtDeviceModelEnum.DS_PDEB1_EG2_WB_B
                || modelEnum == ExtDeviceModelEnum.DS_PDEB2_EG2_WB_B
                || modelEnum == ExtDeviceModelEnum.DS_PDPC12P_EG2_WE_S
                || modelEnum == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE
                || modelEnum == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB
            ) {
                findViewById<TextView>(R.id.tv_refactory).visibility = View.GONE
                findViewById<TextView>(R.id.tv_factory).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_refactory).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_factory).visibility = View.VISIBLE
            }
        } else {
            // With no model entry the screen shows the card image and the new-card title, and
            // hides both factory-reset texts.
            findViewById<ImageView>(R.id.iv_device)
                .setImageResource(R.drawable.axiom2_add_card_icon)
            findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.add_new_card)
            findViewById<TextView>(R.id.tv_refactory).visibility = View.GONE
            findViewById<TextView>(R.id.tv_factory).visibility = View.GONE
        }
        // Shows the full 30s before the presenter's showCountdown starts the ticks.
        updateAddTip(30)
        presenter?.enterAddMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks so the handler does not update the views of a destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null)
        howToAction = null
        // Removes the listener from the service so it no longer keeps this activity reachable.
        ARouter.getInstance().navigation(Axiom2Service::class.java).also { it.howToClickCallback = null }
    }

    /**
     * Set by doHowToAction so that the next onResume, after the how-to screen returns, restarts
     * add mode once.
     */
    var resumePending = false

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            resumePending = false
            presenter?.enterAddMode()
        }
    }

    /**
     * 触发"如何添加"动作, 并在onResume后再次启动添加流程
     **/
    override fun doHowToAction() {
        // The flag is set before the action opens another screen. Pending ticks are dropped so the
        // countdown does not run while add mode is off.
        resumePending = true
        countdownHandler.removeCallbacksAndMessages(null)
        howToAction?.doAction(modelEnum?.model.orEmpty())
    }

    override fun showCountdown(second: Int) {
        // The first tick is queued before countdown is set; handleMessage runs later on the same
        // thread and sees the new value. For example, showCountdown(30) shows 30s now and 29s a
        // second later.
        countdownHandler.sendEmptyMessageDelayed(0, 1000)
        countdown = second
        updateAddTip(countdown)
    }

    /**
     * Formats the tip with the seconds text (30 gives "30s") and colours that text red.
     */
    fun updateAddTip(seconds: Int) {
        val secondsText = seconds.toString() + "s"
        val addTipStr = when (modelEnum) {
            null -> {
                if (hybridMode) {
                    getString(StringResourceIds.ax2_hybrid_add_card_tip, secondsText)
                } else {
                    getString(StringResourceIds.ax2_add_card_tip, secondsText)
                }
            }
            else -> {
                val string = getString(modelEnum!!.addTip)
                // A tip with a second positional placeholder also receives the model's addNum;
                // other tips take only the seconds.
                if (string.contains("%2\$s")) {
                    getString(modelEnum!!.addTip, secondsText, modelEnum!!.addNum)
                } else {
                    getString(modelEnum!!.addTip, secondsText)
                }
            }
        }


        // The red span covers the first occurrence of the seconds text in the formatted tip.
        val secondsStart = addTipStr.indexOf(secondsText)
        val spannableString = SpannableString(addTipStr)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.red)),
            secondsStart, secondsStart + secondsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_add_tip).text = spannableString
    }

    override fun showAlreadyAdded() {
        // Cards and other devices get different toasts, and the screen closes in both cases.
        if (deviceType == ExtDevType.Card) {
            showToast(StringResourceIds.card_already_added)
        } else {
            showToast(StringResourceIds.extdev_already_added)
        }
        finish()
    }

    override fun showAddFailed() {
        // Stops the ticks and pins the tip at 0s before offering a retry. If the activity is
        // already finishing, no view or dialog is touched.
        countdownHandler.removeCallbacksAndMessages(null)
        countdown = 0
        if (isFinishing) return
        updateAddTip(countdown)
        if (failedDialog == null) {
            // Neither back nor an outside touch dismisses it, so the user must choose: Cancel
            // closes the screen, OK sends enterAddMode again.
            failedDialog = AlertDialog.Builder(this)
                .setMessage(StringResourceIds.add_failed_try_again)
                .setNegativeButton(
                    StringResourceIds.hc_public_cancel
                ) { dialog, which -> finish() }
                .setPositiveButton(
                    StringResourceIds.hc_public_ok
                ) { dialog, which ->
                    presenter?.enterAddMode()
                }
                .setCancelable(false)
                .create()
            failedDialog?.setCanceledOnTouchOutside(false)
        }
        failedDialog?.show()
    }
    /**
     * Received from the service's how-to click and kept until doHowToAction runs it after add mode
     * exits; onDestroy clears it.
     */
    var howToAction: GoHowToAction? = null

    inner class HowToClickListener : HowToClickCallback {

        /**
         * The how-to is not run here. Add mode is exited first with source 2, and the presenter
         * calls doHowToAction when that succeeds.
         */
        override fun onClick(action: GoHowToAction) {
            howToAction = action
            presenter?.exitAddMode(true, 2)
        }

    }

    companion object {
        private const val DEVICE_ID_KEY = "device_id_key"
        private const val DEVICE_RECV_ID_KEY = "device_receiver_id_key"
        private const val DEVICE_KEYPAD_ADDRESS_KEY = "device_keypad_id_key"
        private const val DEVICE_MODEL_KEY = "device_model_key"
        private const val DEVICE_TYPE_KEY = "device_type_key"
        private const val DEVICE_RECEIVER_MODULE_TYPE = "device_receiver_module_type"
        private const val DEVICE_RECEIVER_MODULE_ID = "device_receiver_module_id"
        /**
         * @param deviceId 被添加设备序列号, 添加卡或添加遥控器可给空
         * @param model 被添加设备型号, 添加卡可给空
         * @param type 被添加设备的类型
         * @param receiverId 配件添加时的配件序列号
         * @param keypadId 配件添加时的键盘序列号
         * @param receiverModuleType 添加遥控器(或车遥控)时, 依附本设备的设备类型(PG: 扩展模块), 添加卡给空
         * @param receiverModuleId 添加遥控器(或车遥控)时, 依附本设备的设备RF地址(PG: 扩展模块RF地址), 添加卡给空
         */

        fun start(
            context: Context, deviceId: String, model: String?, type: String?,
            receiverId: Int? = null, keypadId: Int? = null, receiverModuleType: String? = null,
            receiverModuleId: Int? = null
        ) {
            // Optional arguments are put only when non-null, which matches the hasExtra checks in
            // onCreate.
            val intent = Intent(context, AddDeviceActivity::class.java)
            intent.putExtra(DEVICE_ID_KEY, deviceId)
            intent.putExtra(DEVICE_MODEL_KEY, model)
            intent.putExtra(DEVICE_TYPE_KEY, type)
            receiverId?.run {
                intent.putExtra(DEVICE_RECV_ID_KEY, this)
            }
            keypadId?.run {
                intent.putExtra(DEVICE_KEYPAD_ADDRESS_KEY, this)
            }
            receiverModuleType?.run {
                intent.putExtra(DEVICE_RECEIVER_MODULE_TYPE, this)
            }
            receiverModuleId?.run {
                intent.putExtra(DEVICE_RECEIVER_MODULE_ID, this)
            }
            context.startActivity(intent)
        }
    }
}
