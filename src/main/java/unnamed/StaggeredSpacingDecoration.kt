/*
 * Gives items of a two-column list alternating side margins, a 4 dp gap on one side and a 9 dp
 * bottom gap, mirrored for right-to-left locales.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.util.Utils

class StaggeredSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var startMargin: Int? = Utils.dp2px(context, 4f)
    var endMargin: Int? = Utils.dp2px(context, 9f)
    /**
     * Layout direction 1 is View.LAYOUT_DIRECTION_RTL, read once from the locale when the
     * decoration is created.
     */
    var isRtl = TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) == 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State){
        if(!isRtl){
            // In left-to-right layout, position 0 gets startMargin on its left and position 1 gets
            // it on its right.
            if(parent.getChildLayoutPosition(view) % 2 == 0){
                // 偶数item
                outRect.set(startMargin!!, 0, 0, endMargin!!)
            }else{
                // 奇数item
                outRect.set(0, 0, startMargin!!, endMargin!!)
            }
        }else{
            if(parent.getChildLayoutPosition(view) % 2 == 0){
                // 偶数item
                outRect.set(0, 0, startMargin!!, endMargin!!)
            }else{
                // 奇数item
                outRect.set(startMargin!!,0,0,endMargin!!)
            }
        }
    }
}
