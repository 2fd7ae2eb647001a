package com.hikvision.hikconnect.playback.timebar.component.main_v2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.base.frame.BaseCacheFragment
import unnamed.ComponentAttachable
import unnamed.DeviceCameraItem
import unnamed.PlayController
import unnamed.PlayPageController

abstract class SubComponentFragment : BaseCacheFragment(), ComponentAttachable {

    private val invalidFragmentKey = "KEY_INVALID_FRAGMENT"
    private var restored = false
    var canLoad = true

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // When loading is disallowed here, setCanLoad(true) triggers loadData later.
        if (canLoad) {
            loadData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    open fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onSaveInstanceState always writes true, so any instance rebuilt from saved state counts
        // as restored.
        restored = savedInstanceState != null && savedInstanceState.getBoolean(invalidFragmentKey)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(invalidFragmentKey, true)
    }


    abstract fun getParentComponent(): ComponentFragment?

    open fun getController(): PlayPageController? {
        return getParentComponent()?.component
    }

    open fun getPlayerHandle(): PlayController? {
        return getParentComponent()?.controller
    }

    open fun getCameraInfo(): DeviceCameraItem? {
        return getParentComponent()?.getSourceInfo()
    }

    override fun setVisible(visible: Boolean) {
        getParentComponent()?.visible=visible
    }

    open fun isLandscape(): Boolean {
        // Reports the parent's visible flag, and false when there is no parent.
        return getParentComponent()?.visible?:false
    }

    open fun getHandler(): Handler? {
        return getParentComponent()?.getHandler()
    }

    open fun getPlayFragment(): PlayFragment? {
        return getParentComponent()?.getPlayFragment()
    }

    open fun getSourcePlaySource(): PlaySource? {
        return getParentComponent()?.getSourcePlaySource()
    }

    // Loads data when loading turns from disallowed to allowed
    fun setCanLoad(canLoad: Boolean) {
        val preCanLoad = this.canLoad
        this.canLoad = canLoad
        // Only a change from false to true loads; calling with true again does nothing.
        if (canLoad!=preCanLoad&&canLoad) {
            loadData()
        }
    }

    // Invalid when the parent has no component or the fragment was restored from saved state
    fun isInvalid(): Boolean {
        // A restored instance stays invalid even when the parent has a component.
        return getParentComponent()?.component == null ||
                restored
    }

    override fun attachComponent(component: PlayPageController?) {
        getParentComponent()?.attachComponent(component)
    }

    override fun isAttached(): Boolean {
        return isAdded
    }

}
