/*
 * Sorts the adapter's favorites in place with the collection comparator, then refreshes the whole
 * list.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.home.collect.HcDeviceCollectionComparator

class SortAndNotifyAction(private val adapter: CollectionAdapter2) : () -> Unit {
    override fun invoke() {
        // 排序收藏列表后刷新
        adapter.favorites.sortWith(HcDeviceCollectionComparator())
        adapter.notifyDataSetChanged()
    }
}
