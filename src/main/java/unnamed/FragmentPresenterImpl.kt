/*
 * A presenter that hands out its own FragmentDelegate and supplies no intercom fragment for either
 * landscape or portrait orientation.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentPresenterImpl(fragment: Fragment) : IntercomComponent2(fragment), FragmentPresenterContract {
    private val delegate = FragmentDelegate(this)
    override fun getDelegate(): FragmentDelegate? {
        return delegate
    }

    override fun createLandscapeComponent(): IntercomFragment? {
        return null
    }

    override fun createPortraitComponent(): IntercomFragment? {
        return null
    }
}
