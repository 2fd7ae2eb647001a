package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.devicesetting.widget.PolygonAreaDrawView

/** The views of the polygon area page (activity_polygon_area_draw). */
class PolygonAreaDrawBinding(
    val root: LinearLayout,
    val areaDragGuideClose: ImageView,
    val areaDragGuideLayout: FrameLayout,
    val areaDrawGuideLayout: FrameLayout,
    val closeTips: ImageView,
    val getAreaFailLayout: LinearLayout,
    val polygonBg: ImageView,
    val polygonClearArea: ImageView,
    val polygonDeleteArea: ImageView,
    val polygonDrawArea: ImageView,
    val polygonDrawAreaLayout: FrameLayout,
    val polygonDrawAreaView: PolygonAreaDrawView,
    val polygonDrawCancel: TextView,
    val polygonDrawConfirm: TextView,
    val retryMotionIv: ImageView,
    val titleLayout: LinearLayout
)

/** A region hit by a touch: its id and the pixels it covers. */
class RegionHit(val regionId: Int, val region: android.graphics.Region)

/** Lets the delete button act only while a region or corner is selected. */
class SelectListener(private val binding: PolygonAreaDrawBinding) : PolygonAreaDrawView.OnSelectCallback {
    override fun onSelected(hasSelected: Boolean) {
        binding.polygonDeleteArea.isEnabled = hasSelected
        binding.polygonDeleteArea.alpha = if (hasSelected) 1.0f else 0.4f
    }
}

/** Hides the drag guide once a region or corner is dragged. */
class DragGuideListener(private val binding: PolygonAreaDrawBinding) : PolygonAreaDrawView.OnDragGuideCallback {
    override fun onDragGuide(show: Boolean) {
        if (show) binding.areaDragGuideLayout.visibility = View.GONE
    }
}

/** Asks before every region is cleared; [onConfirm] runs on yes. */
class ClearConfirmDialog(private val onConfirm: () -> Unit = {}) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.detection_area_clear_confirm)
            .setPositiveButton(R.string.hc_public_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .create()
}
