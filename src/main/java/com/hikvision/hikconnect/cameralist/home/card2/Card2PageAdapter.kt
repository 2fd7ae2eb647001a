/*
 * Supplies the home screen's card mode: it reports HomeMode.CARD with a fixed priority of 20, is
 * offered in every case, and builds both its content fragment and its title bar from the same
 * Constant.useCardChannelList flag. With the flag set, the content is HomeCardChannelListFragment
 * and the left icons are playback then search; otherwise the content is HomeCard2ViewPagerFragment
 * and the left icons are list mode, playback and search. Both layouts put add-device on the first
 * right icon and hide the second. The fragment and the buttons match only if the flag does not
 * change between createContentFragment and bindTitleBar.
 */
package com.hikvision.hikconnect.cameralist.home.card2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.cameralist.home.card.page.HomeCardChannelListFragment
import com.hikvision.hikconnect.cameralist.home.card2.container.HomeCard2ViewPagerFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import unnamed.HomeActionListener
import unnamed.HomePageAdapter
import unnamed.R
import unnamed.UserManager

/**
 * 新卡片页适配器
 */
class Card2PageAdapter : HomePageAdapter {

    override fun getMode(): HomeMode {
        return HomeMode.CARD
    }

    override fun getPriority(): Int {
        // A constant; how it ranks against other HomePageAdapter priorities is decided by whoever
        // reads it.
        return 20
    }

    override fun shouldShow(homePage: HomeActionListener): Boolean {
        // Card mode is offered regardless of the state of homePage.
        return true
    }

    override fun createContentFragment(homePage: HomeActionListener): Fragment {
        // Read again on every call, so a fragment created after the flag changes is of the other
        // type.
        return if (Constant.useCardChannelList) {
            HomeCardChannelListFragment()
        } else {
            HomeCard2ViewPagerFragment()
        }
    }

    override fun bindTitleBar(
        homePage: HomeActionListener,
        titleText: TextView,
        iconLeftOne: View,
        iconLeftTwo: View,
        iconLeftThree: View,
        iconRightOne: View,
        iconRightTwo: View
    ) {
        // 清空标题
        titleText.text = ""

        // 根据 Constant.useCardChannelList 标志位，决定显示哪些按钮
        if (Constant.useCardChannelList) {
            // 显示回放和搜索
            // 左侧按钮1：回放
            iconLeftOne.visibility = View.VISIBLE
            // setOnClickListener keeps a single listener per view, so each bind replaces whatever
            // a previous mode attached to the same icon.
            iconLeftOne.setBackgroundResource(R.drawable.icon_playback_index)
            iconLeftOne.setOnClickListener {
                homePage.onPlaybackClick()
            }

            // 左侧按钮2：搜索
            iconLeftTwo.visibility = View.VISIBLE
            iconLeftTwo.setBackgroundResource(R.drawable.home_search)
            iconLeftTwo.setOnClickListener {
                homePage.onSearchClick()
            }
        } else {
            // 显示列表模式、回放和搜索
            // 左侧按钮1：列表模式（灰度配置开启且已登录时显示）
            iconLeftOne.visibility = if (
                GrayConfigType.INDEX_LIST_MODE.get() == 1 && UserManager.instance.isLoggedIn()
            ) View.VISIBLE else View.GONE
            // The icon and listener are set even when the button is GONE, so the button only needs
            // to become visible on a later bind.
            iconLeftOne.setBackgroundResource(R.drawable.home_list_mode)
            iconLeftOne.setOnClickListener {
                // Asks the host to switch to the LINE mode first, then logs the button event with
                // code 100014.
                homePage.onHomeModeChanged(HomeMode.LINE)
                // 记录埋点
                com.ys.yslog.YsLog.log(AppBtnEvent(100014))
            }

            // 左侧按钮2：回放
            iconLeftTwo.visibility = View.VISIBLE
            // In this layout playback moves to the second slot, because the first slot holds the
            // list-mode button.
            iconLeftTwo.setBackgroundResource(R.drawable.icon_playback_index)
            iconLeftTwo.setOnClickListener {
                homePage.onPlaybackClick()
            }

            // 左侧按钮3：搜索
            iconLeftThree.visibility = View.VISIBLE
            iconLeftThree.setBackgroundResource(R.drawable.home_search)
            iconLeftThree.setOnClickListener {
                homePage.onSearchClick()
            }
        }

        // 右侧按钮1：添加设备
        iconRightOne.visibility = View.VISIBLE
        iconRightOne.setBackgroundResource(R.drawable.home_add)
        // The clicked view itself is passed to showHomeMenu, after event 100008 is logged.
        iconRightOne.setOnClickListener {
            // 记录埋点并显示添加设备菜单
            com.ys.yslog.YsLog.log(AppBtnEvent(100008))
            homePage.showHomeMenu(iconRightOne)
        }

        // 右侧按钮2：隐藏
        iconRightTwo.visibility = View.GONE
    }
}
