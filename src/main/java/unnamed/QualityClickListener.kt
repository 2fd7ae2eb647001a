/*
 * On a click, switches the fragment's play presenter to stream type 1 with false; nothing happens
 * without a presenter.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment

class QualityClickListener(private val qualityFragment: QualityFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val presenter = qualityFragment.presenter as BasePlayPresenter?
        presenter?.switchStreamType(1, false)
    }
}
