/*
 * Click handler: switches the quality fragment's presenter to stream type 3, doing nothing when
 * the presenter is null.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment

class QualityClickAction(private val fragment: QualityFragment) : (View) -> Unit {

    override operator fun invoke(it: View) {
        (fragment.presenter as BasePlayPresenter?)?.switchStreamType(3, false)
    }

}
