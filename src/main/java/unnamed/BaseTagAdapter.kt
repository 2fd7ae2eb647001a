package unnamed

import android.view.View
import com.hikvision.hikconnect.axiom2.widget.tag.FlowLayout

/** The tags of a TagFlowLayout: [getView] makes the view of each item. */
abstract class BaseTagAdapter<T>(private val data: List<T>) {
    val count get() = data.size

    abstract fun getView(parent: FlowLayout, position: Int, t: T): View

    fun viewAt(parent: FlowLayout, position: Int) = getView(parent, position, data[position])
}
