/*
 * Binds the home page favorites row. A horizontal RecyclerView inside each holder shows
 * HomePhoneData.favorites through a CollectionAdapter that is built once per RecyclerView and kept
 * in its tag.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager

class HomePhoneCollectionManager(val context: Context, val clickListener: CameraListItemClickListener) : BaseViewHolderManager<Any, BaseViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.home_phone_adapter_collection
    }

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val favoritesHolder = data as HomePhoneData
        val collectionHolder = holder as HomeCollectionViewHolder
        var collectionAdapter: CollectionAdapter
        // A recycled holder finds its adapter in the tag and reuses it, so the layout manager and
        // adapter are set only on the first bind of that RecyclerView.
        if (collectionHolder.recyclerView!!.tag != null && collectionHolder.recyclerView!!.tag is CollectionAdapter) {
            collectionAdapter = collectionHolder.recyclerView!!.tag as CollectionAdapter
        } else {
            collectionAdapter = CollectionAdapter(context, clickListener)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            collectionHolder.recyclerView!!.layoutManager = linearLayoutManager
            collectionHolder.recyclerView!!.adapter = collectionAdapter
            collectionHolder.recyclerView!!.tag = collectionAdapter
        }
        // This runs on every bind, with a new or a reused adapter, so the row shows the current
        // data's favorites.
        collectionAdapter.setFavorites(favoritesHolder.favorites)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return HomeCollectionViewHolder(inflateItemView(parent))
    }
}
