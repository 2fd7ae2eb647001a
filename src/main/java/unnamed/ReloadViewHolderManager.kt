/*
 * Supplies the reload row for the thermometry list. It inflates
 * R.layout.thermometry_adapter_reload_item into a ReloadViewHolder. On bind it attaches a click
 * listener to the reload icon, which calls the listener's onReload.
 */
package unnamed

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.thermometry.list.adapter.model.ReloadModel
import com.hikvision.hikconnect.thermometry.multiadapter.recycler.BaseViewHolderManager

class ReloadViewHolderManager(val iThermometryItemClickListener: ThermometryItemClickListener) : BaseViewHolderManager() {
    override fun getLayoutId(): Int {
        return R.layout.thermometry_adapter_reload_item
    }

    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // The casts require a ReloadModel item and a holder made by createViewHolder; any other
        // type throws ClassCastException.
        val reloadModel = data as ReloadModel
        val holder = viewHolder as ReloadViewHolder
        holder.reloadIcon.setOnClickListener { onReloadClick() }
    }

    private fun onReloadClick() {
        iThermometryItemClickListener.onReload()
    }

    override fun createViewHolder(group: ViewGroup): BaseViewHolder {
        return ReloadViewHolder(inflateItemView(group))
    }

}
