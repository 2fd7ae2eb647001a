// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout fragment_hc_home_collection (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up in the fragment's view (null once it has none).
package kotlinx.android.synthetic.main.fragment_hc_home_collection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.cameralist.home.view.HomeCoBrandingView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshNestedScrollView
import kotlinx.android.synthetic.main.viewOfFragment
import unnamed.R

val Fragment.pull_sv_hc_collection: PullToRefreshNestedScrollView get() = viewOfFragment(R.id.pull_sv_hc_collection)
val Fragment.view_hc_home_collection_banner: View get() = viewOfFragment(R.id.view_hc_home_collection_banner)
val Fragment.view_hc_home_collection_unlogin: View get() = viewOfFragment(R.id.view_hc_home_collection_unlogin)
val Fragment.rv_hc_home_collection: RecyclerView get() = viewOfFragment(R.id.rv_hc_home_collection)
val Fragment.collection_co_branding_view: HomeCoBrandingView get() = viewOfFragment(R.id.collection_co_branding_view)
val Fragment.collection_co_branding_view_mask: HomeCoBrandingView get() = viewOfFragment(R.id.collection_co_branding_view_mask)
