/*
 * Switches the list's FloatCardItem between floating and inline as the scroll offset crosses the
 * fragment's scrollThreshold. On each crossing it flips isFloat, asks the adapter to redraw only
 * that item, and has the FloatRecyclerViewItemContainer reset its positions. The co-branding
 * visibility is refreshed on every scroll.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListFragment
import com.hikvision.hikconnect.cameralist.home.card2.widget.FloatRecyclerViewItemContainer

class HomeCard2ScrollListener(private val fragment: HomeCard2ChannelListFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Floating is checked only while AxProDataCache.enabled is set; updateCoBrandingVisibility
        // at the end runs either way.
        if (AxProDataCache.enabled) {
            val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            val floatItem: Any? = fragment.adapter.dataList.find { it is FloatCardItem }

            if (floatItem != null) {
                // The isFloat checks make each branch run once per crossing. With a threshold of
                // 200, moving from offset 150 to 210 floats the card once; scrolling on to 400
                // does nothing until the offset drops below 200.
                if (!(floatItem as FloatCardItem).isFloat && computeVerticalScrollOffset >= fragment.scrollThreshold) {
                    val floatCard = floatItem
                    floatCard.isFloat = true;
                    fragment.adapter.notifyItemChanged(fragment.adapter.dataList.indexOf(floatItem))

                    fragment.view?.findViewById<FloatRecyclerViewItemContainer>(ViewIds2.base_camera_list_layout_card2)!!.resetPositions()
                } else if (floatItem.isFloat && computeVerticalScrollOffset < fragment.scrollThreshold) {
                    val floatCard = floatItem
                    floatCard.isFloat = false;
                    fragment.adapter.notifyItemChanged(fragment.adapter.dataList.indexOf(floatItem))
                    fragment.view?.findViewById<FloatRecyclerViewItemContainer>(ViewIds2.base_camera_list_layout_card2)!!.resetPositions()
                }

            }
        }
        fragment.updateCoBrandingVisibility()
    }
}
