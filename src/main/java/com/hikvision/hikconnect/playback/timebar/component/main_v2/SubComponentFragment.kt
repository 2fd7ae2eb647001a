/*
 * A base fragment for sub-components hosted by a ComponentFragment. View creation passes through a
 * chain of overridable steps, then three setup hooks run in a fixed order. After the view is set
 * up, data loads right away if canLoad allows it, or later when setCanLoad turns it on.
 * Play-related values are read live from parentComponent each time rather than stored, so they go
 * null, or false for isLandscape, without a parent. A flag written into saved state marks
 * recreated instances, which makes isInvalid true.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.base.frame.BaseCacheFragment
import unnamed.ComponentAttachable
import unnamed.DeviceCameraItem
import unnamed.PlayController3
import unnamed.PlayPageController

abstract class SubComponentFragment : BaseCacheFragment(), ComponentAttachable {

    /**
     * This key is written as true on every save, so finding it on creation means the fragment was
     * recreated.
     */
    private val invalidFragmentKey = "KEY_INVALID_FRAGMENT"
    private var restored = false
    /**
     * Gates loadData in onContentViewCreated; when it is false, loading waits until setCanLoad
     * switches it to true.
     */
    @JvmField var canLoad = true

    /** The page's view, under each name the pages give this step; null shows none. */
    open fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateComponentView(inflater, container, savedInstanceState)

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    /**
     * createView passes a null container and null saved state down the chain to
     * onCreateComponentView.
     */
    override fun createView(inflater: LayoutInflater): View? = createContentView(inflater, null, null)

    override fun initViews(view: View) {
        // This path always passes a null bundle, so the hooks never see saved state from it.
        initViews(view, null)
    }

    /** Sets up a new view: the component's hooks first, then the data is loaded. */
    open fun initViews(view: View, savedInstanceState: Bundle?) {
        onComponentViewCreated(view, savedInstanceState)
        initComponentView(view, savedInstanceState)
        onContentViewCreated(view, savedInstanceState)
    }

    open fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    open fun initComponentView(view: View, savedInstanceState: Bundle?) {
    }

    open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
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
        // The first creation has no bundle, so restored is false; it is true only when a saved
        // bundle holds the key as true.
        restored = savedInstanceState != null && savedInstanceState.getBoolean(invalidFragmentKey)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(invalidFragmentKey, true)
    }


    abstract val parentComponent: ComponentFragment?

    open val controller: PlayPageController?
        get() = parentComponent?.component

    open val playerHandle: PlayController3?
        get() = parentComponent?.controller

    open val cameraInfo: DeviceCameraItem?
        get() = parentComponent?.sourceInfo

    override fun setVisible(visible: Boolean) {
        // Writes into the parent's `visible` flag, which isLandscape reads back; nothing happens
        // without a parent.
        parentComponent?.visible=visible
    }

    open val isLandscape: Boolean
        get() = parentComponent?.visible?:false

    open val handler: Handler?
        get() = parentComponent?.getHandler()

    open val playFragment: PlayFragment?
        get() = parentComponent?.getPlayFragment()

    open val playSource: PlaySource?
        get() = parentComponent?.sourcePlaySource

    // Loads data when loading turns from disallowed to allowed
    fun setCanLoad(canLoad: Boolean) {
        val preCanLoad = this.canLoad
        this.canLoad = canLoad
        // Loading happens only on a change from false to true; calls of true to true, false to
        // false or true to false do nothing.
        if (canLoad!=preCanLoad&&canLoad) {
            loadData()
        }
    }

    // Invalid when the parent has no component or the fragment was restored from saved state
    val isInvalid: Boolean
        get() = parentComponent?.component == null ||
                restored

    override fun attachComponent(component: PlayPageController?) {
        // Attaching is passed on to the parent, while clearComponent here does nothing.
        parentComponent?.attachComponent(component)
    }

    override fun clearComponent() {
    }

    override fun isAttached(): Boolean {
        // Reports whether the fragment is added to an activity, not whether a component is set.
        return isAdded
    }

}
