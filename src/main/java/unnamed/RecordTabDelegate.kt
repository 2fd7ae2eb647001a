/*
 * Hosts the record tab: one RecordTabPresenter built with this host is its state holder, and each
 * page request creates a new MainRecordFragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.main.component.record.page.MainRecordFragment

class RecordTabDelegate(fragment: Fragment) : FragmentComponentHost(fragment), ComponentHost {

  private val stateHolder: RecordTabPresenter = RecordTabPresenter(this)

  override fun getStateHolder(): ComponentStateHolder = stateHolder

  override fun createPrimaryPage(): PageFragment = MainRecordFragment()

  override fun createSecondaryPage(): PageFragment = MainRecordFragment()
}
