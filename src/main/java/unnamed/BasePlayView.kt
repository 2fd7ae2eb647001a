/*
 * Base for play-window buttons. createView inflates one view per position and stores it in an
 * array sized by viewCount. bindViews then redraws each stored view with the current source's
 * playInfo and window mode. One PlayCallback can be attached to the current controller through
 * setController. The controller listener moves it from the old controller to the new one on each
 * switch, so it always follows the current controller. AbstractCaptureButtonPage adapts the
 * item-based hooks to DeviceCameraInfo.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.PlayPresenter
import com.hikvision.hikconnect.playui.base.page.WindowMode

abstract class BasePlayView<T : View>(val component: PlayComponent) :
    PlayPresenter<T> {
    /**
     * Sized on first use from viewCount. A slot stays null until createView fills it, and a
     * position at or beyond viewCount throws ArrayIndexOutOfBoundsException.
     */
    private val viewsLazy: Lazy<Array<View?>> = lazy {
        arrayOfNulls(viewCount)
    }
    private var callback: PlayCallback? = null

    /** The piece attached to the current controller as this button's listener ([setController]). */
    var controller: PlayCallback?
        get() = callback
        @JvmName("putController") set(value) = setController(value)

    abstract fun bindView(position: Int, view: T, device: DeviceCameraItem?, windowMode: WindowMode)
    abstract fun inflateView(context: Context, position: Int): T

    init {
        component.addControllerListener(object : PlayComponent.OnControllerListener<PlayController3> {
            override fun onControllerSwitched(oldController: PlayController3?, newController: PlayController3?) {
                callback?.let {
                    oldController?.removeCallback(it)
                    newController?.addCallback(it)
                }
            }

            override fun onControllerAdded(controller: PlayController3) {

            }

            override fun onControllerRemoved(controller: PlayController3) {

            }
        })
    }

    override fun bindViews() {
        val fragment = component.fragment
        // Inside MainLivePlayFragment, views are bound only when this component's class is listed
        // in componentClasses. In any other fragment every created view is bound. Null slots are
        // always skipped.
        val fragmentFlags = if (fragment is MainLivePlayFragment) fragment.componentClasses else null
        viewsLazy.value.forEachIndexed { index, view ->
            if ((view != null) && (fragmentFlags == null || component::class in fragmentFlags)) {
                bindView(index, view as T, component.currentSource?.playInfo, component.windowMode)
            }
        }
    }

    /**
     * Tags the view with the component class and its simple name, then stores it at its position.
     * A second call for the same position replaces the earlier view in bindViews.
     */
    override fun createView(context: Context, leftViewFlag: Int): T {
        return inflateView(context, leftViewFlag).apply {
            setTag(ViewIds.tag_key_flag, component::class)
            setTag(ViewIds.tag_key_path, component::class.simpleName)
            viewsLazy.value[leftViewFlag] = this
        }
    }

    fun isLandscape(): Boolean = component.fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Setting the same callback again does nothing, which avoids a remove and re-add. Otherwise
     * the old callback is removed from the current controller before the new one is added. Passing
     * null only detaches.
     */
    fun setController(controller: PlayCallback?) {
        if (this.callback != controller) {
            this.callback?.let {
                component.currentController?.removeCallback(it)
            }
            this.callback = controller
            controller?.let { component.currentController?.addCallback(it) }
        }
    }
}

/**
 * The older player core's window buttons' base: a button made by [createView] (the bar takes it
 * through [obtainView]), drawn and tapped with the selected window's camera as a [DeviceCameraInfo].
 */
abstract class AbstractCaptureButtonPage<T : View>(component: PlayComponent) : BasePlayView<T>(component) {

    /**
     * obtainView goes through the base createView, which calls inflateView. inflateView in turn
     * calls the subclass's createView, so the subclass builds the view while the base still tags
     * and stores it.
     */
    override fun obtainView(context: Context, index: Int): T = super.createView(context, index)

    override fun inflateView(context: Context, position: Int): T = createView(context, position)

    open fun bindView(position: Int, view: T, deviceCameraInfo: DeviceCameraInfo?, windowMode: WindowMode) {
    }

    /**
     * A null item becomes null info. Otherwise the item's device and camera are wrapped with
     * DeviceCameraInfo.of.
     */
    override fun bindView(position: Int, view: T, device: DeviceCameraItem?, windowMode: WindowMode) =
        bindView(position, view, device?.let { DeviceCameraInfo.of(it.deviceInfo, it.cameraInfo) }, windowMode)

    open fun onClick(position: Int, view: T, deviceCameraInfo: DeviceCameraInfo?) {
    }

    override fun onClick(position: Int, view: T, item: DeviceCameraItem?) =
        onClick(position, view, item?.let { DeviceCameraInfo.of(it.deviceInfo, it.cameraInfo) })
}
