/*
 * Shows the favourite channels as a bottom-anchored list that the user can reorder by dragging,
 * and on confirm stores each channel's new position before calling back. The favourites are copied
 * into the dialog's own list in onViewCreated. The adapter wraps that copy, and a drag helper
 * built around this dialog is attached to the same RecyclerView. Confirm then closes the menu,
 * resets the position cache, writes one index per channel id in the adapter's current order, and
 * only then runs the callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BaseDialog

class CollectionMenuDialog(
    private val favorites: ArrayList<ChannelItem>,
    private val certainCallBack: () -> Unit
) : BaseDialog() {

    /** The system's re-creation (after a rotation or a process restore), which closes the menu: see [onCreate]. */
    constructor() : this(ArrayList(), {})

    /**
     * Holds the dialog's own copy of the favourites, so the adapter works on this list rather than
     * on the caller's favorites list.
     */
    private val displayList = ArrayList<ChannelItem>()
    /**
     * Stays null when no context is present in onViewCreated; the list then gets no adapter and
     * confirm writes no indices.
     */
    internal var adapter: CollectionMenuAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A menu restored with its page has neither the favourites nor the callback; its confirm would store no order.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window -> CommonHelpers.setWindowBackgroundColor(Color.TRANSPARENT, window) }
        return layoutInflater.inflate(R.layout.layout_hc_collection_menu_dialog, viewGroup, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These settings make the menu span the full width, size its height to the content and sit
        // at the bottom of the screen.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
        setCancelableOnTouchOutside(true)
        isCancelable = true

        // Clearing before addAll keeps a re-created view from listing each favourite twice.
        displayList.let {
            if (!it.isEmpty()) {
                it.clear()
            }
            it.addAll(favorites)
        }
        context?.run {
            adapter = CollectionMenuAdapter(this, displayList)
        }

        view.findViewById<TextView>(R.id.menu_certain_textview).setOnClickListener {
            dismiss()
            // The cache is reset with null before the new indices go in. For example, favourites
            // A, B, C dragged to C, A, B store C→0, A→1, B→2.
            PreferenceKeys.homeCardCollectionIndexCache.put(null)
            adapter?.items?.forEachIndexed { index, camera ->
                PreferenceKeys.homeCardCollectionIndexCache.putIndex(camera.id, index)
            }
            // This runs after every index is written, so the callback sees the new order.
            certainCallBack()
        }
        view.findViewById<ImageView>(R.id.menu_cancel_textview).setOnClickListener { dismiss() }

        view.findViewById<RecyclerView>(R.id.base_menu_dialog_recyclerview).apply {
            layoutManager = LinearLayoutManager(this@CollectionMenuDialog.context, RecyclerView.VERTICAL, false)
            adapter = this@CollectionMenuDialog.adapter
        }
        // Attached to the same RecyclerView that shows the adapter.
        val itemTouchHelper = ItemTouchHelper(ItemDragCallback(this))
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.base_menu_dialog_recyclerview))
    }

    class CollectionMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_collection_title)
    }

    internal class CollectionMenuAdapter(
        private val context: Context,
        val items: ArrayList<ChannelItem>
    ) : RecyclerView.Adapter<CollectionMenuViewHolder>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: CollectionMenuViewHolder, position: Int) {
            holder.titleView.text = items[position].title
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionMenuViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_collection_bottom_sort, parent, false)
            return CollectionMenuViewHolder(itemView)
        }
    }
}
