package com.hikvision.hikconnect.liveplay.mainlive

import com.hikvision.hikconnect.playui.base.component.limit.LimitComponent
import android.view.View
import com.hikvision.hikconnect.playui.base.component.base.PlayPresenterHost
import com.hikvision.hikconnect.liveplay.mainlive.component.title.page.TitlePortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import unnamed.ButtonBarListener
import unnamed.ChannelNamePlayComponent
import unnamed.ComponentAttachable
import unnamed.ComponentButton
import unnamed.ControlBarComponent
import unnamed.FishEyeComponent
import unnamed.FixedButton
import unnamed.FixedButtonAdapter
import unnamed.FullscreenComponent
import unnamed.LiveActionComponent
import unnamed.ModelProvider
import android.content.Context
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputPlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import unnamed.AlarmBoxButtonPage
import unnamed.CapturePlayButtonPage
import unnamed.LivePlayComponent
import unnamed.LivePlayWindowController
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.DeviceConfig
import unnamed.NoiseCancellingButton
import unnamed.NoiseCancellingComponent
import unnamed.NoiseCancellingComponent2
import unnamed.PanelProvider
import unnamed.AlarmOutputPresenter2
import unnamed.PlayController
import unnamed.AlarmButtonController
import unnamed.AlarmSirenButtonComponent
import unnamed.AlarmSirenComponent
import unnamed.PlayFragmentPresenter
import unnamed.EventListProvider
import unnamed.LockButtonController
import unnamed.PlayComponent
import unnamed.PlayController3
import unnamed.PlayLayerController
import unnamed.PlayLayerPresenter
import unnamed.PlayPagePresenter
import unnamed.PlaySirenButton
import unnamed.R
import unnamed.TitleComponent

/**
 * The components of the older live page, laid over its windows in the page's component layout:
 * its title (back, the channel's name, the camera list and the "more" menu), the capture, the
 * channel name on each window, the full-screen button, the talk and the fish-eye page. A component that gives a button puts
 * it on the page's operation bar ([operationViews]), drawn as the fixed bar draws its buttons; one that hands out window
 * buttons ([PlayPresenterHost]: the siren, the alarm lamp, the alarm output, the audio alarm, the door locks, play and pause) puts their views there too.
 */
class MainLiveComponentManager(val playFragment: MainLivePlayFragment, layout: ReferenceLayout?) :
    LivePlayComponentManager(playFragment, layout) {

    val operationViews = ArrayList<View>()
    private val buttons = ArrayList<FixedButton>()
    private val buttonAdapter = FixedButtonAdapter(playFragment.requireContext(), buttons)
    private val buttonHolders = ArrayList<FixedButtonAdapter.ButtonHolder>()
    private val presenters = ArrayList<PlayLayerPresenter>()

    init {
        addComponents(
            object : TitleComponent(playFragment) {
                override fun createPortraitComponent(): ComponentAttachable = TitlePortraitFragment()
                override fun createLandscapeComponent(): ComponentAttachable? = null
            },
            LiveActionComponent(playFragment),
            ChannelNamePlayComponent(playFragment),
            FullscreenComponent(playFragment),
            ControlBarComponent(playFragment),
            // The play time limit.
            LimitComponent(playFragment),
            // The fish-eye page, its button on the operation bar, drawn usable for a fish-eye camera.
            object : FishEyeComponent(playFragment), ModelProvider {
                private val button = object : ComponentButton(this, "main_live_fish_eye", 2, R.drawable.vis_fisheye, R.string.fish_eye) {
                    override fun isEnabled() = component.selectedCamera?.supportsFishEye() == true

                    override fun performClick() = openPage(currentSource)
                }

                override fun getModel(): FixedButton = button
            },
            // The window buttons of the older core: the alarm lamp, the siren, the alarm output of a
            // recorder and of an alarm box, the audio alarm and a door station's two locks.
            PlayLayerController(playFragment),
            object : AlarmSirenComponent(playFragment), PlayPresenterHost<PlayLayerPresenter> {
                private val button = PlaySirenButton(this)
                override fun getController(): PlayLayerPresenter = button
            },
            object : PlayPagePresenter(playFragment), PlayPresenterHost<PlayLayerPresenter> {
                private val button = AlarmButtonController(this)
                override fun getController(): PlayLayerPresenter = button
            },
            object : PlayPagePresenter(playFragment), PlayPresenterHost<PlayLayerPresenter> {
                private val button = AlarmBoxButtonPage(this)
                override fun getController(): PlayLayerPresenter = button

                // The box's outputs are read into its window's controller and listed over the window.
                override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
                    AlarmOutputPresenter2(playController)

                override fun createPortraitComponent(context: Context): ComponentPlayView = AlarmOutputPlayView(context)

                override fun createLandscapeComponent(context: Context): ComponentPlayView = AlarmOutputPlayView(context)
            },
            // The noise cancelling of a local camera's sound: its button opens the level page.
            object : NoiseCancellingComponent2(playFragment), PanelProvider, PlayPresenterHost<PlayLayerPresenter> {
                private val panel = NoiseCancellingComponent(this)
                private val button = NoiseCancellingButton(this)
                override fun getPresenter(): DeviceConfig = panel
                override fun getController(): PlayLayerPresenter = button
            },
            object : EventListProvider(playFragment), PlayPresenterHost<PlayLayerPresenter> {
                private val button = AlarmSirenButtonComponent(this)
                override fun getController(): PlayLayerPresenter = button
            },
            object : PlayFragmentPresenter(playFragment), PlayPresenterHost<PlayLayerPresenter> {
                private val buttons = LockButtonController(this)
                override fun getController(): PlayLayerPresenter = buttons
            },
            // The selected window's play and pause button.
            object : LivePlayComponent(playFragment), PlayPresenterHost<PlayLayerPresenter> {
                private val button = CapturePlayButtonPage(this)
                override fun getController(): PlayLayerPresenter = button
                override fun getComponentKey() = ComponentKey.PLAY_BUTTON
                override fun getDisplayType() = DisplayType.UNITY
                override fun createPortraitComponent(context: Context): ComponentPlayView? = null
                override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
                override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
                    LivePlayWindowController(playController)
                override fun keepOnConfigChange() = false
                override fun shouldRestore() = false
            }
        )
        val bar = playFragment.getOperationBar()
        val barListener = object : ButtonBarListener<FixedButton> {
            override fun onRefreshRequested() = refresh()
        }
        for (component in components) {
            val button = (component as? ModelProvider)?.getModel() ?: continue
            buttons.add(button)
            button.attach(barListener)
            val holder = buttonAdapter.onCreateViewHolder(bar!!, 0)
            holder.itemView.setTag(R.id.tag_key_flag, component::class)
            buttonHolders.add(holder)
            operationViews.add(holder.itemView)
            bar.addView(holder.itemView)
        }
        // A component's window buttons ([PlayPresenterHost]): each view made, tapped with the
        // selected window's camera, and bound again with the bar and when the selected window's
        // controller comes.
        for (component in components) {
            val presenter = (component as? PlayPresenterHost<*>)?.getController() as? PlayLayerPresenter ?: continue
            presenters.add(presenter)
            component.addControllerListener(object : PlayComponent.ControllerListener<PlayController3> {
                override fun onControllerChanged(oldController: PlayController3?, newController: PlayController3?) = presenter.bindViews()
            })
            for (position in 0 until presenter.viewCount) {
                val view = presenter.obtainView(bar!!.context, position)
                view.id = presenter.getOperationId(position)
                view.setOnClickListener { presenter.onClick(position, view, component.selectedCamera) }
                operationViews.add(view)
                bar.addView(view)
            }
        }
        refresh()
    }

    /** Draws the operation bar's buttons again, as their state now stands. */
    fun refresh() {
        buttonHolders.forEachIndexed { index, holder -> buttonAdapter.onBindViewHolder(holder, index) }
        presenters.forEach { it.bindViews() }
    }
}
