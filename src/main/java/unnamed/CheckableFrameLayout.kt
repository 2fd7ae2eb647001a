/*
 * A FrameLayout that can be checked. setChecked and toggle change the flag and refresh the
 * drawable state only on a real change, and onCreateDrawableState then adds the checked state so
 * that selectors can react to it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

class CheckableFrameLayout protected constructor(context: Context) : FrameLayout(context), Checkable {
    @JvmField var checked = false

    val tagView: View
        get() = getChildAt(0)

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The one extra slot gives mergeDrawableStates room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun setChecked(newValue: Boolean) {
        if (checked != newValue) {
            checked = newValue
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        @JvmField val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
