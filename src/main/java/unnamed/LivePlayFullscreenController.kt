/*
 * Toggles the live-play view between its normal aspect-ratio layout and a layout that fills its
 * parent. Expanding clears the adapter's aspect ratio, saves the parent's layout width and height
 * on the fragment the first time, and then sets both to MATCH_PARENT. Restoring sets a 0.5625
 * ratio and writes the saved size back. Both directions notify the LivePlayFragmentListener
 * instances among the listeners and refresh the control view of an AlarmComponentController.
 */
package unnamed

import android.os.Message
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.entrance.page.EntranceLivePlayFragment

/**
 * 全屏切换控制
 * @property expanded Boolean 布局是否铺满屏幕
 */
class LivePlayFullscreenController(livePlayController: PlayerControl) : BaseLiveComponent(livePlayController) {
    /**
     * 播放视图展开布局，没有长宽比
     */
    var expanded = false

    /**
     * 切换布局
     */
    fun switchLayout() {
        // The flag flips before any layout work, so it changes even when the fragment is missing
        // or is not an EntranceLivePlayFragment.
        if (expanded) {
            expanded = false
            val fragment = component?.getFragment() as? EntranceLivePlayFragment
            if (fragment != null) {
                (fragment.livePlayAdapter as EntranceLivePlayAdapter).setAspectRatio(0.5625f)
                // Layout params are only written while the fragment is added.
                if (fragment.isAdded) {
                    val parent = fragment.view?.parent as? ViewGroup
                    if (parent != null) {
                        // 恢复展开前保存的宽高
                        parent.layoutParams = (fragment.view?.parent as? ViewGroup)?.layoutParams?.apply {
                            width = fragment.originalWidth
                            height = fragment.originalHeight
                        }
                    }
                }
            }
            // Only listeners of type LivePlayFragmentListener are notified; any others in the list
            // are skipped.
            listeners.filterIsInstance<LivePlayFragmentListener>().forEach { controller ->
                controller.onLayoutRestored()
            }

        } else {
            expanded = true
            val fragment = component?.getFragment() as? EntranceLivePlayFragment
            if (fragment != null) {
                (fragment.livePlayAdapter as EntranceLivePlayAdapter).setAspectRatio(0f)
                // 首次展开时保存原始宽高
                if (fragment.originalWidth == Int.MIN_VALUE) {
                    // Int.MIN_VALUE marks a size that has not been saved. Later expansions keep
                    // the first saved value, and the marker stays if the parent or its layout
                    // params are missing.
                    fragment.originalWidth = (fragment.view?.parent as? ViewGroup)?.layoutParams?.width ?: Int.MIN_VALUE
                }
                if (fragment.originalHeight == Int.MIN_VALUE) {
                    fragment.originalHeight = (fragment.view?.parent as? ViewGroup)?.layoutParams?.height ?: Int.MIN_VALUE
                }
                if (fragment.isAdded) {
                    val parent = fragment.view?.parent as? ViewGroup
                    if (parent != null) {
                        parent.layoutParams = (fragment.view?.parent as? ViewGroup)?.layoutParams?.apply {
                            // MATCH_PARENT in both directions makes the parent fill its own
                            // container.
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }
            listeners.filterIsInstance<LivePlayFragmentListener>().forEach { controller ->
                controller.onLayoutExpanded()
            }
        }
        (component as? AlarmComponentController)?.controlView?.refresh()
    }

    /**
     * Returns false for every message.
     */
    override fun handleMessage(MSG_VALUE: Int, msg: Message): Boolean {
        return false
    }
}
