/*
 * Keeps one play view per item slot and binds every stored view to the component's current
 * playback source and window mode. obtainView registers the factory as a controller listener,
 * builds the view through createPlayView, tags it with the component's class and records it in its
 * slot. bindAllViews then rebinds only the slots filled so far and tags each view with its order,
 * so it binds nothing before obtainView has run. The PlayCallback given to setController stays
 * attached to whichever controller the component currently holds, moving over on each controller
 * change.
 */
package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.playui.base.page.WindowMode

abstract class BasePlayViewFactory<T : View>(val component: PlayComponent) :
    PlayViewFactoryInterface, PlayComponent.ControllerListener<PlayController3> {

    var currentController: PlayCallback? = null

    // One slot per item, filled as the views are obtained
    private val lazyViews: Array<View?> by lazy {
        arrayOfNulls<View>(getItemCount())
    }

    final override fun bindAllViews() {
        for ((index, view) in lazyViews.withIndex()) {
            if (view != null) {
                // A current source that is not a PlaybackDateRangeSource is passed to bindPlayView
                // as null.
                val playSource = component.getCurrentSource() as? PlaybackDateRangeSource
                // Falls back to WindowMode.ONE when the fragment is not a WindowModeProvider or
                // its LiveData holds no value yet.
                val windowMode =
                    (component.getFragment() as? WindowModeProvider)?.getWindowModeLiveData()?.value
                        ?: WindowMode.ONE
                bindPlayView(
                    index,
                    view as T,
                    playSource,
                    windowMode
                )
                view.setTag(
                    R.id.tag_key_order,
                    getOrder(index, component.getCurrentSource() as? PlaybackDateRangeSource)
                )
            }
        }
    }

    /**
     * Every slot gets order 0 unless a subclass overrides this; the value is stored under
     * tag_key_order on each bind.
     */
    open fun getOrder(index: Int, source: PlaybackDateRangeSource?) = 0

    final override fun obtainView(context: Context, index: Int): T {
        component.addControllerListener(this)

        val playView: T = createPlayView(context, index).also {
            with(it){
                setTag(R.id.tag_key_flag, component::class)
            }

        }

        // Lets bindAllViews rebind this view later; a second view obtained for the same index
        // replaces the first.
        lazyViews[index] = playView

        return playView
    }

    abstract fun createPlayView(context: Context, index: Int): T

    override fun getItemCount(): Int {
        return 1
    }

    abstract fun bindPlayView(
        index: Int,
        view: T,
        playSource: PlaybackDateRangeSource?,
        windowMode: WindowMode
    )

    override fun onAttach(controller: PlayController3) {

    }

    override fun onDetach(controller: PlayController3) {

    }

    override fun onDestroy() {
        component.controllerListeners.remove(this)
    }

    override fun onControllerChanged(
        oldController: PlayController3?,
        newController: PlayController3?
    ) {
        // Acts only if setController has stored a callback, moving it from the old controller to
        // the new one.
        currentController?.let {
            oldController?.removeCallback(it)
            newController?.addCallback(currentController!!)
        }
    }

    fun setController(callback: PlayCallback) {
        if (currentController != callback) {
            // The previous callback is removed from the component's current controller before the
            // new one is added; passing the same callback again changes nothing.
            currentController?.let { old -> component.currentController?.removeCallback(old) }
            currentController = callback
            component.currentController?.addCallback(callback)
        }
    }
}
