/*
 * Creates play window holders: view type 0 gets a plain fill layout, and any other type gets an
 * entrance live play view. One stored inner ratio reaches new live views when they are created and
 * attached ones through updateInnerRatio. Views made before and after a change therefore end up
 * with the same ratio.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.entrance.core.EntranceLivePlayView

class LivePlayAdapter(context: Context) : LivePlayAdapterBase(context) {
    /**
     * 0 until updateInnerRatio is first called; afterwards it holds the last ratio passed in.
     */
    private var ratio = 0f

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LivePlayAdapterBase.PlayWindowViewHolder {
        // For example, viewType 1 builds an EntranceLivePlayView sized by the current ratio.
        val viewHolder: LivePlayAdapterBase.PlayWindowViewHolder = if (viewType == 0) {
            val view = layoutInflater.inflate(R.layout.live_fill_view, parent, false)
            PlayWindowViewHolder(view)
        } else {
            val livePlayView: LivePlayView = EntranceLivePlayView(context, null)
            livePlayView.setInnerRatio(ratio)
            PlayWindowViewHolder(livePlayView)
        }
        Logger2.log(TAG) { "onCreateViewHolder view:" + viewHolder.view }
        return viewHolder
    }

    /**
     * Stores the ratio and applies it to every live play view currently attached.
     */
    fun updateInnerRatio(ratio: Float) {
        this.ratio = ratio
        // A detached adapter (null recyclerView) or an empty list skips the loop; only currently
        // attached children are updated here.
        when (recyclerView?.childCount) {
            null -> Unit
            0 -> Unit
            else -> {
                for (i in 0 until (recyclerView?.childCount ?: 0)) {
                    if (recyclerView?.getChildAt(i) is LivePlayView) {
                        val livePlayView = recyclerView?.getChildAt(i) as LivePlayView
                        livePlayView.setInnerRatio(this.ratio)
                    }
                }
            }
        }
        // Requests a new layout pass so the changed ratio is measured and drawn.
        recyclerView?.requestLayout()
    }
}
