/*
 * Base screen for a paged list of messages of some item type T, which answers the list view calls
 * and turns error codes into toasts or navigation through an IMsgTempApi service. Subclasses
 * override the empty hooks and use the shared helpers: a pop-up menu, a filter fragment added as a
 * child, a relative date label and a scroll-driven show/hide of a view. msgTempApi and weekNames
 * are filled in onViewCreated, so the error handlers and formatDate depend on the view having been
 * created. The owner supplies `listener` to be told about loading state and page visibility.
 */
package com.hikvision.hikconnect.msg.base

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterSelectAllBean
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.page.msgfilter.HcMessageFilterFragment
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.ys.yslog.YsLog
import org.greenrobot.eventbus.EventBus
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.LogIdsEvent
import unnamed.MessageListView
import unnamed.R

abstract class BaseMessageListFragment<T> : BaseFragment(), MessageListView<T> {
    @JvmField
    var adapter: BaseMessageAdapter<T>? = null
    @JvmField
    var listener: MessageListCallback? = null
    @JvmField
    var msgTempApi: IMsgTempApi? = null
    @JvmField
    var filterFragment: HcMessageFilterFragment? = null
    @JvmField
    var menuPopup: PopupWindow? = null
    @JvmField
    var showAnimation: TranslateAnimation? = null
    @JvmField
    var hideAnimation: TranslateAnimation? = null
    /**
     * Timestamp pattern with four-digit year and 24-hour clock, kept per fragment instance.
     */
    @JvmField
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    @JvmField
    var weekNames: MutableList<String> = mutableListOf<String>()
    @JvmField
    var hasLoaded = false

    /**
     * Implemented by the owner of this fragment; setLoading and onVisibilityChanged forward to it
     * only when `listener` is set.
     */
    interface MessageListCallback {
        fun onPageShown()

        fun onRetry()

        fun setLoading(isLoading: Boolean)
    }

    /**
     * `type` is the value handed to the menu callback, and SETTING's type is also how the adapter
     * spots the item it handles itself.
     */
    enum class MenuItem(val type: Int, val descRes: Int, val iconRes: Int) {
        READ_ALL(1, R.string.make_all_read, R.drawable.ic_msg_popwindow_read_add_all),
        EDIT(2, R.string.edit_txt, R.drawable.ic_msg_popwindow_editor),
        SETTING(3, R.string.setting, R.drawable.ic_msg_popwindow_setting)
    }

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_pop_item_name)
    }

    /**
     * Binds each MenuItem to a row with its text and a left-side icon; `onItemClick` receives the
     * item's `type`.
     */
    inner class MenuAdapter(@JvmField val items: List<MenuItem>, @JvmField val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<MenuViewHolder>() {
        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.setText(item.descRes)
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            // Each tap first dims back and closes the pop-up. SETTING opens the settings screen
            // and logs a button event without calling `onItemClick`, so the callback only ever
            // gets 1 or 2.
            holder.itemView.setOnClickListener {
                dismissPopup()
                if (item.type == MenuItem.SETTING.type) {
                    val intent = Intent(holder.itemView.context, MessageMainSettingsActivity::class.java)
                    startActivity(intent)
                    YsLog.log(AppBtnEvent(240001))
                } else {
                    onItemClick(item.type)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.hc_msg_pop_window_item, parent, false)
            return MenuViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Maps the check-failure code to a response: four known codes get fixed handling and any other
     * code is appended to the generic text, e.g. 500 gives "<fail text> (500)". Nothing happens
     * once the fragment is detached from its activity.
     */
    override fun onAlarmCheckError(errorCode: Int, exception: YSNetSDKException?) {
        val activity = activity ?: return
        when (errorCode) {
            99991 -> showToast(getString(R.string.alarm_message_check_fail_network_exception))
            // msgTempApi is null until onViewCreated runs, so these navigation branches do nothing
            // before then.
            99997 -> msgTempApi?.showSaasMessageList(activity)
            99999 -> showToast(getString(R.string.alarm_message_check_fail))
            106002 -> msgTempApi?.startMessageActivity(activity, null)
            else -> showToast("${getString(R.string.alarm_message_check_fail)} ($errorCode)")
        }
    }

    /**
     * Same code mapping as onAlarmCheckError, but with load-specific messages.
     */
    override fun onLoadError(errorCode: Int, exception: YSNetSDKException?) {
        val activity = activity ?: return
        when (errorCode) {
            99991 -> showToast(R.string.load_fail_networkexception)
            99997 -> msgTempApi?.showSaasMessageList(activity)
            99999 -> showToast(R.string.message_refresh_fail_server_exception)
            106002 -> msgTempApi?.startMessageActivity(activity, null)
            else -> showToast("${getString(R.string.get_message_fail_service_exception)} ($errorCode)")
        }
    }

    /**
     * Same code mapping as the other error handlers, but with delete-specific messages.
     */
    override fun onDeleteError(errorCode: Int, exception: YSNetSDKException?) {
        val activity = activity ?: return
        when (errorCode) {
            99991 -> showToast(getString(R.string.alarm_message_del_fail_network_exception))
            99997 -> msgTempApi?.showSaasMessageList(activity)
            99999 -> showToast(getString(R.string.alarm_message_del_fail_txt))
            106002 -> msgTempApi?.startMessageActivity(activity, null)
            else -> showToast("${getString(R.string.alarm_message_del_fail_txt)} ($errorCode)")
        }
    }

    override fun getHostContext(): Context? {
        return context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.message_all_list_page, container, false)
    }

    /**
     * Stops any show/hide animation still running so it does not outlive the fragment.
     */
    override fun onDetach() {
        super.onDetach()
        showAnimation?.cancel()
        hideAnimation?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // index 0 is unused so that Calendar.DAY_OF_WEEK can be used directly
        weekNames.add("")
        weekNames.add(getString(R.string.sunday))
        weekNames.add(getString(R.string.monday_short))
        weekNames.add(getString(R.string.tuesday_short))
        weekNames.add(getString(R.string.wednesday))
        weekNames.add(getString(R.string.thursday_short))
        weekNames.add(getString(R.string.friday_short))
        weekNames.add(getString(R.string.saturday_short))
        // Looks up the message service through the router; the error handlers use it only through
        // null-safe calls.
        msgTempApi = ARouter.getInstance().navigation(IMsgTempApi::class.java)
    }

    override fun refreshAdapter() {
        adapter?.refresh()
    }

    override fun onMessagesLoaded(messageList: List<T>, total: Int, isRefresh: Boolean) {
    }

    override fun onLogIdsDone(success: Boolean, vararg logIds: String) {
    }

    /**
     * Broadcasts the ids on the default EventBus no matter whether `success` is true or false.
     */
    override fun postLogIds(success: Boolean, vararg logIds: String) {
        EventBus.getDefault().post(LogIdsEvent(*logIds))
    }

    open fun onViewAttached(view: View) {}

    override fun onInitialized() {}

    override fun onPageReset() {}

    open fun onRefreshState(isRefreshing: Boolean) {}

    open fun onFilterCancel() {}

    open fun onListStart() {}

    open fun onListEnd() {}

    open fun onFilterSelectAll() {}

    open fun onFilterChanged(bean: HcFilterBean) {}

    /**
     * Does nothing when the view has not been created or the layout has no filter bar.
     */
    open fun setFilterVisible(visible: Boolean) {
        view?.findViewById<LinearLayout>(R.id.ll_hc_message_filter)?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    // shows the view when scrolling back (dy < 0), hides it otherwise
    open fun animateNeedHiddenView(dy: Int, needHiddenView: View) {
        // Zero scroll distance gives no direction, so nothing changes.
        if (dy == 0) {
            return
        }

        // While either animation is still running, new scroll events are dropped, which stops the
        // view from flickering between states.
        if (showAnimation != null && !showAnimation!!.hasEnded()) {
            return
        }

        if (hideAnimation != null && !hideAnimation!!.hasEnded()) {
            return
        }

        // Negative dy means scrolling back, e.g. dy = -12 shows the view and dy = 30 hides it;
        // visibility is set at once and each animation lasts 200 ms.
        if (dy < 0) {
            showAnimation = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f)
            showAnimation!!.duration = 200L
            needHiddenView.clearAnimation()
            needHiddenView.startAnimation(showAnimation)
            needHiddenView.visibility = View.VISIBLE
        } else {
            hideAnimation = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f)
            hideAnimation!!.duration = 200L
            needHiddenView.clearAnimation()
            needHiddenView.startAnimation(hideAnimation)
            needHiddenView.visibility = View.GONE
        }

    }

    /**
     * Adds a new filter fragment into the container `viewId` and wires its callbacks to this
     * fragment's hooks. Its list always starts with a select-all entry, followed by three fixed
     * alarm types when `showAll` is true.
     */
    fun showFilterFragment(viewId: Int, showAll: Boolean) {
        val filter = HcMessageFilterFragment()
        filter.listener = object : HcMessageFilterFragment.FilterListener {
            override fun onClearAll() {
                this@BaseMessageListFragment.onFilterSelectAll()
            }

            override fun onFilterRemoved(bean: HcFilterBean) {
                this@BaseMessageListFragment.onFilterChanged(bean)
            }

            override fun onFilterConfirmed() {
                this@BaseMessageListFragment.onFilterCancel()
            }
        }

        filterFragment = filter

        val transaction: FragmentTransaction = this.childFragmentManager.beginTransaction()
        // op 1 adds the fragment to the container
        transaction.add(viewId, filter, HcMessageFilterFragment::class.java.simpleName)
        // The commit only schedules the transaction, so the list below is filled before the filter
        // fragment runs its own lifecycle.
        transaction.commitAllowingStateLoss()

        // Clearing first means the list holds only the entries added here.
        if (!filter.filterList.isEmpty()) {
            filter.filterList.clear()
        }

        filter.filterList.add(HcFilterSelectAllBean())

        if (showAll) {
            val fixedEventBean1 = HcFilterFixedEventBean()
            fixedEventBean1.alarmType = AlarmType.MOTION_DETECTION_ALARM

            filter.filterList.add(fixedEventBean1)

            val fixedEventBean2 = HcFilterFixedEventBean()
            fixedEventBean2.alarmType = AlarmType.BODY_ALARM
            filter.filterList.add(fixedEventBean2)

            val fixedEventBean3 = HcFilterFixedEventBean()
            fixedEventBean3.alarmType = AlarmType.FACE_DETECTION
            filter.filterList.add(fixedEventBean3)
        }
        // The filter's adapter may not exist yet, so this refresh is skipped until the fragment
        // builds it.
        filter.adapter?.notifyDataSetChanged()
    }

    /**
     * Returns the localized "today" text for the current date; otherwise month-day plus a short
     * weekday. Calendar.MONTH counts from 0, hence +1: a Thursday, 5 March, gives "3-5 " followed
     * by weekNames[5].
     */
    fun formatDate(date: Calendar): String {
        val today = Calendar.getInstance()
        return if (DateTimeUtil.isSameDay(date, today)) {
            getString(R.string.today)
        } else {
            "${date.get(Calendar.MONTH) + 1}-${date.get(Calendar.DAY_OF_MONTH)} ${weekNames.get(date.get(Calendar.DAY_OF_WEEK))}"
        }
    }

    /**
     * Forwards to the owner; with no listener set, the loading state is not shown anywhere.
     */
    open fun setLoading(isLoading: Boolean) {
        listener?.setLoading(isLoading)
    }

    /**
     * Notifies the owner only when the caller reports visible and the fragment itself is currently
     * visible.
     */
    open fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible && this.isVisible) {
            listener?.onPageShown()
        }
    }

    /**
     * Builds the pop-up once and reuses it after that, so the `listener` from the first call stays
     * in effect. If there is no activity on the first call, no pop-up is built and nothing is
     * shown.
     */
    fun showMenuPopup(menuListBtn: View, listener: (Int) -> Unit) {
        if (menuPopup == null) {
            val shapeDrawable = ShapeDrawable(OvalShape())
            activity?.run {
                shapeDrawable.paint.color = resources.getColor(android.R.color.transparent)
                val menuItems = mutableListOf(MenuItem.READ_ALL, MenuItem.EDIT, MenuItem.SETTING)
                val popupLayout = (getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.message_menu_layout, null, false)
                val scanList = popupLayout.findViewById<RecyclerView>(R.id.lv_scanlist)
                // -2 is WRAP_CONTENT for both width and height; the final `true` makes the window
                // focusable.
                val popup = PopupWindow(popupLayout, -2, -2, true)
                popup.contentView = popupLayout
                popup.isFocusable = true
                popup.isOutsideTouchable = true
                // A transparent background drawable lets a touch outside the pop-up close it.
                popup.setBackgroundDrawable(shapeDrawable)
                // Closing by an outside touch or Back also goes through dismissPopup, so the
                // window dimming is always undone.
                popup.setOnDismissListener {
                    dismissPopup()
                }
                menuPopup = popup
                scanList.layoutManager = LinearLayoutManager(this)
                scanList.adapter = MenuAdapter(menuItems, listener)
            }
        }
        // dim the activity behind the menu (flag 2 = dim behind)
        activity?.run {
            val lp = window?.attributes
            lp?.alpha = 0.6f
            window?.addFlags(2)
            if (lp != null) {
                window?.attributes = lp
            }
        }
        // Anchored directly below the menu button with no offset.
        menuPopup?.showAsDropDown(menuListBtn, 0, 0)
    }

    /**
     * Used both by the menu items and by the pop-up's dismiss listener, so it may run twice for
     * one close.
     */
    fun dismissPopup() {
        // restore the activity brightness
        activity?.run {
            val lp = window?.attributes
            lp?.alpha = 1.0f
            window?.clearFlags(2)
            if (lp != null) {
                window?.attributes = lp
            }
        }
        menuPopup?.dismiss()
    }
}
