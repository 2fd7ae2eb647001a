package unnamed

import android.view.View

/** Makes the cells of an AutoFlowLayout: one a state, 1 for a checked cell. */
abstract class FlowAdapter(val itemStates: IntArray) {
    abstract fun getView(position: Int): View
}
