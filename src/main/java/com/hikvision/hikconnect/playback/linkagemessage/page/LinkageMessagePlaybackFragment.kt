/*
 * Builds a scrolling list of alarm playback items from parcelled AlarmLogInfo records and asks for
 * a device password when an item's encrypted picture cannot be decrypted. onViewCreated turns the
 * arguments into playSources, binds the component manager, layout manager, adapter and item
 * decoration, and shows an empty-state layout when no source was built. The password path runs
 * showPasswordErrorDialog, then savePassword on OK, then checkPictureCached on an IO thread, then
 * onPasswordChecked on the main thread, which refreshes the item or offers a retry that reopens
 * the dialog. onActivityResult can fill the open dialog with a returned key and sets keyInputted,
 * which changes later dialogs. OffsetDecoration, onConfigurationChanged and onBackPressed adapt
 * spacing, scroll position and back handling to pad or phone and to orientation.
 */
package com.hikvision.hikconnect.playback.linkagemessage.page

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.SingleLineTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.util.DevPwdUtil
import com.hikvision.hikconnect.utils.MD5Util
import com.ys.devicemgr.DeviceManager
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.download.DecryptFileInfo
import com.ys.universalimageloader.core.download.ImageDownloader
import io.reactivex.Observable
import java.io.IOException
import unnamed.AlarmPlaybackSource
import unnamed.EncryptedImageDownloader
import unnamed.HideViewHelper
import unnamed.LinkageMessageAdapter
import unnamed.PageChangeListener2
import unnamed.PlaybackOrientationListener
import unnamed.PlaybackScrollListener
import unnamed.PreferenceKeys
import unnamed.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 联动消息回放页面
 */
class LinkageMessagePlaybackFragment : PlayFragment() {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned in onViewCreated. onDestroyView calls disable on it, so that path depends on
     * onViewCreated having run first.
     */
    lateinit var orientationListener: OrientationEventListener

    /**
     * 回放的告警列表
     */
    override val playSources = ArrayList<AlarmPlaybackSource>()

    /**
     * Holds the latest password dialog. showPasswordErrorDialog dismisses and replaces it, so only
     * one is open at a time.
     */
    var passwordDialog: Dialog? = null
    /**
     * Field of the most recently inflated dialog. savePassword and onActivityResult both read it
     * through this reference.
     */
    var passwordEdit: EditText? = null

    // 密钥已经输入过
    var keyInputted = false

    // 标记滑动的距离
    var scrollOffset = 0

    /**
     * The ImageLoader singleton, fetched on first use. checkPictureCached reads its disk cache.
     */
    val imageLoader by lazy { ImageLoader.getInstance() }
    /**
     * Built on first access with the fragment's context at that moment.
     */
    val streamDownloader by lazy { EncryptedImageDownloader(context) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.linkage_message_playback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Without this key playSources stays empty. That disables orientation tracking and shows
        // the empty-state layout below.
        if (bundle?.containsKey(EXTRA_ALARM_LIST) == true) {
            // 有传入设置回放的告警列表
            val alarmList = bundle.getParcelableArrayList<AlarmLogInfo>(EXTRA_ALARM_LIST)
            alarmList?.forEach {
                // A record that AlarmPlaybackSource rejects with IllegalArgumentException is
                // skipped. playSources can then be shorter than the parcelled list, and adapter
                // positions no longer match the argument indexes.
                try {
                    playSources += AlarmPlaybackSource(it)
                } catch (e: IllegalArgumentException) {
                    // 生成告警回放资源出错
                }
            }
        }

        val context = context
        orientationListener = PlaybackOrientationListener(this, context)
        // Orientation tracking runs only on a non-pad device whose sensor can report orientation,
        // and only when at least one source exists.
        if (isCurrentPad || !orientationListener.canDetectOrientation() || playSources.size <= 0) {
            orientationListener.disable()
        } else {
            orientationListener.enable()
        }
        bindComponentManager(LinkageMessagePlaybackComponentManager(this))

        bindAdapter(LinkageMessagePlaybackLayoutManager(context!!), LinkageMessageAdapter(context!!))
        getPlayLayout()?.addItemDecoration(itemDecoration)
        // refreshItem later finds a source's adapter position with indexOf on playSources, so this
        // list and the adapter's items are expected to share an order.
        playAdapter.setPlaySources(playSources)
        playAdapter.pageChangeListeners.add(PageChangeListener2(this))
        getPlayLayout()?.setCanDragChild(false)
        // Pads attach HideViewHelper to the layout, while phones get PlaybackScrollListener
        // instead.
        if (isCurrentPad) {
            HideViewHelper(false).attach(getPlayLayout())
        }else{
            getPlayLayout()?.addOnScrollListener(PlaybackScrollListener(this))
        }
        // Empty state. For example, a 1080x2340 phone gives the bottom layout a width of 1080 and
        // a margin of 2340/8 = 292. A 2560x1600 pad gives a width of 1280 and a margin of 1600/6 =
        // 266.
        if (playSources.size == 0) {
            if (isCurrentPad) {
                // The cast requires bottom_layout's parent to be a RelativeLayout, otherwise it
                // throws ClassCastException.
                val layoutParams = requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = resources.displayMetrics.widthPixels / 2
                layoutParams.bottomMargin = resources.displayMetrics.heightPixels / 6
                // Setting the params back is what makes the new width and margin take effect.
                requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams = layoutParams

            }else{
                val layoutParams = requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = resources.displayMetrics.widthPixels
                layoutParams.bottomMargin = resources.displayMetrics.heightPixels / 8
                requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams = layoutParams
            }
            requireView().findViewById<ImageView>(R.id.no_data_image).setImageResource(if (isCurrentPad) {
                R.drawable.hc_message_linkalarm_land_ad
            } else {
                R.drawable.hc_message_linkalarm_ad
            })
            requireView().findViewById<RelativeLayout>(R.id.no_data_layout).visibility = View.VISIBLE
            // Inserts the app-name string into the tip template.
            requireView().findViewById<TextView>(R.id.cloud_linkage_ad_tips_content).text = getString(R.string.cloud_linkage_ad_tips_content, getString(R.string.installer_app_name))
            val iKnowBtn = this.view?.findViewById<Button>(R.id.i_know_btn)
            iKnowBtn?.setOnClickListener { v -> hideNoDataTips(v) }
        }
    }

    /**
     * Hides only the tips card. no_data_layout stays visible.
     */
    private fun hideNoDataTips(v: View?) {
        val mNoTipsView = view?.findViewById<CardView>(R.id.no_data_tips)
        mNoTipsView?.visibility = View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
        orientationListener.disable()
    }

    /**
     * Looked up on every call, and returns null while the fragment has no view.
     */
    override fun getPlayLayout(): PlayLayout? {
        return view?.findViewById(R.id.play_layout)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        // Null when there is no play layout. A different layout-manager type would throw on this
        // cast.
        return getPlayLayout()?.layoutManager as LinkageMessagePlaybackLayoutManager?
    }

    /**
     * One shared instance, added in onViewCreated. invalidateItemDecorations in
     * onConfigurationChanged makes it recompute.
     */
    val itemDecoration = OffsetDecoration()

    inner class OffsetDecoration : RecyclerView.ItemDecoration() {

        // 27.5dp in pixels, read lazily at first layout. At density 3.0 this is 82.5, truncated to
        // 82.
        val verticalMargin by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27.5F, resources.displayMetrics).toInt() }
        // 5dp in pixels, for example 15 at density 3.0.
        val spacing by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5F, resources.displayMetrics).toInt() }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (isCurrentPad) {
                val itemPosition = parent.getChildLayoutPosition(view)
                val left = itemPosition == 0
                val right = itemPosition == state.itemCount - 1
                // On a pad, an edge item gets four times the spacing on its outer side. At spacing
                // 15, the first item gets (60,0,15,0), and a lone item gets 60 on both sides.
                outRect.set(if (left) spacing * 4 else spacing, 0, if (right) spacing * 4 else spacing, 0)
            } else {
                val configuration = context!!.resources.configuration
                // In phone landscape items touch. In portrait each item gets verticalMargin above
                // and below, so neighbours are 2 × verticalMargin apart.
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, verticalMargin, 0, verticalMargin)
                }
            }
        }
    }

    /**
     * 显示密码错误框
     */
    fun showPasswordErrorDialog(playSource: AlarmPlaybackSource) {
        // Returns early when the fragment is detached, because requireActivity below would throw.
        if (!isAdded) {
            return
        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        passwordDialog?.apply { if (isShowing) dismiss() }
        passwordDialog = null
        val alarmLogInfo = playSource.alarmInfo
        val deviceId = alarmLogInfo.deviceSerial
        val device = DeviceManager.getDevice(deviceId)
        // Local device info may be absent, and savePassword branches on this null.
        val deviceInfoExt = device.local() as DeviceInfoExt?

        val inflater = LayoutInflater.from(requireActivity())
        val view = inflater.inflate(R.layout.password_error_layout, null)
        passwordEdit = view.findViewById(R.id.new_password)
        // Limits entry to 16 characters.
        passwordEdit?.filters = arrayOf(InputFilter.LengthFilter(16))
        val message1 = view.findViewById<TextView>(R.id.message1)
        val message2 = view.findViewById<TextView>(R.id.message2)
        val forgetPwd = view.findViewById<TextView>(R.id.forget_pwd)
        // The forgot-password link shows when device info is missing or supportRemoteAuthRandcode
        // is 1, and only until a key has come back through onActivityResult.
        if (deviceInfoExt == null || deviceInfoExt.deviceSupport.supportRemoteAuthRandcode == 1) {
            if (keyInputted) {
                forgetPwd.visibility = View.GONE
            } else {
                forgetPwd.visibility = View.VISIBLE
            }
        } else {
            forgetPwd.visibility = View.GONE
        }

        forgetPwd.setOnClickListener {
            openDeviceDetail(alarmLogInfo, it)
        }
        message2.visibility = View.GONE
        message1.visibility = View.GONE

        // Cancel only dismisses. OK passes the device info, alarm and source captured here to
        // savePassword.
        val dialog = AlertDialog.Builder(requireActivity())
                .setView(view)
                .setNegativeButton(R.string.hc_public_cancel, null)
                .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                    savePassword(deviceInfoExt, alarmLogInfo, playSource)
                }.create()

        passwordDialog = dialog
        // After a key has been returned, later dialogs appear without this title.
        if (!keyInputted) {
            dialog.setTitle(R.string.realplay_encrypt_password_error_title)
        }
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()

        // 显示输入键盘
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        // The type check also covers a null service lookup.
        if (imm is InputMethodManager) {
            imm.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * 点击忘记密码，打开公共服务页面
     *
     * @param alarmLogInfo 告警信息
     * @param view         跳转按钮
     */
    private fun openDeviceDetail(alarmLogInfo: AlarmLogInfo, view: View?) {

        // Resolves IHcCommonService through ARouter and opens its page for the alarm's device
        // serial. activity!! throws if the fragment is detached.
        val component = ARouter.getInstance().navigation(IHcCommonService::class.java)
        component.openCommonPage(activity!!, alarmLogInfo.deviceSerial)
        activity?.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 35 with RESULT_OK, and only while a dialog field exists. The
        // returned key is entered and locked, with the cursor at its end: an 8-character key gives
        // selection 8, and a null extra gives 0.
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            val editText1 = passwordEdit
            if (editText1 != null) {
                val resultMsg = data?.getStringExtra("encryptKey")
                passwordEdit?.setText(resultMsg)
                // Replaces the field's existing transformation, so the key shows as plain
                // single-line text.
                passwordEdit?.transformationMethod = SingleLineTransformationMethod.getInstance()
                passwordEdit?.isEnabled = false
                passwordEdit?.setSelection(resultMsg?.length ?: 0)
                keyInputted = true
            }
        }
    }

    /**
     * 保存密码
     *
     * @param deviceInfoExt 设备信息
     * @param alarmLogInfo  告警信息
     * @param playSource    告警回放资源
     */
    private fun savePassword(deviceInfoExt: DeviceInfoExt?, alarmLogInfo: AlarmLogInfo, playSource: AlarmPlaybackSource) {
        val editText = passwordEdit
        // Relies on showPasswordErrorDialog having set passwordEdit before OK could be pressed.
        val password = editText!!.text.toString()
        if (deviceInfoExt != null) {
            val deviceInfoEx = deviceInfoExt.deviceInfoEx
            if (!TextUtils.isEmpty(deviceInfoExt.statusInfo?.encryptPwd ?: "")) {
                val encryptPwd = deviceInfoExt.statusInfo?.encryptPwd ?: ""
                if (TextUtils.equals(encryptPwd, MD5Util.md5(password))) {
                    //统一修改处理
                    //设备密码
                    deviceInfoEx.password = password
                    DevPwdUtil.savePassword(deviceInfoExt.deviceSerial, password, deviceInfoExt.deviceSupport.supportChangeSafePasswd)
                }
            } else {
                //统一修改处理
                //设备密码
                deviceInfoEx.password = password
                DevPwdUtil.savePassword(deviceInfoExt.deviceSerial, password, deviceInfoExt.deviceSupport.supportChangeSafePasswd)
            }
            deviceInfoEx.cloudSafeModePasswd = password
            deviceInfoEx.imagePwd = password
        } else {
            val deviceId = alarmLogInfo.deviceSerial
            // Without local device info, the entry goes into two preference keys, and only when
            // local saving is enabled.
            if (DevPwdUtil.config.localSaveEnabled) {
                PreferenceKeys.safeModePassword.put(deviceId, password)
                PreferenceKeys.deviceVerifyCode.put(deviceId, password)
            }
        }
        // 验证密码是否正确
        Observable.defer { checkPictureCached(alarmLogInfo) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { passed -> onPasswordChecked(playSource, passed) }
    }

    /**
     * Opens the cached alarm picture through the decrypting downloader with the device serial and
     * checksum. The result is true when getStream returns a stream, which use then closes, and
     * false on IOException.
     */
    private fun checkPictureCached(alarmLogInfo: AlarmLogInfo): Observable<Boolean> {
        var success = false
        try {
            val options = DisplayImageOptions.Builder()
                    .extraForDownloader(DecryptFileInfo(alarmLogInfo.deviceSerial, alarmLogInfo.checkSum))
                    .build()
            val file = imageLoader.diskCache.get(alarmLogInfo.alarmPicUrl)
            success = streamDownloader.getStream(ImageDownloader.Scheme.DECRYPT.wrap(file.absolutePath), options).use { true }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Observable.just(success)
    }

    private fun onPasswordChecked(playSource: AlarmPlaybackSource, passed: Boolean) {
        if (passed) {
            // Refreshes the item after 300 ms. Handler() takes the current looper, which is the
            // main one because of observeOn.
            Handler().postDelayed({ refreshItem(playSource) }, 300)
        } else if (isAdded) {
            // 解密失败，提示重试
            AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.common_passwd_error)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_retry) { dialog, which ->
                        retryPasswordInput(playSource, dialog, which)
                    }
                    .show()
        }
    }

    private fun refreshItem(playSource: AlarmPlaybackSource) {
        // indexOf returns -1 when the source is not in playSources.
        playAdapter.notifyItemChanged(playSources.indexOf(playSource))
    }

    private fun retryPasswordInput(playSource: AlarmPlaybackSource, dialog: DialogInterface, which: Int) {
        // Reopens a fresh password dialog. keyInputted carries over, so a returned key still hides
        // the title and link.
        showPasswordErrorDialog(playSource)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forces OffsetDecoration to recompute offsets for the new orientation.
        getPlayLayout()?.invalidateItemDecorations()
        // 竖屏时回到顶部并恢复滑动距离，横屏时定位到当前选中项
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Portrait jumps to the top, then smooth-scrolls by the stored scrollOffset.
            getPlayLayout()?.scrollToPosition(0)
            getPlayLayout()?.smoothScrollBy(0, scrollOffset)
        } else {
            // Landscape jumps straight to the adapter's selected index.
            getPlayLayout()?.scrollToPosition(playAdapter.selectedIndex)
        }
    }

    override fun onBackPressed(): Boolean {
        // 非pad横屏时先切回竖屏
        return if (isCurrentPad) {
            true
        } else {
            val configuration = resources.configuration
            // On a phone in landscape, only portrait is requested and false is returned. Pads and
            // portrait return true.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                false
            } else {
                true
            }
        }
    }

    companion object {
        /**
         * Argument key read in onViewCreated. Its value is a parcelable list of AlarmLogInfo.
         */
        const val EXTRA_ALARM_LIST = "com.hikvision.hikconnect.EXTRA_ALARM_LIST"
    }
}
