/*
 * A portrait QR-code scanning screen built on BaseQrCodeActivity. It supplies the preview surface
 * and viewfinder overlay, wires the title bar, flash, gallery and tips controls, and sends a
 * decoded result into a device-adding flow. handleQrCodeResult checks the scanned device type
 * against ExtDeviceModelEnum, then opens the wireless receiver picker when DeviceManager reports a
 * receiver, or AddDeviceActivity otherwise, and closes the scanner. State is shared with other
 * classes: QrCodeTemplateParser.searchStopped is cleared in onCreate and set in onDestroy, and
 * CameraHolder holds the camera and the measured root height. A PreviewSizeEvent posted on
 * EventBus resizes the preview while this screen is registered.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.text.Html
import android.view.SurfaceView
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceActivity
import com.hikvision.hikconnect.scancode.fragment.FindQRCodeTipsDialogFragment
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult
import com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import kotlinx.android.synthetic.main.activity_qrcode_capture_axiom2_component.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CameraHolder
import unnamed.DeviceManager2 as DeviceManager
import unnamed.PermissionCallback3 as PermissionCallback
import unnamed.PreviewSizeEvent
import unnamed.QrCodeTemplateParser
import unnamed.R
import unnamed.StringResourceIds

class QrCodeCaptureActivity : BaseQrCodeActivity(), View.OnClickListener {

    /**
     * Replaced by the starting intent in onCreate; of its extras only the share flag is kept.
     */
    private var launchIntent = Intent()
    private var isFromShare = false
    /**
     * Storage permission is asked for here only when the gallery button is pressed, through
     * checkAndRequestPermission in openGallery.
     */
    override fun isNeedRequestPermission(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen is portrait from its first layout.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_capture_axiom2_component)
        // Cleared on every launch because onDestroy of an earlier instance leaves this static flag
        // set to true.
        QrCodeTemplateParser.searchStopped = false
        // Needed for onEventMainThread to receive PreviewSizeEvent; onDestroy undoes it.
        EventBus.getDefault().register(this)

        launchIntent = intent
        launchIntent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEFEND_SUBSYSID", -1)
        launchIntent.getBooleanExtra("com.hikvision.hikconnectEXTRA_FROM_AXIOM", false)
        launchIntent.getBooleanExtra("com.hikvision.hikconnectEXTRA_RETURN_AFTER_SUCCESS", false)
        // Decides which mode showTipsDialog passes to the tips dialog.
        isFromShare = launchIntent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_FROM_SHARE", false)

        // Runs on every global layout pass, so CameraHolder.previewHeight follows the root
        // layout's current height rather than only its first one.
        root_layout?.viewTreeObserver?.addOnGlobalLayoutListener{
            storePreviewHeight()
        }
        title_bar?.setTitle(StringResourceIds.scan_title_txt)
        title_bar?.addBackButton()
        flash_switch?.isChecked = false
        // Toggling the switch turns the camera torch on or off through onFlashCheckedChanged.
        flash_switch?.setOnCheckedChangeListener{
            buttonView, isChecked -> onFlashCheckedChanged(buttonView, isChecked)
        }
        flash_switch?.isChecked = false

        gallery_btn?.setOnClickListener{
            openGallery(it)
        }

        // Wrapping the text in <u> makes it render underlined, like a link.
        tips?.text = Html.fromHtml("<u>${StringBuilder().append(getString(StringResourceIds.capture_guid_tip)).toString()}</u>")
        tips.setOnClickListener {
            showTipsDialog(it)
        }

        // The tips and remote-control links start hidden; only the QR hint is shown.
        tips?.visibility = View.GONE
        tv_add_remote_ctrl?.visibility = View.GONE
        qr_code_tip?.visibility = View.VISIBLE
        tv_add_remote_ctrl?.text = Html.fromHtml("<u>${StringBuilder().append(getString(StringResourceIds.add_remote_ctrl)).toString()}</u>")
        tv_add_remote_ctrl?.setOnClickListener(this)
        // The right title button opens manual serial entry; its content description gives the icon
        // a spoken label.
        title_bar?.addRightButton(R.drawable.title_edit){
            openManualAddDevice(it)
        }?.contentDescription = getString(unnamed.R.string.edit_txt)
        // the base activity must have created its capture handler by now
        captureHandler!!
    }

    fun openGallery(v: View){

        // The chooser opens only after both storage permissions are granted; a denial, temporary
        // or permanent, only shows a toast.
        checkAndRequestPermission(object : PermissionCallback {
            override fun onPermissionGranted(permissions: List<String>) {
                //open gallery
                var intent = Intent()
                intent.action = Intent.ACTION_GET_CONTENT
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                val title = getString(StringResourceIds.kSelectQRCodePic)
                // Request code 1001; this class's onActivityResult acts only on code 3 and passes
                // every result to super first.
                startActivityForResult(Intent.createChooser(intent, title), 1001)
                showToast(StringResourceIds.kSelectQRCodePic)
            }

            override fun onPermissionDenied(permissions: List<String>) {
                showToast(StringResourceIds.no_permission)
            }

            override fun onPermissionDeniedPermanently() {
                showToast(StringResourceIds.no_permission)
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    }

    override fun onDestroy() {
        // Set before unregistering so the static parser flag marks the search as stopped once this
        // screen goes away.
        QrCodeTemplateParser.searchStopped = true
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Unchecking fires the change listener, which switches the torch off when it was on.
        flash_switch?.isChecked = false
    }

    /**
     * From a share, the dialog gets model 1 with relation list [2]; otherwise model 2 with an
     * empty list.
     */
    private fun showTipsDialog(v: View) {
        val callType: Int
        val relation = ArrayList<Int>()
        if (isFromShare) {
            callType = 1
            relation.add(2)
        } else {
            callType = 2
        }
        val fragment = FindQRCodeTipsDialogFragment()
        val bundle = Bundle()
        bundle.putIntegerArrayList("key_value", relation)
        bundle.putInt("key_model", callType)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "tips")
    }

    private fun openManualAddDevice(v: View) {
        startActivity(Intent(this, ManualAddDeviceActivity::class.java))
    }

    /**
     * An unknown device type shows a toast and leaves the scanner open for another try; a known
     * one forwards the serial with the enum's model string and its type name.
     */
    fun handleQrCodeResult(result: QrCodeResult) {

        val deviceModel = result.deviceType
        val emModel = ExtDeviceModelEnum.getByModel(deviceModel)

        if (emModel == null) {
            showToast(StringResourceIds.serial_number_is_illegal)
        } else {
            val deviceSerial = result.deviceSerial
            val realDeviceModel = emModel.modelStr
            val realDeviceType = emModel.type.name
            // With a receiver present the user first picks one in the selection screen (list type
            // 2), which receives the same serial, model and type under its key names.
            if (DeviceManager.getInstance().hasReceiver) {
                val intent = Intent(this, WirelessReceiverSelectActivity::class.java)
                intent.putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", 2)
                intent.putExtra("device_id_key", deviceSerial)
                intent.putExtra("device_model_key", realDeviceModel)
                intent.putExtra("device_type_key", realDeviceType)
                startActivity(intent)
            } else {
                AddDeviceActivity.start(this@QrCodeCaptureActivity, deviceSerial, realDeviceModel, realDeviceType)
            }
            // Finishing happens only on the success path, so the scanner is not returned to with
            // Back.
            this.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PreviewSizeEvent) {
        // Events with a height of zero or less are ignored; the width is copied without a check.
        if (preview_view != null && event.height > 0) {
            val frs = preview_view.layoutParams as FrameLayout.LayoutParams
            frs.height = event.height
            frs.width = event.width
            preview_view.layoutParams = frs
        }
    }

    private fun storePreviewHeight() {
        root_layout?.let { CameraHolder.previewHeight = it.height }
    }

    fun onFlashCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The torch is changed only when the system lists FEATURE_CAMERA_FLASH among its available
        // features, and only while CameraHolder has a camera.
        val pm = packageManager
        var result = false
        if (pm != null) {
            val features = pm.systemAvailableFeatures
            if (features != null) {
                for (f in features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH == f.name) {
                        result = true
                        break
                    }
                }
            }
        }
        if (result) {
            if (isChecked) {
                val cam = CameraHolder.instance.camera
                if (cam != null) {
                    // Flash mode takes effect only when the modified Parameters object is written
                    // back with setParameters.
                    val params = cam.getParameters()
                    params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH)
                    cam.setParameters(params)
                }
            } else {
                val cam = CameraHolder.instance.camera
                if (cam != null) {
                    val params = cam.getParameters()
                    params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF)
                    cam.setParameters(params)
                }
            }
        }
    }


    /**
     * Gives the base activity the surface to draw the camera preview on.
     */
    override fun getPreviewView(): SurfaceView {
        return preview_view
    }

    /**
     * Gives the base activity the overlay that draws the scanning frame.
     */
    override fun getViewfinderView(): ViewfinderView {
        return viewfinder_view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 3 clears the pending camera callback held by CameraHolder.
        if (requestCode == 3) {
            CameraHolder.instance.pendingCallback = null
        }
    }

    /**
     * Flips the switch and sets the torch directly; the isChecked change also fires
     * onFlashCheckedChanged, which applies the same mode after its flash-feature check.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.flash_switch -> {
                if (flash_switch != null && flash_switch.isChecked){
                    flash_switch?.isChecked = false
                    val cam = CameraHolder.instance.camera
                    if (cam != null) {
                        val params = cam.parameters
                        params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        cam.parameters = params
                    }
                } else{
                    flash_switch?.isChecked = true
                    val cam = CameraHolder.instance.camera
                    if (cam != null) {
                        val params = cam.parameters
                        params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        cam.parameters = params
                    }
                }
            }
        }
    }


    companion object {
        /**
         * The fully qualified class name, readable from other classes without an instance.
         */
        val CLASS_NAME = QrCodeCaptureActivity::class.java.name
    }

}
