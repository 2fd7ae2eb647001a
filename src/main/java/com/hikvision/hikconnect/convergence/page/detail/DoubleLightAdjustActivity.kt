/*
 * A screen that loads a device's fill-light settings, lets the user switch the light on or off,
 * pick one of three modes and set brightness, then saves the choice. onCreate binds the views,
 * starts a background load through refreshLightMode and attaches the listeners. Seekbar, title,
 * checkbox and switch handlers write into the mode and brightness fields and enable the confirm
 * button. The confirm button copies those fields into supplementLightModel and sends the save
 * request. currentSetLightMode holds the mode last read from the device or last saved with
 * success, and the companion statusListener receives the on/off text.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.page.detail.contract.DoubleLightAdjustPresenter
import com.hikvision.hikconnect.convergence.page.model.SupplementLightModel
import com.hikvision.hikconnect.library.view.CustomProgressBar
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton

import io.reactivex.Observable

import unnamed.R
import unnamed.SupplementLightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Also implements SupplementLightView, so the presenter built from this instance can call back
 * into the page, for example through presenter.view.showWaitingDialog().
 */
class DoubleLightAdjustActivity : BaseActivity(), SupplementLightView {

    /**
     * Every lateinit view below is assigned in onCreate before any listener or callback reads it;
     * touching one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var titleBar: TitleBar
    lateinit var whiteLightTitleLayout: RelativeLayout
    lateinit var redLightTitleLayout: RelativeLayout
    lateinit var smartLightTitleLayout: RelativeLayout

    // 彩光seekbar
    lateinit var whiteColorSeekbar: CustomProgressBar

    // 摄像头补光seekbar
    lateinit var redColorSeekbar: CustomProgressBar
    // 智能补光seekbar
    lateinit var smartWhiteSeekbar: CustomProgressBar
    /**
     * Only the intelligent mode uses two bars at once, this one and smartWhiteSeekbar, and both
     * are shown or hidden together.
     */
    lateinit var smartRedSeekbar: CustomProgressBar
    // 彩光seekbar
    lateinit var whiteColorSeekbarLayout: RelativeLayout

    // 摄像头补光seekbar
    lateinit var redColorSeekbarLayout: RelativeLayout
    // 智能补光seekbar
    lateinit var smartWhiteSeekbarLayout: RelativeLayout
    lateinit var smartRedSeekbarLayout: RelativeLayout

    // 补光灯开关
    lateinit var fillLightRoot: LinearLayout
    /**
     * The switch is toggled only through clicks on switchRoot and through the load callback, never
     * by its own click listener.
     */
    lateinit var switchButton: HikSwitchButton
    lateinit var switchRoot: RelativeLayout

    /**
     * Shown in place of the controls in the mode-3 branch of refreshLightMode; its text view
     * reloads the settings.
     */
    lateinit var retryLayout: LinearLayout
    lateinit var retryTextView: TextView


    // 三个补光灯多选框
    lateinit var whiteColorCheckBox: CheckBox
    lateinit var redColorCheckBox: CheckBox
    lateinit var smartColorCheckBox: CheckBox

    /**
     * Starts disabled after each load and is enabled by any user change, so an unchanged page
     * cannot resend the loaded settings.
     */
    lateinit var confirmButton: AppCompatButton

    /**
     * Read once from the launching intent and passed to both the load and the save requests.
     */
    private var deviceSerial: String = ""

    // 当前选中的补光模式 默认智能补光
    private var currentLightMode = "eventIntelligence"

    // 亮度调节模式，默认自动
    private var brightnessRegulatMode = "auto"

    // 彩光亮度
    private var whiteLightBrightness: Int = 0

    // 当前设备设置的补光模式
    private var currentSetLightMode: String = "eventIntelligence"

    // 摄像头补光灯亮度
    private var irLightBrightness: Int = 0

    // 智能补光灯白光
    private var smartWhiteBrightness: Int = 0

    // 智能补光灯红光
    private var smartRedBrightness: Int = 0


    /**
     * Lazy, so the presenter is created on first use, which is the refreshLightMode call made from
     * onCreate.
     */
    private val presenter by lazy { DoubleLightAdjustPresenter(this) }

    //补光灯模型类
    private var supplementLightModel: SupplementLightModel = SupplementLightModel()

    /**
     * Rebuilt on every confirm in intelligent mode and then attached to supplementLightModel, so
     * values from an earlier save are not reused.
     */
    private var eventIntelligenceModeCfg: SupplementLightModel.EventIntelligenceModeCfg? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_double_light_adjust)

        // The string template turns whatever getStringExtra returns into text.
        deviceSerial = "${intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")}"
        fillLightRoot = findViewById(R.id.fill_light_root)
        whiteColorSeekbarLayout = findViewById(R.id.full_color_night_seekbar_layout)
        redColorSeekbarLayout = findViewById(R.id.black_white_night__seekbar_layout)
        smartWhiteSeekbarLayout = findViewById(R.id.smart_white_light_seekbar_layout)
        smartRedSeekbarLayout = findViewById(R.id.smart_red_light_seekbar_layout)
        whiteLightTitleLayout = findViewById(R.id.full_color_night_layout)
        redLightTitleLayout = findViewById(R.id.black_white_night_layout)
        smartLightTitleLayout = findViewById(R.id.smart_fill_light_layout)
        whiteColorCheckBox = findViewById(R.id.full_color_night_cb)
        redColorCheckBox = findViewById(R.id.black_white_night_cb)
        smartColorCheckBox = findViewById(R.id.smart_fill_light_cb)
        whiteColorSeekbar = findViewById(R.id.full_color_night_seekbar)
        redColorSeekbar = findViewById(R.id.black_white_night_seekbar)
        smartWhiteSeekbar = findViewById(R.id.smart_white_light_seekbar)
        smartRedSeekbar = findViewById(R.id.smart_red_light_seekbar)
        titleBar = findViewById(R.id.titleBar)

        switchButton = findViewById(R.id.fill_light_switch)
        retryLayout = findViewById(R.id.light_retry_layout)
        retryTextView = findViewById(R.id.light_retry_iv)

        confirmButton = findViewById(R.id.double_light_btn)
        switchRoot = findViewById(R.id.light_switch_layout)

        // The load result comes back through the main-thread scheduler after onCreate has
        // returned, so the checkbox listeners below are already attached when the mode callback
        // checks a box.
        refreshLightMode()

        titleBar.setTitle(R.string.fill_light_title)
        titleBar.addBackButton()

        // All four bars report values from 0 to 100, and those values are stored unchanged as
        // brightness.
        whiteColorSeekbar.setRange(0, 100)
        redColorSeekbar.setRange(0, 100)
        smartWhiteSeekbar.setRange(0, 100)
        smartRedSeekbar.setRange(0, 100)
        // The empty slide listeners ignore values during dragging; the state changes only through
        // the get-value listeners below.
        whiteColorSeekbar.setmOnSlideSensitityNumListener { }
        smartRedSeekbar.setmOnSlideSensitityNumListener { }
        redColorSeekbar.setmOnSlideSensitityNumListener { }
        smartWhiteSeekbar.setmOnSlideSensitityNumListener { }

        // 彩光灯调节
        whiteColorSeekbar.setOnGetSensityNumListener { sensityNum ->
            confirmButton.isEnabled = true
            Log.d("jdoe", "setOnGetSensityNumListener: $sensityNum")
            // Moving a bar also selects its mode and sets the regulation mode: manual for the
            // white and IR bars, auto for either intelligent bar.
            currentLightMode = "colorVuWhiteLight"
            brightnessRegulatMode = "manual"
            whiteLightBrightness = sensityNum
        }
        // 摄像头补光调节
        redColorSeekbar.setOnGetSensityNumListener { sensityNum ->
            confirmButton.isEnabled = true
            // Same pattern as the white bar, but for the IR brightness.
            currentLightMode = "irLight"
            brightnessRegulatMode = "manual"
            irLightBrightness = sensityNum
        }

        //智能补光调节
        smartWhiteSeekbar.setOnGetSensityNumListener { sensityNum ->
            confirmButton.isEnabled = true
            currentLightMode = "eventIntelligence"
            brightnessRegulatMode = "auto"
            smartWhiteBrightness = sensityNum
        }
        //智能补光调节
        smartRedSeekbar.setOnGetSensityNumListener { sensityNum ->
            confirmButton.isEnabled = true
            currentLightMode = "eventIntelligence"
            brightnessRegulatMode = "auto"
            smartRedBrightness = sensityNum
        }

        //切换补光模式
        whiteLightTitleLayout.setOnClickListener {
            // The mode changes even when the box is already checked; the confirm button is enabled
            // only when the selection really changes.
            currentLightMode = "colorVuWhiteLight"
            if (!whiteColorCheckBox.isChecked) {
                confirmButton.isEnabled = true
                whiteColorCheckBox.isChecked = true
            }
        }

        redLightTitleLayout.setOnClickListener {
            currentLightMode = "irLight"
            if (!redColorCheckBox.isChecked) {
                confirmButton.isEnabled = true
                redColorCheckBox.isChecked = true
            }
        }

        smartLightTitleLayout.setOnClickListener {
            currentLightMode = "eventIntelligence"
            if (!smartColorCheckBox.isChecked) {
                confirmButton.isEnabled = true
                smartColorCheckBox.isChecked = true
            }
        }

        //切换彩光
        whiteColorCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The three checkboxes act as radio buttons. Checking one unchecks the others, and
                // because those listeners act only on true, unchecking does not recurse.
                showWhiteColorSeekbar()
                redColorCheckBox.isChecked = false
                smartColorCheckBox.isChecked = false
            }
        }
        //切换摄像头补光
        redColorCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showRedColorSeekbar()
                whiteColorCheckBox.isChecked = false
                smartColorCheckBox.isChecked = false
            }
        }
        //切换智能补光
        smartColorCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showSmartSeekbars()
                whiteColorCheckBox.isChecked = false
                redColorCheckBox.isChecked = false
            }
        }

        //打开或关闭补光灯
        switchRoot.setOnClickListener {
            // Any toggle enables confirm. Turning off sets the mode to "close" and hides the mode
            // controls. Turning on shows the seekbars for currentSetLightMode, not for the mode
            // picked last.
            confirmButton.isEnabled = true
            if (switchButton.isOn) {
                switchButton.setOn(false, true)
                fillLightRoot.visibility = View.GONE
                statusListener?.invoke(getString(R.string.off))
                currentLightMode = "close"
            } else {
                switchButton.setOn(true, true)
                fillLightRoot.visibility = View.VISIBLE
                Log.d("jdoe","mCurrentSetLightMode: $currentSetLightMode")
                // An unknown stored mode falls back to the intelligent layout, the same as the
                // default.
                when (currentSetLightMode) {
                    "colorVuWhiteLight" -> showWhiteColorSeekbar()
                    "irLight" -> showRedColorSeekbar()
                    "eventIntelligence" -> showSmartSeekbars()
                    else -> {
                        showSmartSeekbars()
                    }
                }
                statusListener?.invoke(getString(R.string.hc_public_on))
            }
        }

        //设置页面可设置补光模式和亮度
        confirmButton.setOnClickListener {
            // supplementLightModel is a single instance kept across confirms. The white and IR
            // branches set only their own brightness, so fields written by an earlier save stay in
            // the model.
            supplementLightModel.supplementLightMode = currentLightMode
            supplementLightModel.mixedLightBrightnessRegulatMode = brightnessRegulatMode
            when (currentLightMode) {
                "eventIntelligence" -> {
                    // Intelligent mode sends both intelligent brightness values inside the
                    // sub-config with regulation forced to auto. It also copies the white and IR
                    // values to the top-level fields.
                    eventIntelligenceModeCfg = SupplementLightModel.EventIntelligenceModeCfg()
                    eventIntelligenceModeCfg?.irLightBrightness = smartRedBrightness
                    eventIntelligenceModeCfg?.whiteLightBrightness = smartWhiteBrightness
                    eventIntelligenceModeCfg?.brightnessRegulatMode = "auto"
                    supplementLightModel.eventIntelligenceModeCfg = eventIntelligenceModeCfg
                    supplementLightModel.irLightBrightness = irLightBrightness
                    supplementLightModel.whiteLightBrightness = whiteLightBrightness
                }
                "colorVuWhiteLight" -> supplementLightModel.whiteLightBrightness =
                    whiteLightBrightness
                "irLight" -> supplementLightModel.irLightBrightness =
                    irLightBrightness
                else -> currentLightMode = "close"
            }
            // Only a successful save updates currentSetLightMode, so a later switch-on restores
            // the saved mode. A failed save leaves the last known device mode in place.
            val resultCallback: (Boolean) -> Unit = { isSuccess ->
                if (isSuccess) {
                    currentSetLightMode = currentLightMode
                }
            }
            // The save runs on the io scheduler and its result or error is handled on the main
            // thread. The subscription is registered with addDisposable so it is tied to the
            // page's disposables.
            presenter.view.showWaitingDialog()
            Observable.fromCallable {
                DoubleLightAdjustPresenter.requestSaveSupplementLight(presenter, deviceSerial, supplementLightModel)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: NormalIsapiRes ->
                    DoubleLightAdjustPresenter.handleSaveResult(presenter, resultCallback, result)
                }, { throwable ->
                    DoubleLightAdjustPresenter.handleSaveError(presenter, resultCallback, throwable)
                })
                .also { addDisposable(it) }
        }

        // Reloads the same way as at start-up, including disabling confirm and showing the waiting
        // dialog.
        retryTextView.setOnClickListener {
            refreshLightMode()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // statusListener lives in the companion object, so it outlives this page; clearing it here
        // drops the outside listener when any instance is destroyed.
        statusListener = null
    }

    /**
     * Each show method hides the other bars, pushes the stored brightness into the visible bar or
     * bars, and checks its own box. When the box changes to checked, its listener runs and
     * unchecks the other two.
     */
    fun showSmartSeekbars() {
        whiteColorSeekbarLayout.visibility = View.GONE
        redColorSeekbarLayout.visibility = View.GONE
        smartRedSeekbarLayout.visibility = View.VISIBLE
        smartWhiteSeekbarLayout.visibility = View.VISIBLE
        // Loading the stored value keeps the bar in step with the last loaded or adjusted
        // brightness. Example: after a load that sets smartWhiteBrightness to 40, this bar shows
        // 40.
        smartWhiteSeekbar.setSensitityNum(smartWhiteBrightness)
        smartRedSeekbar.setSensitityNum(smartRedBrightness)
        smartColorCheckBox.isChecked = true
    }

    /**
     * White-light counterpart of showSmartSeekbars, showing only the white bar with
     * whiteLightBrightness.
     */
    fun showWhiteColorSeekbar() {
        whiteColorSeekbarLayout.visibility = View.VISIBLE
        redColorSeekbarLayout.visibility = View.GONE
        smartRedSeekbarLayout.visibility = View.GONE
        smartWhiteSeekbarLayout.visibility = View.GONE
        whiteColorSeekbar.setSensitityNum(whiteLightBrightness)
        whiteColorCheckBox.isChecked = true
    }

    /**
     * IR counterpart, showing only the IR bar with irLightBrightness.
     */
    fun showRedColorSeekbar() {
        redColorSeekbarLayout.visibility = View.VISIBLE
        whiteColorSeekbarLayout.visibility = View.GONE
        smartRedSeekbarLayout.visibility = View.GONE
        smartWhiteSeekbarLayout.visibility = View.GONE
        redColorSeekbar.setSensitityNum(irLightBrightness)
        redColorCheckBox.isChecked = true
    }

    // 刷新当前灯状态
    fun refreshLightMode() {
        // Disabled until the user changes something after this load.
        confirmButton.isEnabled = false
        // The list parameter shadows the supplementLightModel field, which this lambda does not
        // touch. The list must hold exactly four values in the order white, IR, intelligent white,
        // intelligent red; any other size keeps the previous brightness values.
        val brightnessCallback: (List<Int>) -> Unit = { supplementLightModel ->
            if (supplementLightModel.size == 4) {
                // Example: a list of [30, 50, 70, 90] gives white 30, IR 50, intelligent white 70
                // and intelligent red 90.
                whiteLightBrightness = supplementLightModel[0].toInt()
                irLightBrightness = supplementLightModel[1].toInt()
                smartWhiteBrightness = supplementLightModel[2].toInt()
                smartRedBrightness = supplementLightModel[3].toInt()
            }
        }
        // Maps the loaded mode code to the page state. Any code not listed below leaves the page
        // unchanged, including the retry layout and the visible controls.
        val modeCallback: (Int) -> Unit = { mode ->
            when (mode) {
                // 关闭补光灯
                3 -> {
                    // This branch hides the switch, the mode controls and the confirm button and
                    // shows only the retry entry. It does not update currentSetLightMode.
                    switchButton.setOn(false, true)
                    fillLightRoot.visibility = View.GONE
                    switchRoot.visibility = View.GONE
                    retryLayout.visibility = View.VISIBLE
                    confirmButton.visibility = View.GONE
                    statusListener?.invoke(getString(R.string.off))
                }
                // 事件智能模式，暂时认为是智能（关闭）
                4 -> {
                    // The switch stays visible but off with the controls hidden. The intelligent
                    // mode is recorded as the device mode, so switching on later shows the
                    // intelligent bars.
                    switchButton.setOn(false, true)
                    currentLightMode = "eventIntelligence"
                    fillLightRoot.visibility = View.GONE
                    switchRoot.visibility = View.VISIBLE
                    retryLayout.visibility = View.GONE
                    confirmButton.visibility = View.VISIBLE
                    statusListener?.invoke(getString(R.string.off))
                    currentSetLightMode = currentLightMode
                }
                // 自动补光灯
                7 -> {
                    // Checking the intelligent box triggers its listener when the box was
                    // unchecked, which shows the intelligent bars with the brightness loaded by
                    // brightnessCallback.
                    switchButton.setOn(true, true)
                    currentLightMode = "eventIntelligence"
                    fillLightRoot.visibility = View.VISIBLE
                    switchRoot.visibility = View.VISIBLE
                    retryLayout.visibility = View.GONE
                    confirmButton.visibility = View.VISIBLE
                    statusListener?.invoke(getString(R.string.hc_public_on))
                    whiteColorCheckBox.isChecked = false
                    redColorCheckBox.isChecked = false
                    smartColorCheckBox.isChecked = true
                    currentSetLightMode = currentLightMode
                }
                //彩光灯
                5 -> {
                    // Same as the intelligent branch but selects the white-light box and mode.
                    switchButton.setOn(true, true)
                    currentLightMode = "colorVuWhiteLight"
                    fillLightRoot.visibility = View.VISIBLE
                    switchRoot.visibility = View.VISIBLE
                    retryLayout.visibility = View.GONE
                    confirmButton.visibility = View.VISIBLE
                    statusListener?.invoke(getString(R.string.hc_public_on))
                    whiteColorCheckBox.isChecked = true
                    redColorCheckBox.isChecked = false
                    smartColorCheckBox.isChecked = false
                    currentSetLightMode = currentLightMode
                }
                // 摄像头补光灯
                6 -> {
                    // Same again for the IR box and mode.
                    switchButton.setOn(true, true)
                    currentLightMode = "irLight"
                    fillLightRoot.visibility = View.VISIBLE
                    switchRoot.visibility = View.VISIBLE
                    retryLayout.visibility = View.GONE
                    confirmButton.visibility = View.VISIBLE
                    statusListener?.invoke(getString(R.string.hc_public_on))
                    whiteColorCheckBox.isChecked = false
                    redColorCheckBox.isChecked = true
                    smartColorCheckBox.isChecked = false
                    currentSetLightMode = currentLightMode
                }
                else -> {}
            }
        }
        // The load passes 1 along with the serial. The error handler receives the same
        // modeCallback, so it can drive the page through the same branches.
        presenter.view.showWaitingDialog()
        // The fetch runs on the io scheduler. Its result goes to handleSupplementLight with both
        // callbacks on the main thread, and the subscription is registered with the presenter's
        // disposables.
        Observable.fromCallable { DoubleLightAdjustPresenter.requestSupplementLight(presenter, deviceSerial, 1) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: SupplementLightModel ->
                DoubleLightAdjustPresenter.handleSupplementLight(presenter, brightnessCallback, modeCallback, model)
            }, { throwable ->
                DoubleLightAdjustPresenter.handleSupplementLightError(presenter, deviceSerial, 1, modeCallback, throwable)
            })
            .also { presenter.addDisposable(it) }
    }

    companion object {
        /**
         * Static and nullable. Pages call it with the localized on or off text whenever the light
         * state is loaded or toggled, and do nothing while no listener is set.
         */
        var statusListener: ((status: String) -> Unit)? = null
    }
}
