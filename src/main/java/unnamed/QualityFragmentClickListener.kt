/*
 * Click handler that asks the fragment's presenter to select quality 2 with the flag false. It
 * does nothing when the presenter is null.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityFragment

class QualityFragmentClickListener(val fragment: QualityFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val presenter = fragment.presenter as GroupPlayerBase?

            if (presenter != null) {
                presenter.selectQuality(2, false)
            }
    }
}
