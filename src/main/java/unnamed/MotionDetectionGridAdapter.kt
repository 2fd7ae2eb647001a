package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** The motion detection grid's cells, before the device's own grid has loaded. */
class MotionDetectionGridAdapter(private val context: Context, states: IntArray) : FlowAdapter(states) {
    override fun getView(position: Int): View =
        LayoutInflater.from(context).inflate(R.layout.item_ipc_motion_detection_grid, null)
}
