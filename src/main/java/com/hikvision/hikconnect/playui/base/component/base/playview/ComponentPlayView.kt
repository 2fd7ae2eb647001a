package com.hikvision.hikconnect.playui.base.component.base.playview

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.base.frame.BaseLayout
import unnamed.ButtonBarHost
import unnamed.Logger2
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.PlayController3

/**
 * Base view bound to one PlayComponent and at most one callback, which moves with the controller.
 */
abstract class ComponentPlayView(
    context: Context
) : BaseLayout(context, null) {
    /**
     * Always 1 unless getLayerLevel is overridden.
     */
    private val layerLevel: Int = 1

    /**
     * getComponent throws UninitializedPropertyAccessException until setComponent has been called.
     */
    @get:JvmName("componentOfView") @set:JvmName("componentOfView")
    protected lateinit var component: PlayComponent
    @JvmField var controller: PlayController3? = null

    /** The controller of this view's window, under the name some views give it. */
    val baseController: PlayController3? get() = getController()

    private var callback: PlayCallback? = null

    // Replaces the callback registered on the current controller.
    fun setCallback(callback: PlayCallback) {
        if (this.callback != null) {
            getController()?.removeCallback(this.callback!!)
        }

        this.callback = callback

        getController()?.addCallback(callback)
    }

    /** Registers [callback] on the view's controller, under the names the zoom and capture views give it. */
    fun registerComponent(callback: PlayCallback) = setCallback(callback)

    fun addCallback(callback: PlayCallback) = setCallback(callback)

    private var displayed = false

    protected fun getPlaySource(): PlaySource? {
        // Null when no controller is set.
        return getController()?.playController?.playSource
    }

    /** The source of the view's window, under the name some views read it. */
    @get:JvmName("playSourceOfView")
    protected val playSource: PlaySource? get() = getPlaySource()

    protected fun isLandscape(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun getComponent(): PlayComponent {
        return this.component
    }

    open fun getController(): PlayController3? {
        return this.controller
    }

    open fun getLayerLevel(): Int {
        return this.layerLevel
    }

    open fun onDisplay() {
        Logger2.info("ComponentPlayView") { "onDisplay ${this@ComponentPlayView}" }
        this.displayed = true
        updateHintVisibility()
    }

    /** Shown on its window: the view reads its window's state again (a capture its picture, a hint whether it still shows). */
    open fun updateHintVisibility() = initViews()

    open fun initViews() {}

    open fun onHide() {
        Logger2.info("ComponentPlayView") { "onHide ${this@ComponentPlayView}" }
        this.displayed = false
    }

    protected fun setContentView(layoutResId: Int) {
        LayoutInflater.from(context).inflate(layoutResId, this)
    }

    open fun setController(controller: PlayController3?) {
        // Same controller: returning early avoids removing and re-adding the callback.
        if (this.controller == controller) return
        if (this.controller != null) onUnbind()
        // The callback moves to the new controller before the reference is replaced.
        if (callback != null) {
            this.controller?.removeCallback(callback!!)
            controller?.addCallback(callback!!)
        }
        this.controller = controller
        if (controller != null) onBind()
    }

    /**
     * The view is bound to a window's controller; a view that listens to the window's player
     * (a ButtonBarHost) is registered on it until [onUnbind].
     */
    open fun onBind() {
        (this as? ButtonBarHost)?.let { getController()?.playController?.addCallback(it) }
    }

    open fun onUnbind() {
        (this as? ButtonBarHost)?.let { getController()?.playController?.removeCallback(it) }
    }

    internal fun setComponent(component: PlayComponent) {
        this.component = component
    }

    fun setDisplay(display: Boolean) {
        // Sets the flag without the logging done by onDisplay and onHide.
        this.displayed = display
    }
}
