/*
 * Sets up the home screen's line-mode page. It fills the shared title bar's five icon slots,
 * supplies one channel list fragment as the content, and reports whether this mode may be shown.
 * The card-mode switch and shouldShow use the same test: a gray config value of 1 plus a logged-in
 * user. So the switch appears only where this mode is offered, while the playback icon depends on
 * login alone. Every click is forwarded to the HomeActionListener passed to bindTitleBar.
 */
package com.hikvision.hikconnect.cameralist.home.line

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.ys.yslog.YsLog

import unnamed.AppUtils
import unnamed.HomeActionListener
import unnamed.HomePageAdapter
import unnamed.R
import unnamed.UserManager

class ChannelPageAdapter : HomePageAdapter {
    override fun getMode() = HomeMode.LINE
    override fun getPriority() = 10
    /**
     * Created once with the adapter, so createContentFragment returns this same instance on every
     * call rather than a new fragment.
     */
    private val listFragment: HomeLineChannelListFragment =
        HomeLineChannelListFragment()

    override fun bindTitleBar(
        homePage: HomeActionListener,
        titleText: TextView,
        iconLeftOne: View,
        iconLeftTwo: View,
        iconLeftThree: View,
        iconRightOne: View,
        iconRightTwo: View
    ) {
        titleText.setText("")

        // True only when INDEX_LIST_MODE reads 1 and a user is logged in. For example, a value of
        // 0 hides the card-mode button even for a logged-in user.
        val canSee = if (GrayConfigType.INDEX_LIST_MODE.get().toInt() == 1 && UserManager.isLoggedIn()) {
            true
        } else {
            false
        }
        iconLeftOne.visibility = if (canSee) {
            View.VISIBLE
        } else {
            View.GONE
        }
        iconLeftOne.setBackgroundResource(R.drawable.home_card_mode)
        // Switches home to card mode first, then logs the button event.
        iconLeftOne.setOnClickListener {
            homePage.onHomeModeChanged(HomeMode.CARD)
            YsLog.log(AppBtnEvent(100013))
        }
        iconLeftTwo.visibility = View.VISIBLE
        iconLeftTwo.setBackgroundResource(R.drawable.icon_playback_index)
        iconLeftTwo.setOnClickListener { homePage.onPlaybackClick() }
        iconLeftThree.visibility = View.VISIBLE
        iconLeftThree.setBackgroundResource(R.drawable.home_search)
        iconLeftThree.setOnClickListener { homePage.onSearchClick() }
        iconRightOne.visibility = View.VISIBLE
        iconRightOne.setBackgroundResource(R.drawable.home_add)
        iconRightOne.setOnClickListener {
            YsLog.log(AppBtnEvent(100008))
            homePage.showHomeMenu(iconRightOne)
        }
        iconRightTwo.visibility = View.GONE
        // This assignment runs last, so it decides the playback icon's final visibility over the
        // VISIBLE set above; a logged-out user gets GONE.
        iconLeftTwo.visibility = if (UserManager.isLoggedIn()) View.VISIBLE else View.GONE
    }

    override fun createContentFragment(homePage: HomeActionListener): Fragment {
        return listFragment
    }

    override fun onModeChanged(
        homePage: HomeActionListener,
        previousMode: HomeMode?,
        currentMode: HomeMode,
        previousFragment: Fragment?,
        currentFragment: Fragment?
    ) {
        super.onModeChanged(homePage, previousMode, currentMode, previousFragment, currentFragment)
    }

    override fun shouldShow(homePage: HomeActionListener): Boolean {
        // Same condition as canSee in bindTitleBar, so the card-mode button and this mode's
        // availability always agree.
        return GrayConfigType.INDEX_LIST_MODE.get().toInt() == 1 && UserManager.isLoggedIn()
    }

    override fun onHomeAttached(homePage: HomeActionListener) {
        AppUtils.onHomePageChanged(this, homePage)
    }
}
