/*
 * Plays a single device camera and sizes a bottom bar to fill the space below the video.
 * onViewCreated reads the camera and height/width ratio from its arguments, binds the component
 * manager, layout manager and adapter, and passes a one-item list, or finishes the activity when
 * no camera was given. The layout manager's earlier scale is saved, replaced by the ratio and
 * restored in onDestroyView. When this device is disabled, playback stops and either a dialog is
 * shown or the serial is held in pendingSerial for onResume.
 */
package com.hikvision.hikconnect.liveplay.mainlivefullscreen.page

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayAdapter
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.FullScreenComponentManager
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.utils.Utils
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlertDialogBuilder
import unnamed.BatchDeviceRequest
import unnamed.LoginPrefs
import org.greenrobot.eventbus.Subscribe
import kotlin.math.roundToInt
import unnamed.R

class FullScreenLivePlayFragment : PlayFragment() {
    private var deviceCamera: SimpleDeviceCameraPair? = null
    private var ratio = 0F

    /**
     * Overwritten in onViewCreated, so the 0.75 default lasts only if that method never ran.
     */
    private var savedScale = 0.75f

    private var pendingSerial = "" // 暂停时禁用的设备序列号，需要在本界面停止播放

    override fun getPlayLayout(): ScrollMainPlayLayout? {
        return view?.findViewById(R.id.play_layout)
    }

    override fun onBackPressed(): Boolean {
        // Returns false only when screen_button exists and is GONE; with no view or no button the
        // null comparison gives true.
        return view?.findViewById<ImageButton>(R.id.screen_button)?.visibility != View.GONE
    }

    override fun getLayoutManager(): WindowModeLayoutManager? {
        return getPlayLayout()?.getLayoutManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fullscreen_play_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getLayoutManager()?.setScale(savedScale) // 回传界面的缩放比例
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BatchDeviceRequest) {
        // Acts only on disable requests whose serial list holds this camera's serial; enable
        // events and other devices are ignored.
        if (!event.isEnabled && event.deviceSerials.contains(deviceCamera?.deviceSerial)) {
            // 直接停止
            this.stopAllPlayers()
            // 是否后台播放
            val go2Background: Boolean? = LoginPrefs.ringLiveplayIntoBackground.get()
            // The !! throws if the preference yields null; when it reads false, the serial is kept
            // so that onResume stops playback and checks the preference again.
            if (go2Background!!) {
                showDeviceDisabledDialog()
            } else {
                // 记录下，回到前台时处理
                pendingSerial = deviceCamera?.deviceSerial!!
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pendingSerial.isNotEmpty() && pendingSerial == deviceCamera?.deviceSerial) {
            // 直接停止
            this.stopAllPlayers()
            // 是否后台播放
            val go2Background: Boolean? = LoginPrefs.ringLiveplayIntoBackground.get()
            if (go2Background!!) {
                showDeviceDisabledDialog()
            } else {
                // pendingSerial is never cleared, so every later resume takes this branch and
                // skips the audio update.
                pendingSerial = deviceCamera?.deviceSerial!!
            }
            return
        }
        // 选择的项目数量为1，需要把静音设置给通道
        mainHandler.postDelayed({ updateSingleViewAudio() }, 150)
    }

    /**
     * 更新通道的静音状态
     */
    private fun updateSingleViewAudio() {
        val playNum: Int = playAdapter.getItemCount()
        // Enabled only when the adapter holds exactly one item: a count of 1 gives true, 0 or 2
        // give false, and the result is applied to every PlayView child.
        val audio = playNum == 1
        if (!isAdded) {
            return
        }
        getPlayLayout()?.let { layout ->
            for (i in 0 until layout.childCount) {
                val childAt = layout.getChildAt(i)
                if (childAt is PlayView) {
                    childAt.playController?.setAudioEnabled(audio)
                }
            }
        }
    }

    /**
     * 弹窗后点击确认
     */
    private fun finishOnDialogConfirm(di: DialogInterface, i: Int) {
        // activity!! throws if the fragment is already detached when the button is pressed.
        activity!!.finish()
        di.dismiss()
    }

    private fun showDeviceDisabledDialog() {
        val builder = AlertDialogBuilder.Builder(context)
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        builder.setPositiveButton(R.string.i_know) { di, i ->
            finishOnDialogConfirm(di, i)
        }
        builder.create().show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceCamera = arguments?.getParcelable<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        // The !! fails only when there are no arguments; a bundle without the ratio key gives 0.
        ratio = arguments?.getFloat("com.hikvision.hikconnect.EXTRA_RATIO", 0F)!!
        bindComponentManager(FullScreenComponentManager(this))

        view.findViewById<TextView>(R.id.screen_text).visibility = View.GONE
        view.findViewById<TextView>(R.id.screen_text).text = "height/width=" + ratio

        bindAdapter(
            WindowModeLayoutManager(context!!),
            MainLivePlayAdapter(context!!)
        )
        deviceCamera?.let {
            val list = mutableListOf<SimpleDeviceCameraPair>()
            list.add(it)
            setDeviceCameraPairs(list)
        } ?: run {
            // 释放界面
            releaseAllPlayers()
            activity?.finish()
        }
        setLayoutGravity(Gravity.TOP)
        view.findViewById<ImageButton>(R.id.screen_button).setOnClickListener { onScreenButtonClick(it) }

        // With no play layout or layout manager the saved value falls back to 1.0, which
        // onDestroyView then restores.
        savedScale = getLayoutManager()?.getScale() ?: 1.0f // 保存界面初始时的缩放比例

        getLayoutManager()?.setScale(ratio) // 跳转界面的缩放比例

        // 界面布局处理
        val minBottomBarHeight = Utils.dip2px(context!!, 132f)
        // Deferred because the height read from content_layout comes from its measurement, which
        // is 0 before any layout pass.
        mainHandler.postDelayed({ adjustBottomBarHeight(minBottomBarHeight) }, 50)
    }

    private fun onScreenButtonClick(view: View) {
        this.releaseAllPlayers()
        activity?.finish()
    }

    /**
     * 调整底部栏高度，使其占满播放窗口下方的空间
     */
    private fun adjustBottomBarHeight(minBottomBarHeight: Int) {
        val viewSize = view?.findViewById<FrameLayout>(R.id.content_layout)?.measuredHeight?.toFloat() ?: 0f
        val playSize: Float = (context?.resources?.displayMetrics?.widthPixels ?: 0) * ratio
        // Example with width 1080 and ratio 0.5625: video height is 607.5, so content of 1800
        // gives a bar of 1193 with no margin; content of 900 gives 293, below a 396 px minimum, so
        // the bar is 396 high with bottomMargin 293.
        val bottomBarHeight = (viewSize - playSize).roundToInt()
        if (bottomBarHeight >= minBottomBarHeight) {
            view?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams?.height = bottomBarHeight
            (view?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
        } else {
            view?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams?.height = minBottomBarHeight
            (view?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = Math.max(
                0,
                bottomBarHeight
            )
        }
        // Only the layout params object was changed, so without requestLayout the new height and
        // margin would not take effect.
        view?.findViewById<LinearLayout>(R.id.bottom_bar)?.requestLayout()
    }
}
