/*
 * Maps each row's Java class to a manager. A row's view type is its class's position in
 * registration order, and that same position picks the manager that creates and binds the holder.
 */
package com.hikvision.hikconnect.thermometry.multiadapter.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list of rows of several kinds, each kind (the row data's class) shown by its [BaseViewHolderManager]. */
class MultiTypeAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * LinkedHashMap keeps insertion order, which the position-based view types depend on.
     * Registering a class again keeps its position and replaces its manager.
     */
    private val managers = LinkedHashMap<Class<*>, BaseViewHolderManager>()
    val items = ArrayList<Any>()

    fun register(dataClass: Class<*>, manager: BaseViewHolderManager) {
        managers[dataClass] = manager
    }

    fun setItems(rows: List<Any>) {
        // Clears and refills the list, then redraws all rows, with no per-row diffing.
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Matches the exact class only, so a subclass of a registered class is not found. indexOf then
     * gives -1, and elementAt(-1) throws when the holder is created.
     */
    override fun getItemViewType(position: Int) = managers.keys.indexOf(items[position].javaClass)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        managers.values.elementAt(viewType).createViewHolder(parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Uses the holder's own view type, so the manager that created the holder also binds it.
        managers.values.elementAt(holder.itemViewType).bindViewHolder(items[position], holder)
    }
}
