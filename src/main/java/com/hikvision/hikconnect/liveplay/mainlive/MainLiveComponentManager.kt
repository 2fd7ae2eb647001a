package com.hikvision.hikconnect.liveplay.mainlive

import com.hikvision.hikconnect.playui.base.component.limit.LimitComponent
import android.view.View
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
import unnamed.R
import unnamed.TitleComponent

/**
 * The components of the older live page, laid over its windows in the page's component layout:
 * its title (back, the channel's name, the camera list and the "more" menu), the capture, the
 * channel name on each window, the full-screen button, the talk and the fish-eye page. A component that gives a button puts
 * it on the page's operation bar ([operationViews]), drawn as the fixed bar draws its buttons.
 */
class MainLiveComponentManager(val playFragment: MainLivePlayFragment, layout: ReferenceLayout?) :
    LivePlayComponentManager(playFragment, layout) {

    val operationViews = ArrayList<View>()
    private val buttons = ArrayList<FixedButton>()
    private val buttonAdapter = FixedButtonAdapter(playFragment.requireContext(), buttons)
    private val buttonHolders = ArrayList<FixedButtonAdapter.ButtonHolder>()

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
            // The play time limit (a guess: no line names it here).
            LimitComponent(playFragment),
            // The fish-eye page, its button on the operation bar, drawn usable for a fish-eye camera.
            object : FishEyeComponent(playFragment), ModelProvider {
                private val button = object : ComponentButton(this, "main_live_fish_eye", 2, R.drawable.vis_fisheye, R.string.fish_eye) {
                    override fun isEnabled() = component.selectedCamera?.supportsFishEye() == true

                    override fun performClick() = openPage(currentSource)
                }

                override fun getModel(): FixedButton = button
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
        refresh()
    }

    /** Draws the operation bar's buttons again, as their state now stands. */
    fun refresh() {
        buttonHolders.forEachIndexed { index, holder -> buttonAdapter.onBindViewHolder(holder, index) }
    }
}
