/*
 * Base for the event playback list pages. It inflates the message list layout, fills the weekday
 * labels and resolves IMsgTempApi through ARouter. It subscribes to the ScrollPlayLayout's scroll
 * events when the content view is created and unsubscribes in onDestroyView. clearComponent sets
 * the list's top and bottom margins from the page count and the play mode, and runs on creation
 * and after every page change. onRequestError turns error codes into toasts or message-screen
 * navigation. The list callbacks are no-ops here, left for subclasses to override.
 */
package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.Utils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import unnamed.AlarmMessageAdapter
import unnamed.EventListView
import unnamed.R
import unnamed.ViewIdConstants

abstract class BaseEventPlayBackListFragment :
    ComponentFragment(),
    EventListView,
    ScrollPlayLayout.OnScrollListener {
    /**
     * Stays null until a subclass sets it; clearMessages does nothing before then.
     */
    var adapter: AlarmMessageAdapter? = null
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var weekNames: MutableList<String> = ArrayList()
    var msgTempApi: IMsgTempApi? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.message_list_page, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        val playLayout = (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)
        playLayout?.addScrollListener(this)
        // The empty first entry makes the list 1-based: index 1 is Sunday and index 7 is Saturday.
        weekNames.add("")
        weekNames.add(getString(R.string.sunday))
        weekNames.add(getString(R.string.monday_short))
        weekNames.add(getString(R.string.tuesday_short))
        weekNames.add(getString(R.string.wednesday))
        weekNames.add(getString(R.string.thursday_short))
        weekNames.add(getString(R.string.friday_short))
        weekNames.add(getString(R.string.saturday_short))
        // The result can be null, so every use below goes through a safe call.
        msgTempApi = ARouter.getInstance().navigation(IMsgTempApi::class.java)
        clearComponent()
    }

    override fun clearComponent() {
        // A detached fragment has no context, so the margins stay as they are; view!! assumes the
        // content view already exists.
        val context = context ?: return
        val layoutParams = view!!.findViewById<CoordinatorLayout>(ViewIdConstants.event_list_layout)
            .layoutParams as ConstraintLayout.LayoutParams
        // With 2 or more pages the top margin is 60dp, leaving room above the list; with 1 page or
        // no play fragment it is 40dp.
        if ((getPlayFragment()?.getPageCount() ?: 0) > 1) {
            layoutParams.topMargin = Utils.dp2px(context, 60f)
        } else {
            layoutParams.topMargin = Utils.dp2px(context, 40f)
        }
        // A 64dp bottom margin applies only to event playback on a device outside the AXIOM group;
        // every other case gets 0.
        if (component?.getPlayMode() == PlayMode.PLAY_BACK_EVENT
             && !DeviceModelGroup.AXIOM.isBelong(component?.currentSource?.playInfo?.deviceInfoEx?.enumModel)) {
            layoutParams.bottomMargin = Utils.dp2px(context, 64f)
        } else {
            layoutParams.bottomMargin = Utils.dp2px(context, 0f)
        }
        view!!.findViewById<CoordinatorLayout>(ViewIdConstants.event_list_layout)
            .layoutParams = layoutParams
    }

    override fun onRequestError(what: Int, e: YSNetSDKException?) {
        // Navigation needs an activity, so errors arriving while detached are dropped.
        val context = activity ?: return
        when (what) {
            // 99999 and 106002 below are handled alike: each known code maps to a toast or a
            // screen, and a null msgTempApi makes the navigation cases return silently.
            99991 -> showToast(R.string.load_fail_networkexception)
            99997 -> {
                msgTempApi?.showSaasMessageList(context) ?: return
            }
            99999 -> showToast(R.string.message_refresh_fail_server_exception)
            106002 -> {
                msgTempApi?.startMessageActivity(context, null) ?: return
            }
            else -> showToast(
                getString(R.string.get_message_fail_service_exception) + " (" + what + ")"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val playLayout = (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)
        // Pairs with the registration in onContentViewCreated, so the play layout stops calling
        // into a destroyed view.
        playLayout?.removeScrollListener(this)
    }

    override fun onPageChanged(currentPage: Int) {
        // Changing the page can change the page count, so the margins are worked out again.
        clearComponent()
    }

    override fun onMessagesLoaded(messageList: List<AlarmLogInfoEx>, totalCount: Int, hasMore: Boolean) {

    }

    override fun onMessageChanged(isDeleteAll: Boolean, logId: String) {

    }

    override fun onPageSelected(currentPage: Int) {

    }

    override fun clearMessages() {
        adapter?.let {
            if (it.items.isNotEmpty()) {
                // Clearing is skipped for an empty list, but the adapter is always notified.
                it.items.clear()
            }
            it.notifyDataSetChanged()
        }
    }

}
