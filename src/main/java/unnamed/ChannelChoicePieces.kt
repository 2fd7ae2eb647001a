package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
 * The pieces of a device's channel picker (ChannelChoicePopup, thermometry): the ticked channels,
 * its window, its rows and its select-all label.
 */

/** The channel numbers ticked in a channel picker, per device serial. */
object ChannelSelectionCache {
    val selectedMap = HashMap<String, MutableSet<Int>>()

    fun selectAll(deviceSerial: String, cameraList: List<ChannelDevice>) {
        selectedMap.getOrPut(deviceSerial) { HashSet() }.addAll(cameraList.map { it.channelNo })
    }
}

/** The picker's window while it is open. */
class PopupLayout {
    var dialog: PopupWindow2? = null
}

/** A pop-up window across the page showing [layoutView]. */
class PopupWindow2(context: Context) : PopupWindow(context) {
    var layoutView: View?
        get() = contentView
        set(value) { contentView = value }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
    }
}

/** Forgets the picker's window once it is dismissed. */
class PopupDismissListener(private val layout: PopupLayout) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        layout.dialog = null
    }
}

/** Keeps the picker's select-all label in step with the ticks: "Cancel all" once every channel is ticked. */
class SelectAllUpdater(private val popup: ChannelChoicePopup, private val selectAllTv: TextView) : (Boolean) -> Unit {
    override fun invoke(allSelected: Boolean) {
        selectAllTv.setText(if (allSelected) R.string.cancel_all else R.string.select_all)
        selectAllTv.setCompoundDrawablesWithIntrinsicBounds(
            if (allSelected) R.drawable.icons_chekbox_p else R.drawable.icons_chekbox_n, 0, 0, 0)
    }
}

/** The picker's rows: each channel's name with its tick, kept in [ChannelSelectionCache]. */
class ChannelAdapter2(
    private val context: Context,
    private val deviceSerial: String,
    private val cameraList: List<ChannelDevice>,
    private val onSelectionChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun getItemCount() = cameraList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(CheckBox(context))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val camera = cameraList[position]
        val selected = ChannelSelectionCache.selectedMap.getOrPut(deviceSerial) { HashSet() }
        (holder.itemView as CheckBox).apply {
            text = camera.cameraName
            setOnCheckedChangeListener(null)
            isChecked = camera.channelNo in selected
            setOnCheckedChangeListener { _, checked ->
                if (checked) selected.add(camera.channelNo) else selected.remove(camera.channelNo)
                onSelectionChanged(selected.size == cameraList.size)
            }
        }
    }
}
