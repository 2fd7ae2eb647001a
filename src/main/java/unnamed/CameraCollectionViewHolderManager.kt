/*
 * Binds the favourites row of the home camera list. Each item holds a horizontal RecyclerView
 * whose CollectionAdapter is created once and kept in the view's tag. Later binds of a recycled
 * holder then only swap in the new favourites list.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

class CameraCollectionViewHolderManager(val iCameraListItemClickListener: ICameraListItemClickListener) :
    ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int {
        return R.layout.home_phone_adapter_collection
    }

    override fun createViewHolder(view: View): HomeCollectionViewHolder {
        return HomeCollectionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: Any, data: Any, context: Context,
                                isExpand: Boolean, position: Int) {
        viewHolder as HomeCollectionViewHolder; data as HomePhoneData
        // A holder without a RecyclerView is left unbound.
        if (viewHolder.recyclerView == null) return
        val tag = viewHolder.recyclerView.tag
        // A CollectionAdapter in the tag marks a RecyclerView that is already set up, so the
        // adapter and layout manager are not rebuilt on every bind.
        if (tag != null && tag is CollectionAdapter) {
            tag.setFavorites(data.favorites)
        } else {
            val adapter = CollectionAdapter(context, iCameraListItemClickListener)
            val layoutParams = LinearLayoutManager(context)
            layoutParams.orientation = LinearLayoutManager.HORIZONTAL
            viewHolder.recyclerView.layoutManager = layoutParams
            viewHolder.recyclerView.adapter = adapter
            // Kept in the tag so the next bind of this view takes the first branch.
            viewHolder.recyclerView.tag = adapter
            adapter.setFavorites(data.favorites)
        }
    }
}
