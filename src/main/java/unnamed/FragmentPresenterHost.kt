/*
 * Gives a fragment component one FragmentPresenter, built with this host, and returns that same
 * instance as its state holder.
 */
package unnamed

import androidx.fragment.app.Fragment

internal class FragmentPresenterHost constructor(fragment: Fragment) : FragmentComponent(fragment), ComponentHost {

    private val presenter: FragmentPresenter  = FragmentPresenter(this)

    override fun getPresenter(): ComponentStateHolder {
        return presenter
    }
}
