/*
 * Renders each string in the tag list as a newly inflated tag view showing that string. The view
 * is not attached on inflate, so the FlowLayout adds it itself.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.widget.tag.FlowLayout

class TagAdapter(val context: Context, data: List<String>) : BaseTagAdapter<String>(data) {
  override fun getView(parent: FlowLayout, position: Int, t: String): View {
    val inflate: View =
      LayoutInflater.from(context).inflate(R.layout.tag_subsys_tag_layout_axiom2_component, parent, false)
    val tvTag = inflate.findViewById(R.id.tv_tag) as TextView
    tvTag.text = t
    return inflate
  }
}
