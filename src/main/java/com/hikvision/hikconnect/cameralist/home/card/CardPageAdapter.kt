/*
 * Supplies the card-mode home page with priority 20 and a title bar. createContentFragment returns
 * the same HomeCardChannelListFragment instance on every call. bindTitleBar clears the title and
 * lays out the left icons one of two ways, depending on Constant.isCompactTitleMode. It also makes
 * the right-one icon open the home menu and hides right-two. Each click forwards to
 * HomeActionListener.
 */
package com.hikvision.hikconnect.cameralist.home.card

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.cameralist.home.card.page.HomeCardChannelListFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.ys.yslog.YsLog
import unnamed.AppUtils
import unnamed.HomeActionListener
import unnamed.HomePageAdapter
import unnamed.R
import unnamed.UserManager

internal class CardPageAdapter : HomePageAdapter {

    private val fragment = HomeCardChannelListFragment()

    override fun getMode(): HomeMode = HomeMode.CARD
    override fun getPriority(): Int = 20

    override fun createContentFragment(homePage: HomeActionListener): Fragment = fragment

    override fun bindTitleBar(
            homePage: HomeActionListener,
            titleText: TextView,
            iconLeftOne: View,
            iconLeftTwo: View,
            iconLeftThree: View,
            iconRightOne: View,
            iconRightTwo: View
    ) {
        titleText.text = ""

        // In compact mode, left-two is search and left-one is playback. iconLeftThree is not
        // touched in this branch, so it keeps its previous state.
        if (Constant.isCompactTitleMode) {
            iconLeftTwo.visibility = View.VISIBLE
            iconLeftTwo.setBackgroundResource(R.drawable.home_search)
            iconLeftTwo.setOnClickListener {
                onIconLeftTwoSearchClick(
                        homePage, it
                )
            }

            iconLeftOne.visibility = View.VISIBLE
            iconLeftOne.setBackgroundResource(R.drawable.icon_playback_index)
            iconLeftOne.setOnClickListener {
                onIconLeftOnePlaybackClick(
                        homePage, it
                )
            }
        } else {
            // 列表模式灰度开关开启时才显示列表模式切换按钮
            val grayActivited = (GrayConfigType.INDEX_LIST_MODE.get() as Number).toInt() == 1
                    && UserManager.isListModeAvailable()
            iconLeftOne.visibility = if (grayActivited) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The drawable and listener are set even when the icon is GONE, so it works as soon as
            // it becomes visible.
            iconLeftOne.setBackgroundResource(R.drawable.home_list_mode)
            iconLeftOne.setOnClickListener {
                onIconLeftOneListModeClick(
                        homePage, it
                )
            }

            // In the full layout, the positions move: left-two is playback and left-three is
            // search.
            iconLeftTwo.visibility = View.VISIBLE
            iconLeftTwo.setBackgroundResource(R.drawable.icon_playback_index)
            iconLeftTwo.setOnClickListener {
                onIconLeftOnePlaybackIndexClick(
                        homePage, it
                )
            }

            iconLeftThree.visibility = View.VISIBLE
            iconLeftThree.setBackgroundResource(R.drawable.home_search)
            iconLeftThree.setOnClickListener {
                onIconLeftThreeSearchClick(
                        homePage, it
                )
            }
        }

        iconRightOne.visibility = View.VISIBLE
        iconRightOne.setBackgroundResource(R.drawable.home_add)
        iconRightOne.setOnClickListener {
            onIconRightOneAddClick(
                    homePage, iconRightOne, it
            )
        }

        // Card mode has no second right-hand action.
        iconRightTwo.visibility = View.GONE
    }

    private fun onIconRightOneAddClick(
            homePage: HomeActionListener,
            iconRightOne: View,
            it: View?
    ) {
        // Logs the button event before showing the menu, which is anchored on the add icon.
        YsLog.log(AppBtnEvent(100008))
        homePage.showHomeMenu(iconRightOne)
    }

    private fun onIconLeftThreeSearchClick(homePage: HomeActionListener, it: View?) {
        homePage.onSearchClick()
    }

    private fun onIconLeftOnePlaybackIndexClick(homePage: HomeActionListener, it: View?) {
        homePage.onPlaybackClick()
    }

    private fun onIconLeftOneListModeClick(homePage: HomeActionListener, it: View?) {
        // Asks the home page to switch to line mode first, then logs the button event.
        homePage.onHomeModeChanged(HomeMode.LINE)
        YsLog.log(AppBtnEvent(100014))
    }

    private fun onIconLeftOnePlaybackClick(homePage: HomeActionListener, it: View?) {
        homePage.onPlaybackClick()
    }

    private fun onIconLeftTwoSearchClick(homePage: HomeActionListener, it: View?) {
        homePage.onSearchClick()
    }

    override fun onModeChanged(
            homePage: HomeActionListener,
            oldMode: HomeMode?,
            newMode: HomeMode,
            oldFragment: Fragment?,
            newFragment: Fragment?
    ) {
        // Adds nothing to the base mode-change handling.
        super.onModeChanged(
                homePage, oldMode, newMode, oldFragment, newFragment
        )
    }

    /**
     * Card mode is offered for every home page.
     */
    override fun shouldShow(homePage: HomeActionListener) = true
}
