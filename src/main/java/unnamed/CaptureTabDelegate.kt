/*
 * Hosts the capture tab: both the primary and secondary pages are new MainCaptureFragment
 * instances, and one CaptureTabPresenter built with this host is returned as its state holder.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.main.component.capture.page.MainCaptureFragment

class CaptureTabDelegate(fragment: Fragment) : BaseFragmentHost(fragment), ComponentHost {

  private val stateHolder = CaptureTabPresenter(this)

  override fun createPrimaryPage(): PageFragment {
    return MainCaptureFragment()
  }

  override fun createSecondaryPage(): PageFragment {
    return MainCaptureFragment()
  }

  override fun getStateHolder(): ComponentStateHolder {
    return stateHolder
  }
}
