/*
 * Runs the add-device scan screen. onCreate reads the launch extras into fields that decide which
 * buttons, tips and title-bar actions appear, restores the stored QR or bar-code mode, and wires
 * listeners for flash, gallery and tips. handleDecode takes each decoded string and maps it to a
 * route path. It then loads or creates the matching dispatcher through DispatcherRepository's
 * shared caches and runs it when the login mask allows. If the mask check fails while logged out,
 * the login page opens, and the LoginEvent subscriber replays the saved qrContent afterwards;
 * EventBus registration in onCreate and unregistration in onDestroy bracket both subscribers.
 */
package com.hikvision.hikconnect.scancode.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.scancode.dispatch.AbstractDispatcher
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.scancode.fragment.AddDevicePromptFragment
import com.hikvision.hikconnect.scancode.fragment.FindQRCodeTipsDialogFragment
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.scancode.QrCodeAddBizServiceImpl
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo
import com.ys.yslog.YsLog
import com.zijunlin.Zxing.Demo.view.ViewfinderView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.BannerConfig
import unnamed.CameraHolder
import unnamed.DeviceDataCache
import unnamed.DispatcherRepository
import unnamed.Logger2
import unnamed.LoginChecker
import unnamed.PermissionCallback3
import unnamed.PreviewSizeEvent
import unnamed.Dispatcher
import unnamed.QrTemplateParser
import unnamed.R
import unnamed.TraceLog

/**
 * 扫一扫. </br>
 */
@Route(path = "/device/add/qrCodeCaptureActivity")
class ScanCodeActivity : BaseQrCodeActivity(), View.OnClickListener {

    /**
     * Holds the launching intent once onCreate copies it in; all the extras below are read from
     * it.
     */
    private var intent: Intent = Intent()

    /**
     * -1 means no defend subsystem was passed; any other value switches the screen to the detector
     * layout and makes the edit button open the alarm detail for this id.
     */
    private var defendSubsysId = -1

    /**
     * When true, onCreate hides the tips, shows the remote-control link and points the edit button
     * at the alarm plan.
     */
    private var fromAxiom = false

    /**
     * Copied into QRCodeOption.returnResult for every dispatch; when true it also suppresses the
     * default edit button.
     */
    private var returnAfterSuccess = false

    /**
     * Read by onTipsClick, where it selects tips model 1 with value 2 and takes priority over
     * isNetReconfig.
     */
    private var isFromShare = false

    /**
     * Also shows the tips link even when showEdit is false, and is forwarded to the tips dialog.
     */
    private var isNetReconfig = false

    /**
     * Last decoded string, kept so the LoginEvent handler can replay handleDecode after a login.
     */
    private var qrContent = ""

    /**
     * Forwarded unchanged as QRCodeOption.payload.
     */
    private var deviceSerial: String? = null

    /**
     * Gates the add-device prompt overlay that onCreate posts shortly after start.
     */
    private var showAddTip = true

    /**
     * Controls the default edit button and, together with isNetReconfig, the tips link.
     */
    private var showEdit = true

    /**
     * Falls back to the scan_title_txt string when the extra is null or blank.
     */
    private var title: String? = ""

    /**
     * Passed as QRCodeOption.remark; when not blank, handleDecode only dispatches codes whose
     * resolved path equals it exactly.
     */
    private var designation: String? = ""

    /**
     * 是否显示条形码模式
     */
    private var showBarCode = true

    /**
     * Overrides the base-class hook with false; this class asks for permissions itself only in
     * onGalleryClick.
     */
    override fun isNeedRequestPermission(): Boolean = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 屏蔽横竖屏切换
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Portrait is requested before super.onCreate and setContentView so the screen is portrait
        // from its first layout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_code_activity)
        // Cleared here and set again in onDestroy, so this shared flag follows the lifetime of the
        // screen.
        QrTemplateParser.stopped = false
        // Must be registered before any PreviewSizeEvent or LoginEvent for this screen is posted;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        intent = getIntent()
        defendSubsysId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEFEND_SUBSYSID", -1)
        fromAxiom = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_FROM_AXIOM", false)
        returnAfterSuccess = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_RETURN_AFTER_SUCCESS", false)
        isFromShare = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_FROM_SHARE", false)
        showAddTip = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_QRCODE_IS_SHOW_ADD_TIP", true)
        showEdit = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_QRCODE_IS_SHOW_EDIT", true)
        title = intent.getStringExtra("com.hikvision.hikconnectEXTRA_QRCODE_TITLE")
        designation = intent.getStringExtra("com.hikvision.hikconnectEXTRA_QRCODE_DESIGNATION")
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        isNetReconfig = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_NETRECONFIG", false)
        showBarCode = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_SHOW_BAR_CODE", true)
        if (title.isNullOrBlank()) {
            title = getString(R.string.scan_title_txt)
        }
        // The mode is persisted through the SDK service: 1 means QR code and is the default when
        // the service or value is missing. Any other value, such as the 2 written by
        // onBarCodeModeSelected, means bar code, and the gallery button is then hidden.
        val hcSDKService = ARouter.getInstance()
            .navigation(HikConnectSDKService::class.java)
        val scanMode = hcSDKService?.getObject("hc_scan_code_mode", Int::class.java, 1)
            ?: 1
        if (scanMode == 1) {
            findViewById<TextView>(R.id.bt_scan_code_mode_qrCode)?.isSelected = true
            findViewById<TextView>(R.id.bt_scan_code_mode_barCode).isSelected = false
            findViewById<ImageView>(R.id.gallery_btn)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.bt_scan_code_mode_barCode).isSelected = true
            findViewById<TextView>(R.id.bt_scan_code_mode_qrCode)?.isSelected = false
            findViewById<ImageView>(R.id.gallery_btn)?.visibility = View.GONE
        }
        // The mode buttons only persist the choice and update which button is selected.
        findViewById<TextView>(R.id.bt_scan_code_mode_qrCode)?.setOnClickListener {
            onQrCodeModeSelected(this@ScanCodeActivity, it)
        }
        findViewById<TextView>(R.id.bt_scan_code_mode_barCode)?.setOnClickListener {
            onBarCodeModeSelected(this@ScanCodeActivity, it)
        }
        // Runs on every layout pass, not once, so CameraHolder.previewHeight follows the root
        // layout's latest height.
        val rootLayoutVTO = findViewById<FrameLayout>(R.id.root_layout)?.viewTreeObserver
        rootLayoutVTO?.addOnGlobalLayoutListener {
            onRootLayoutGlobalLayout(this@ScanCodeActivity)
        }
        findViewById<TitleBar>(R.id.title_bar)?.setTitle(title)
        findViewById<TitleBar>(R.id.title_bar)?.addBackButton()
        // The default edit button calls openAddDeviceSuccess; it is left out when the caller wants
        // the result returned.
        if (showEdit && !returnAfterSuccess) {
            findViewById<TitleBar>(R.id.title_bar)
                ?.addRightButton(R.drawable.title_edit) {
                    onEditClick(this@ScanCodeActivity, it)
                }
        }

        findViewById<CheckBox>(R.id.flash_switch)?.isChecked = false
        findViewById<CheckBox>(R.id.flash_switch)
            ?.setOnCheckedChangeListener { compoundButton, isChecked ->
                onFlashClick(this@ScanCodeActivity, compoundButton, isChecked)
            }
        findViewById<CheckBox>(R.id.flash_switch)?.isChecked = false
        findViewById<ImageView>(R.id.gallery_btn)?.setOnClickListener {
            onGalleryClick(this@ScanCodeActivity, it)
        }

        // The tips link is underlined through HTML. On tablets its bottom margin is recomputed
        // once after layout by onTipsAvailableSpaceGlobalLayout.
        if (showEdit || isNetReconfig) {
            findViewById<TextView>(R.id.tips)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tips)?.text =
                Html.fromHtml("<u>" + getString(R.string.capture_guid_tip) + "</u>")
            findViewById<TextView>(R.id.tips).setOnClickListener {
                onTipsClick(this@ScanCodeActivity, it)
            }
            if (isPad) {
                val tipsVto = findViewById<TextView>(R.id.tips)?.viewTreeObserver
                tipsVto?.addOnGlobalLayoutListener {
                    onTipsAvailableSpaceGlobalLayout(this@ScanCodeActivity)
                }
            }
        }

        // A defend subsystem id replaces the normal layout. Gallery and tips are hidden and
        // detect_tips is shown. The title-bar right container is cleared before an edit button
        // bound to onOpenDefend is added, so only that right button remains.
        if (defendSubsysId != -1) {
            findViewById<ImageView>(R.id.gallery_btn)?.visibility = View.GONE
            findViewById<TextView>(R.id.tips)?.visibility = View.GONE
            if (intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_DETECTOR", false)) {
                findViewById<TextView>(R.id.detect_tips)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.detect_tips)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.detect_tips)?.text =
                    getString(R.string.wireless_device_qrcode_tips)
            }
            findViewById<TitleBar>(R.id.title_bar)?.let { it.rightContainer.removeAllViews() }
            findViewById<TitleBar>(R.id.title_bar)?.addRightButton(R.drawable.title_edit) {
                onOpenDefend(this@ScanCodeActivity, it)
            }
        }
        // Checked after the defend block, so when both apply the axiom setup wins: the right
        // buttons are cleared again and the edit button opens the alarm plan instead.
        if (fromAxiom) {
            findViewById<TextView>(R.id.tips)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_add_remote_ctrl)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.qr_code_tip)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_add_remote_ctrl)?.text =
                Html.fromHtml("<u>" + getString(R.string.add_remote_ctrl) + "</u>")
            findViewById<TextView>(R.id.tv_add_remote_ctrl)?.setOnClickListener(this)
            findViewById<TitleBar>(R.id.title_bar)?.let { it.rightContainer.removeAllViews() }
            findViewById<TitleBar>(R.id.title_bar)?.addRightButton(R.drawable.title_edit) { view ->
                showAlarmHostSetting(
                    view
                )
            }
        }
        // The preference is force-unwrapped and must not be null. The prompt is posted on the root
        // layout with a 100 ms delay rather than added directly during onCreate.
        if (showAddTip) {
            val isShowAddDevicePromp = AppPreferences.addDevicePrompt.get()!!
            if (isShowAddDevicePromp) {
                findViewById<FrameLayout>(R.id.root_layout).postDelayed({
                    onAddDevicePromptSuccess(this@ScanCodeActivity)
                }, 100)
            }
        }

        // Hiding the switch row leaves the mode restored above in place, but the user can no
        // longer change it here.
        if (!showBarCode) {
            findViewById<LinearLayout>(R.id.ly_switch_qr_bar_code).visibility = View.GONE
        }

        // A logged-in user with the bound-to-login banner flag set does not stay here: the search
        // page opens with type 1 and this screen finishes.
        if (LoginChecker.isLogin()) {
            val bannerToLogin = BannerConfig.IS_BOUND_TO_LOGIN.get()
            if (bannerToLogin) {
                ARouter.getInstance().build("/addModule/device/add/search")
                    .withInt("type", 1)
                    .navigation()
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Set before unregistering and before super.onDestroy, so the shared parser flag is
        // stopped as soon as teardown begins.
        QrTemplateParser.stopped = true
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // 记录根布局稳定下来的高度
    private fun onRootLayoutGlobalLayout(act: ScanCodeActivity) {
        // The height falls back to 0 only if the view is gone by the second lookup.
        if (act.findViewById<FrameLayout>(R.id.root_layout) != null) {
            CameraHolder.previewHeight = act.findViewById<FrameLayout>(R.id.root_layout)?.height ?: 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Unchecking fires onFlashClick with false, which turns the torch off on devices with a
        // flash whenever the screen is paused.
        findViewById<CheckBox>(R.id.flash_switch)?.isChecked = false
    }

    /**
     * 切换二维码/条形码
     */
    private fun onQrCodeModeSelected(act: ScanCodeActivity, view: View) {
        // Mode 1 is written through the SDK service and read back in onCreate the next time the
        // screen opens.
        act.findViewById<TextView>(R.id.bt_scan_code_mode_qrCode)?.isSelected = true
        act.findViewById<TextView>(R.id.bt_scan_code_mode_barCode).isSelected = false
        ARouter.getInstance()
            .navigation(HikConnectSDKService::class.java)
            ?.putObject("hc_scan_code_mode", Int::class.java, 1)

        act.findViewById<ImageView>(R.id.gallery_btn)?.visibility = View.VISIBLE
    }

    private fun onBarCodeModeSelected(act: ScanCodeActivity, view: View) {
        // Writes mode 2; onCreate treats any value other than 1 as bar-code mode.
        act.findViewById<TextView>(R.id.bt_scan_code_mode_barCode).isSelected = true
        act.findViewById<TextView>(R.id.bt_scan_code_mode_qrCode)?.isSelected = false
        ARouter.getInstance()
            .navigation(HikConnectSDKService::class.java)
            ?.putObject("hc_scan_code_mode", Int::class.java, 2)

        act.findViewById<ImageView>(R.id.gallery_btn)?.visibility = View.GONE
    }

    private fun onEditClick(act: ScanCodeActivity, view: View) {
        // Calls the navigation service's openAddDeviceSuccess with this activity as the context.
        val addModuleNavigateService = ARouter.getInstance()
            .navigation(AddModuleNavigateService::class.java)
        addModuleNavigateService.openAddDeviceSuccess(act)
    }

    /**
     * 切换闪光灯
     */
    private fun onFlashClick(
        act: ScanCodeActivity,
        compoundButton: CompoundButton, checked: Boolean
    ) {
        // Scans the system feature list for FEATURE_CAMERA_FLASH. Without it, the checkbox still
        // changes state but the camera is left untouched.
        var hasCameraFlash = false
        val features = act.packageManager?.systemAvailableFeatures
        if (features != null) {
            for (f in features) {
                if (f != null && PackageManager.FEATURE_CAMERA_FLASH == f.name) {
                    hasCameraFlash = true
                    break
                }
            }
        }
        if (!hasCameraFlash) {
            return
        }

        // Camera.Parameters changes only take effect through the setter, so each branch reads,
        // edits and writes the parameters back. Nothing happens when CameraHolder has no open
        // camera.
        if (checked) {
            val camera = CameraHolder.instance.camera
            camera?.let {
                val parameters = it.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                it.parameters = parameters
            }

        } else {
            val camera = CameraHolder.instance.camera
            camera?.let {
                val parameters = it.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                it.parameters = parameters
            }

        }

    }

    /**
     * 切换到从相册选择
     */
    private fun onGalleryClick(act: ScanCodeActivity, view: View) {
        // Both read and write storage permissions are requested; either denial path only shows a
        // toast.
        act.checkAndRequestPermission(object : PermissionCallback3 {
            override fun onPermissionDenied(perms: List<String>) {
                Utils.showToast(act, R.string.no_permission)
            }

            override fun onPermissionDeniedPermanently() {
                Utils.showToast(act, R.string.no_permission)
            }

            override fun onPermissionGranted(perms: List<String>) {
                // Logged as button event 170000 before the picker opens.
                YsLog.log(AppBtnEvent(170000))

                val intent = Intent()
                //开启Pictures画面Type设置为image
                intent.setAction(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                // Request code 404 marks the gallery pick; onActivityResult hands that code to the
                // base class without handling it.
                val intentChooser = act.getString(R.string.kSelectQRCodePic)
                //切换到文件选择
                act.startActivityForResult(
                    Intent.createChooser(intent, intentChooser),
                    404
                )
                act.showToast(R.string.kSelectQRCodePic)
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 防区设置
     */
    private fun onOpenDefend(act: ScanCodeActivity, view: View) {
        // Opens the alarm detail for the subsystem id taken from the launch extras.
        val service: AlarmHostService = ARouter.getInstance()
            .navigation(AlarmHostService::class.java)
        service.openAlarmDetail(act, act.defendSubsysId, null)
    }

    private fun showAlarmHostSetting(view: View) {
        // Reached only from the axiom setup; opens the alarm plan with no further argument.
        val service: AlarmHostService = ARouter.getInstance()
            .navigation(AlarmHostService::class.java)
        service.openAlarmPlan(this@ScanCodeActivity, null)
    }

    private fun onTipsClick(act: ScanCodeActivity, view: View) {
        YsLog.log(AppBtnEvent(170001))
        // Model is 2 for a plain add and 1 for share or network reconfiguration. Values holds 2
        // for share or 1 for reconfiguration, with share winning if both are set, and stays empty
        // otherwise. Example: isFromShare false and isNetReconfig true give model 1 and values
        // [1].
        val model = if (!act.isFromShare && !act.isNetReconfig) 2 else 1
        val values = ArrayList<Int>()
        if (act.isFromShare) {
            values.add(2)
        } else if (act.isNetReconfig) {
            values.add(1)
        }
        val netReconfig = act.isNetReconfig
        val fragment = FindQRCodeTipsDialogFragment()
        val bundle = Bundle()
        bundle.putIntegerArrayList("key_value", values)
        bundle.putInt("key_model", model)
        bundle.putBoolean("key_is_netreconfig", netReconfig)
        fragment.arguments = bundle
        fragment.show(act.supportFragmentManager, "tips")
    }

    private fun onAddDevicePromptSuccess(act: ScanCodeActivity) {
        // Added into root_layout on top of the scanner views.
        val transaction: FragmentTransaction = act.supportFragmentManager.beginTransaction()
        transaction.add(R.id.root_layout, AddDevicePromptFragment())
        transaction.commit()
    }

    override fun getPreviewView(): SurfaceView {
        return findViewById<SurfaceView>(R.id.preview_view)
    }

    override fun getViewfinderView(): ViewfinderView {
        return findViewById<ViewfinderView>(R.id.viewfinder_view)
    }

    fun restartPreviewDelayed() {
        // The restart_preview message is delayed 1000 ms on the base-class handler and skipped if
        // that handler is null; the viewfinder is shown at once.
        handler?.sendEmptyMessageDelayed(R.id.restart_preview, 1000)
        findViewById<View>(R.id.viewfinder_view)?.visibility = View.VISIBLE
    }

    override fun handleDecode(resultString: String?) {
        // Null or empty results are logged and dropped without opening the error screen.
        if (TextUtils.isEmpty(resultString)) {
            Logger2.logInfo(TAG, "handleDecode-> resultString is null")
            return
        }
        Logger2.logInfo(TAG, "resultString = $resultString")
        // Saved before dispatch so a later LoginEvent can replay it, and pushed into the add-biz
        // service only when that service is the concrete implementation.
        qrContent = resultString!!
        (ARouter.getInstance().navigation(QrCodeAddBizService::class.java) as? QrCodeAddBizServiceImpl)?.qrCodeContent = qrContent
        val options = QRCodeOption()
        options.returnResult = returnAfterSuccess
        options.remark = designation
        options.payload = deviceSerial

        // 根据二维码内容解析出路由路径，再查找对应的分发器
        val designationPath = options.remark ?: ""
        // Stays null unless a dispatcher is found and prepared; null leads to
        // ScanCodeErrorActivity at the end.
        var dispatcher: Dispatcher? = null
        try {
            // Type records the code format passed to prepareDispatcher: 1 for a JSON object, 2 for
            // a device deep link, and 3 for any other text.
            var type = 2
            var path = ""
            // Example: a JSON object whose path key is device/add yields path device/add with type
            // 1. A missing path key gives an empty path, which dispatches nothing.
            if (resultString.startsWith("{") && resultString.endsWith("}")) {
                path = JSONObject(resultString).optString("path")
                type = 1
            } else if (resultString.contains("hc://device.example")) {
                // A Uri path of /device/add/ loses one leading and one trailing slash and becomes
                // device/add, the form looked up below.
                val uriPath = Uri.parse(resultString).path
                if (uriPath != null) {
                    path = uriPath
                }
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("/")) {
                        path = path.substring(1)
                    }
                    if (path.endsWith("/") && !TextUtils.isEmpty(path)) {
                        path = path.substring(0, path.length - 1)
                    }
                }
            } else {
                // Fixed prefixes map straight to the reset-password or sharing paths, and the
                // header version picks the two local-device routes. After that only the
                // brand-based auth prefixes are tested, and any other text falls back to
                // device/search, so every plain-text code gets a non-empty path.
                path = if (resultString.startsWith("BgAA") ||
                    resultString.startsWith("GolbOA") ||
                    resultString.startsWith("GolbOB")
                ) {
                    "device/reset/password"
                } else if (resultString.startsWith("HC_DEVICE_SHARE:")) {
                    "device/shareToOther"
                } else if (resultString.startsWith("HC_DEVICE_GROUP_SHARE:")) {
                    "deviceGroup/shareToOther"
                } else if (LocalDeviceQRCodeInfo.getQRCodeHeader(resultString).getVersion() == "0001") {
                    "device/VMS4200Biz"
                } else if (LocalDeviceQRCodeInfo.getQRCodeHeader(resultString).getVersion() == "0002") {
                    "device/VMS4500Biz"
                } else {
                    // The brand name is lowercased and, for one particular brand, suffixed with
                    // online before the login scheme is matched; the bind check uses the plain
                    // lowercased brand.
                    val brand = ARouter.getInstance().navigation(ApplicationService::class.java)
                        .getBrandName().lowercase()
                    val loginPrefix = if (brand == "examplebrand") brand + "online" else brand
                    if (resultString.startsWith(loginPrefix + "auth://login")) {
                        "auth://login"
                    } else {
                        val bindBrand = ARouter.getInstance().navigation(ApplicationService::class.java)
                            .getBrandName().lowercase()
                        if (!resultString.startsWith(bindBrand + "auth://bind")) {
                            "device/search"
                        } else {
                            "auth://bind"
                        }
                    }
                }
                type = 3
            }
            // A non-blank designation restricts dispatch to that exact path, and an empty path
            // never dispatches.
            if ((designationPath.isBlank() || path == designationPath) && !TextUtils.isEmpty(path)) {
                // Each dispatcher is created once per path, by reflection from its registered
                // class name, and then cached, so later scans reuse the same instance. An
                // unregistered path leaves dispatcher null.
                var pathDispatcher = DispatcherRepository.dispatcherCache[path]
                if (pathDispatcher == null) {
                    val className = DispatcherRepository.dispatcherClasses.entries
                        .firstOrNull { it.key == path }?.value
                    if (className != null) {
                        pathDispatcher = Class.forName(className).newInstance() as AbstractDispatcher<*>
                        DispatcherRepository.dispatcherCache[path] = pathDispatcher
                    }
                }
                if (pathDispatcher != null) {
                    // The dispatcher is prepared with the format type and the raw string before it
                    // is used.
                    DispatcherRepository.prepareDispatcher(type, pathDispatcher, resultString)
                    dispatcher = pathDispatcher
                }
            }
        } catch (e: Exception) {
            // Any exception, such as bad JSON, a missing class or a failed cast, is only logged,
            // and control falls through to the error screen.
            Logger2.logInfo("DispatcherRepository", e.message)
        }

        dispatcher?.let { dis ->
            val loginMode: Int? = AppPreferences.loginMode.get()
            // Mask 8 for login mode 1, 4 for login mode 3, and 1 otherwise, including when not
            // logged in; the dispatcher's matchesMask decides whether it accepts it. Example:
            // logged in with mode 3 gives 4.
            val bizLoginMask =
                if (loginMode != null && loginMode == 1 && AppContext.instance.isLogin) {
                    8
                } else if ((loginMode == null || loginMode != 0) && AppContext.instance.isLogin &&
                    loginMode != null && loginMode == 3 && AppContext.instance.isLogin
                ) {
                    4
                } else {
                    1
                }
            if (dis.matchesMask(bizLoginMask)) {
                dis.dispatch(this, options)
            } else {
                // The mask is computed again. Only the fallback value 1 opens the login page; any
                // other mismatch is logged and the code is dropped.
                val curLoginMode: Int? = AppPreferences.loginMode.get()
                val curFlag =
                    if (curLoginMode != null && curLoginMode == 1 && AppContext.instance.isLogin) {
                        8
                    } else if ((curLoginMode == null || curLoginMode != 0) && AppContext.instance.isLogin &&
                        curLoginMode != null && curLoginMode == 3 && AppContext.instance.isLogin
                    ) {
                        4
                    } else {
                        1
                    }
                if (curFlag == 1) {
                    TraceLog.log("[LoginTrace] processBiz", Exception())
                    // After a successful login, the LoginEvent subscriber replays qrContent
                    // through handleDecode.
                    ARouter.getInstance().build("/account/login")
                        .withBoolean(
                            "com.hikvision.hikconnect.EXTRA_COLSE_SELF",
                            true
                        )
                        .withInt(
                            "com.hikvision.hikconnect.EXTRA_ATTENTION_PAGE",
                            1
                        )
                        .navigation(this)
                } else {
                    Logger2.logDebug(
                        "DispatcherRepository",
                        "not dispatch this qr"
                    )
                }
            }
            // Ending with Unit keeps the let result non-null, so the elvis branch runs only when
            // no dispatcher was found.
            Unit
        } ?: let {
            startActivity(Intent(this, ScanCodeErrorActivity::class.java))
        }
    }

    companion object {
        /**
         * The class's full name, used as the log tag throughout this screen.
         */
        @JvmField
        val TAG = ScanCodeActivity::class.java.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 clears pendingCallback. The gallery pick with code 404 is left to
        // super.
        if (requestCode == 3) {
            CameraHolder.instance.pendingCallback = null
        }
    }

    /**
     * 平板上把提示文字放在可用高度 5% 的位置
     */
    private fun onTipsAvailableSpaceGlobalLayout(activity: ScanCodeActivity) {
        // The tag acts as a done marker: once it is set, later layout passes return early, so the
        // margin is computed only once.
        if (activity.findViewById<TextView>(R.id.tips) == null) {
            return
        }
        if (activity.findViewById<TextView>(R.id.tips)?.tag != null) {
            return
        }
        val tipViewHeight = activity.findViewById<TextView>(R.id.tips)?.measuredHeight ?: 0
        // Usable height is the screen height minus 45 dp. Example: a 2000 px screen at 2x density
        // gives 1910. Five percent of that is 95.5; minus half of a 40 px tip (integer 20) this
        // truncates to a bottomMargin of 75. Negative results are clamped to 0.
        val height = activity.resources.displayMetrics.heightPixels -
            Utils.dip2px(activity, 45.0F)
        val bottomMargin = (height * 0.05F - tipViewHeight / 2).toInt()
        Logger2.logInfo(
            TAG,
            "height:" + height + "bottomMargin:" + bottomMargin + "tipViewHeight:" + tipViewHeight
        )
        (activity.findViewById<TextView>(R.id.tips)?.layoutParams as FrameLayout.LayoutParams)
            .bottomMargin = if (bottomMargin < 0) 0 else bottomMargin
        // Assigning the params back makes the view apply the changed margin.
        activity.findViewById<TextView>(R.id.tips)?.layoutParams = (
            activity.findViewById<TextView>(R.id.tips)
                ?.layoutParams as FrameLayout.LayoutParams
            )
        activity.findViewById<TextView>(R.id.tips)?.tag = "Have Reset"
    }

    override fun onClick(view: View) {
        // For flash_switch this method flips the checked state itself and sets torch or off
        // directly, without the feature check that onFlashClick does.
        if (view.id == R.id.flash_switch) {
            if (findViewById<CheckBox>(R.id.flash_switch)?.isChecked == true) {
                findViewById<CheckBox>(R.id.flash_switch)?.isChecked = false
                val camera = CameraHolder.instance.camera
                camera?.let {
                    val parameters = it.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    it.parameters = parameters
                }
            } else {
                findViewById<CheckBox>(R.id.flash_switch)?.isChecked = true
                val camera = CameraHolder.instance.camera
                camera?.let {
                    val parameters = it.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    it.parameters = parameters
                }
            }
        } else if (view.id == R.id.tv_add_remote_ctrl) {
            // The remote-control link opens the alarm list for the AXIOM_HYBRID model from the
            // device cache, and otherwise calls checkAlarmState.
            val deviceModel = DeviceDataCache.getInstance().deviceModel
            if (DeviceModel.AXIOM_HYBRID == deviceModel) {
                ARouter.getInstance()
                    .navigation(AlarmHostService::class.java)
                    .openAlarmList(this@ScanCodeActivity)
            } else {
                ARouter.getInstance()
                    .navigation(AlarmHostService::class.java)
                    .checkAlarmState(this@ScanCodeActivity)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PreviewSizeEvent) {
        // Resizes the preview surface to the event's width and height; events whose height is not
        // positive are ignored.
        if ((this@ScanCodeActivity.findViewById<SurfaceView>(R.id.preview_view)) != null &&
            event.height > 0
        ) {
            val layoutParams = (this@ScanCodeActivity.findViewById<SurfaceView>(
                R.id.preview_view
            ).layoutParams as FrameLayout.LayoutParams)
            layoutParams.height = event.height
            layoutParams.width = event.width
            this@ScanCodeActivity.findViewById<SurfaceView>(R.id.preview_view).layoutParams =
                layoutParams
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent?) {
        if (event != null) {
            // Only status 0 with type 1 replays the last decoded string; if nothing was decoded
            // yet, qrContent is empty and handleDecode returns early.
            if (event.status == 0 && event.type == 1) {
                handleDecode(qrContent)
            }
        }
    }
}
