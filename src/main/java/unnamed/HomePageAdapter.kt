package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.sdk.cameralist.HomeMode

/**
 * One display mode of the home page: its content fragment, its title bar and whether it may show.
 */
interface HomePageAdapter {

    fun getMode(): HomeMode

    fun getPriority(): Int

    fun shouldShow(homePage: HomeActionListener): Boolean

    fun createContentFragment(homePage: HomeActionListener): Fragment

    fun bindTitleBar(
        homePage: HomeActionListener,
        titleText: TextView,
        iconLeftOne: View,
        iconLeftTwo: View,
        iconLeftThree: View,
        iconRightOne: View,
        iconRightTwo: View
    )

    fun onModeChanged(
        homePage: HomeActionListener,
        previousMode: HomeMode?,
        currentMode: HomeMode,
        previousFragment: Fragment?,
        currentFragment: Fragment?
    ) {
    }

    fun onHomeAttached(homePage: HomeActionListener) {
    }
}
