/*
 * Base for full-screen view providers: subclasses create a view per index, and this class caches
 * each created view and rebinds the cached views to the component's current play source on
 * drawViews. It also keeps one PlayComponentBase registered as a callback on the component's
 * current controller, moving it when the controller switches or a different one is set.
 */
package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.playui.common.source.PlaySource

abstract class PlayComponentViewHolder<T : View>(
        private val component: PlayComponent
) : FullScreenComponentProvider<T> {
    /**
     * Sized by getViewCount() on first access and never resized, so an override must return a
     * stable count. The default is 1.
     */
    private val views: Lazy<Array<T?>> = lazy {
        arrayOfNulls<View>(getViewCount()) as Array<T?>
    }

    @JvmField
    var currentComponent: PlayComponentBase? = null

    init {
        component.addControllerListener(object : PlayComponent.ControllerListener<ComponentController> {
            override fun onControllerAdded(controller: ComponentController?) = AppUtils.onControllerAdded(this, controller)

            override fun onControllerRemoved(controller: ComponentController?) = AppUtils.onControllerRemoved(this, controller)

            override fun onControllerSwitched(oldController: ComponentController?, newController: ComponentController?) {
                currentComponent?.apply {
                    // On a switch, the current callback is taken off the old controller and put on
                    // the new one. A null controller on either side is skipped.
                    oldController?.removeCallback(this)
                    newController?.addCallback(this@apply)
                }
            }
        })
    }


    abstract fun createView(context: Context, index: Int): T

    abstract fun bindView(index: Int, view: T, playSource: PlaySource?)

    override fun drawViews() {
        // Slots whose view was never created through getView stay null and are skipped.
        views.value.forEachIndexed { index, view ->
            view?.let { bindView(index, it, component.currentSource) }
        }
    }

    override fun getViewCount(): Int = 1

    override fun getView(context: Context, index: Int): T =
            createView(context, index).also {
                // Every getView creates a fresh view and overwrites the cached one at that index.
                // An index at or above getViewCount() throws ArrayIndexOutOfBoundsException.
                views.value.set(index, it)
            }


    fun setCurrentComponent(c: PlayComponentBase?) {
        // Setting the same instance does nothing. Otherwise the old callback leaves the current
        // controller and the new one, possibly null, is passed to addCallback.
        if (currentComponent != c) {
            currentComponent?.let {
                component.currentController?.removeCallback(it)
            }
            currentComponent = c
            component.currentController?.addCallback(c)
        }
    }


}
