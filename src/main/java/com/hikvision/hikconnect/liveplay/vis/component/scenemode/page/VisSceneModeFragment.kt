/*
 * Shows the current scene mode of a live device and lets the user pick another. When the content
 * view is created, it builds a presenter. For a live source, it stores the device serial there and
 * subscribes a SceneModeObserver to the scene-mode request. Results arrive in onSceneModeChanged,
 * which updates the label and icon and keeps a zero-based sceneMode for the selection dialog. The
 * callback added in setController shows or hides the container along with the control bar. The
 * source-change listener added at inflation is removed in onDestroyView.
 */
package com.hikvision.hikconnect.liveplay.vis.component.scenemode.page

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.AppUtils
import unnamed.PlayComponent
import unnamed.PlayController3
import unnamed.R
import unnamed.SceneModeDialog
import unnamed.SceneModeItemProvider
import unnamed.SceneModeObserver
import unnamed.SceneModeRequest
import unnamed.SceneModeSelectListener
import unnamed.VisSceneModeListener

/**
 * VIS场景模式，选择在家/离家/睡眠/自定义等场景模式
 */
class VisSceneModeFragment : ComponentFragment(), VisSceneModeContract.SceneModeView, PlayComponent.SourceChangeListener, View.OnClickListener {

    /**
     * Assigned in onContentViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: VisSceneModePresenter
    /**
     * Zero-based index of the current mode, derived from the 1-based value in onSceneModeChanged.
     * It stays 0 until the first change and seeds the selection dialog.
     */
    var sceneMode: Int = 0

    /**
     * A null controller is ignored entirely: neither super nor addCallback runs.
     */
    override fun setController(controller: PlayController3?) {
            if (controller != null) {
                super.setController(controller)
                addCallback(sceneModeListener)
            }
        }

    /**
     * 控制栏显示/隐藏时切换容器可见性
     */
    val sceneModeListener = object : VisSceneModeListener {
        override fun onControlBarShow() {
            // Required because getContainer uses requireView, which throws once the view is gone.
            if (!isAdded) return
            getContainer().visibility = View.VISIBLE
        }

        override fun onControlBarHide() {
            if (!isAdded) return
            getContainer().visibility = View.GONE
        }

        override fun onPlayStart() {
            // Inside this object expression, this refers to the listener object, so AppUtils
            // receives the listener rather than the fragment.
            AppUtils.onPlayStart(this)
        }

        override fun onPlayComplete() {
            AppUtils.onPlayComplete(this)
        }

        override fun onRecordStart() {
            AppUtils.onRecordStart(this)
        }

        override fun onPlayResume() {
            AppUtils.onPlayResume(this)
        }

        override fun onPlaySuccess() {
            AppUtils.onPlaySuccess(this)
        }

        override fun onRecordStop() {
            AppUtils.onRecordStop(this)
        }

        override fun onCaptureSuccess() {
            AppUtils.onCaptureSuccess(this)
        }

        override fun onPlayStop() {
            AppUtils.onPlayStop(this)
        }

        override fun onPlayPause() {
            AppUtils.onPlayPause(this)
        }

        override fun onSoundChanged(enabled: Boolean) {
            AppUtils.onSoundChanged(this, enabled)
        }

        override fun onStreamTypeChanged(streamType: Int) {
            AppUtils.onStreamTypeChanged(this, streamType)
        }

        override fun onPlayFail(errorCode: Int, errorMessage: String?) {
            AppUtils.onPlayFail(this, errorCode, errorMessage)
        }

        override fun onPlaySpeedChanged(speed: Int) {
            AppUtils.onPlaySpeedChanged(this, speed)
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            AppUtils.onVideoSizeChanged(this, width, height)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered before inflation and paired with the removal in onDestroyView. If component
        // is null, nothing is registered.
        component?.addSourceChangeListener(this)
        return inflater.inflate(R.layout.vis_scene_mode_page, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = VisSceneModePresenter(this)
        // Only a LivePlaySource triggers the request. Other sources keep the layout's default
        // label and sceneMode 0.
        val playSource = sourcePlaySource
        if (playSource is LivePlaySource) {
            val deviceSerial = playSource.cameraItem?.deviceInfoEx?.deviceSerial
            presenter.serial = deviceSerial
            // A missing serial is sent as an empty string, while presenter.serial keeps the null.
            val observable = SceneModeRequest(deviceSerial.orEmpty()).rxGet()
            presenter.subscribe(observable, SceneModeObserver(presenter))
        }
        requireView().findViewById<TextView>(R.id.vis_scene_mode_textview).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.vis_scene_mode_imageview).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.vis_scene_mode_setting_imageview).setOnClickListener(this)
    }

    /**
     * Left empty: changing the source does not reload the scene mode, so the value loaded at view
     * creation remains.
     */
    override fun onSourceSelected(newSource: PlaySource) {

    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {

    }

    /**
     * The label, the icon and the setting icon all open the same dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vis_scene_mode_imageview, R.id.vis_scene_mode_textview, R.id.vis_scene_mode_setting_imageview -> {
                // Each click builds a new dialog from the current sceneMode, with a select
                // listener bound to this fragment.
                val dialog = context?.let { SceneModeDialog(it, SceneModeItemProvider(sceneMode, SceneModeSelectListener(this))) }
                if (!dialog?.isShowing!! && dialog != null) {
                    dialog.show()
                }
            }

            else -> {}
        }
    }

    /**
     * 场景模式变更回调
     */
    override fun onSceneModeChanged(mode: Int?) {
        // Converts the 1-based mode to the dialog's index: for example, mode 3 gives sceneMode 2
        // and shows the sleep label and icon. A null mode leaves sceneMode unchanged.
        if (mode != null) {
            sceneMode = mode - 1
        }
        when (mode) {
            1 -> {
                requireView().findViewById<TextView>(R.id.vis_scene_mode_textview).text = resources.getString(R.string.vis_scene_mode_arrive)
                requireView().findViewById<ImageView>(R.id.vis_scene_mode_imageview).setImageResource(R.drawable.icon_stayhome)
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.vis_scene_mode_textview).text = resources.getString(R.string.vis_scene_mode_leave)
                requireView().findViewById<ImageView>(R.id.vis_scene_mode_imageview).setImageResource(R.drawable.icon_awayhome)
            }

            3 -> {
                requireView().findViewById<TextView>(R.id.vis_scene_mode_textview).text = resources.getString(R.string.vis_scene_mode_sleep)
                requireView().findViewById<ImageView>(R.id.vis_scene_mode_imageview).setImageResource(R.drawable.icon_sleep)
            }

            4 -> {
                requireView().findViewById<TextView>(R.id.vis_scene_mode_textview).text = resources.getString(R.string.vis_scene_mode_custom)
                requireView().findViewById<ImageView>(R.id.vis_scene_mode_imageview).setImageResource(R.drawable.icon_custom)
            }

            else -> {
                // Covers null and any value outside 1–4. It sets the arrive text but leaves the
                // current icon in place.
                requireView().findViewById<TextView>(R.id.vis_scene_mode_textview).text = resources.getString(R.string.vis_scene_mode_arrive)
            }
        }
    }

    /**
     * 获取容器布局
     */
    fun getContainer(): ViewGroup {
        // Valid only while the content view exists; callers check isAdded first.
        return requireView().findViewById(R.id.container)
    }

    override fun showSwitchError() {
        // Tells the user the switch failed because no arm password is set. The single button only
        // dismisses the dialog.
        AlertDialog.Builder(context)
            .setTitle(R.string.vis_scene_switch_failed)
            .setMessage(R.string.vis_scene_switch_no_arm_password)
            .setPositiveButton(R.string.i_know) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onCreateContentView so the component no longer calls
        // back into this fragment.
        component?.removeSourceChangeListener(this)
    }
}
