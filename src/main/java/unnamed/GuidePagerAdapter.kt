/*
 * Hands the pager each guide page's own view, adding it to the container on demand, removing it
 * when dropped, and using the view itself as the page's key.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Shows the guide's pages, one view a page, in the order given. */
class GuidePagerAdapter(private val pages: List<View>?) : PagerAdapter() {

    /**
     * A null page list gives zero pages, so no page is ever asked for.
     */
    override fun getCount() = pages?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages!![position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
