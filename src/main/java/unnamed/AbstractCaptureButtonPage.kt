/*
 * Builds the button views for a live-play component and keeps them in step with that component's
 * controllers. Each view made by obtainView is stored in a lazily sized array, and refreshAll
 * later walks that array and hands each stored view to the subclass's bindView with the
 * component's current camera info and window mode. The init block registers a listener so the
 * page's controller item follows the component whenever its current controller changes, and
 * setController does the same move when the item itself changes.
 */
package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import kotlin.reflect.KClass

abstract class AbstractCaptureButtonPage<T : View>(component: LivePlayComponent) : ComponentStateHolder<T> {
    /**
     * Sized by getViewCount() on first access, so an override must return a stable count before
     * any view is created or refreshed.
     */
    val views: Lazy<Array<View?>>
    /**
     * The item this page attaches to the component's current controller; it stays null until
     * setController is called.
     */
    var controller: LivePlayItem? = null
    val component: LivePlayComponent

    init {
        this.views = lazy { arrayOfNulls<View>(getViewCount()) }
        this.component = component
        this.component.addControllerListener(object : LivePlayComponent.ControllerListener<BaseLiveComponent> {
            override fun onControllerAttached(controller: BaseLiveComponent) {
            }

            override fun onControllerDetached(controller: BaseLiveComponent) {
            }

            // Moves the page's controller item from the old controller to the new one, so it is
            // never attached to both; nothing happens while no item has been set.
            override fun onControllerChanged(curController: BaseLiveComponent?, newController: BaseLiveComponent?) {
                if (controller != null) {
                    if (curController != null) {
                        curController.detachItem(controller!!)
                    }
                    if (newController != null) {
                        newController.attachItem(controller!!)
                    }
                }
            }
        })
    }

    /**
     * One slot by default, so obtainView only accepts index 0 unless a subclass raises this.
     */
    override fun getViewCount(): Int {
        return 1
    }

    /**
     * Slots that obtainView has not filled are skipped.
     */
    final override fun refreshAll() {
        val classes: Array<KClass<*>>? = (this.component.host() as MainLivePlayFragment).enabledComponentClasses
        var childCount = views.value.size
        var i = 0
        while (i < childCount) {
            val componentView = views.value[i]
            // The class check does not depend on i, so either every created view is bound or none
            // is; a null list counts as all classes enabled.
            if (componentView != null && (classes == null || classes.contains(this.component.javaClass.kotlin))) {
                @Suppress("UNCHECKED_CAST")
                bindView(i, componentView as T, component.deviceCameraInfo, component.windowMode())
            }
            i++
        }
    }

    abstract fun bindView(
        position: Int,
        view: T,
        deviceCameraInfo: DeviceCameraInfo?,
        windowMode: WindowMode
    )

    /**
     * The index must be below getViewCount(), or storing the view throws; a second call with the
     * same index replaces the earlier view in its slot.
     */
    final override fun obtainView(context: Context, index: Int): T {
        val createView = createView(context, index)
        // Tags the view with this component's Kotlin class under a fixed key.
        createView.setTag(R.id.tag_key_flag, component.javaClass.kotlin)
        val componentViews = this.views.value
        componentViews[index] = createView
        return createView
    }

    val isLandscape: Boolean
        get() {
            // 2 is Android's Configuration.ORIENTATION_LANDSCAPE value.
            return (this.component.host().getResources().getConfiguration()
                .orientation == 2)
        }

    abstract fun createView(context: Context, index: Int): T

    /**
     * Passing an item equal to the current one does nothing; otherwise the old item is detached
     * from the current controller before the new one is attached, so a controller never holds
     * both.
     */
    fun setController(liveController: LivePlayItem) {
        if (controller != liveController) {
            val oldController = controller
            if (oldController != null) {
                component.currentController?.detachItem(oldController)
            }
            controller = liveController
            component.currentController?.attachItem(liveController)
        }
    }
}
