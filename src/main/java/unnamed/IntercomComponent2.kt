/*
 * Intercom live-play component that creates landscape or portrait pages and a single or split
 * controller. It reports no support for talk, PTZ or fisheye. When the play view changes, it
 * resets any PTZ and fisheye components so they drop the previous camera's state. The title
 * listener and refreshIfNeeded both cast controller to IntercomController.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomLandscapeFragment
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomPortraitFragment
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey

public open class IntercomComponent(fragment: Fragment) : OrientationController(fragment) {
    init {
        // Any change of the title's camera state updates the controller's title. A null controller
        // is skipped.
        addTitleStateListener(object : TitleStateListener {
            override fun onStateChanged(oldState: DeviceCameraInfo?, newState: DeviceCameraInfo?) {
                (controller as IntercomController?)?.updateTitle()
            }
        })
    }

    public override fun createLandscapeComponent(): PageFragment {
        return IntercomLandscapeFragment()
    }

    public override fun createPortraitComponent(): PageFragment {
        return IntercomPortraitFragment()
    }

    override fun supportsTalk(): Boolean = false

    override fun supportsPtz(): Boolean = false

    override fun supportsFisheye(): Boolean = false

    override fun onPlayViewChanged(deviceCamera: DeviceCameraInfo?) {
        super.onPlayViewChanged(deviceCamera)
        (findComponent(ComponentKey.PTZ) as OrientationController?)?.reset()
        (findComponent(ComponentKey.FISHEYE) as OrientationController?)?.reset()
    }

    /**
     * isMultiple true gives the split controller; false gives the single one.
     */
    public override fun createController(livePlayController: PlayerControl, isMultiple: Boolean): BaseLiveComponent {
        return if (isMultiple) {
            IntercomSplitController(livePlayController)
        } else {
            IntercomSingleController(livePlayController)
        }
    }

    /**
     * Returning null means this component adds no play view of its own.
     */
    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? {
        return null
    }

    public override fun getComponentKey(): ComponentKey {
        return KEY
    }

    public override fun getDisplayType(): DisplayType {
        return TYPE
    }

    /**
     * The base refresh always runs first. refresh is then called only when the controller flags
     * needsRefresh, and a null controller counts as false.
     */
    override fun refreshIfNeeded() {
        super.refreshIfNeeded()
        val controller = controller as IntercomController?
        if (controller?.needsRefresh == true) {
            refresh()
        }
    }

    private companion object {
        val KEY: ComponentKey = ComponentKey.INTERCOM

        val TYPE: DisplayType = DisplayType.MULTIPLE
    }
}
