/*
 * Keeps the list of active message filters in a horizontal RecyclerView and rebuilds that list
 * when filters change. updateDateFromFilter replaces the date, channel and other-event entries in
 * filterList. It then reorders the beans whose type is 5 so that selected fixed events come first,
 * and refreshes the adapter. The RecyclerView is created in code, and onViewCreated gives
 * filterList and the current listener to HcMessageFilterAdapter, so the fragment and the adapter
 * share one list.
 */
package com.hikvision.hikconnect.msg.page.msgfilter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.api.model.AlarmType

class HcMessageFilterFragment : BaseFragment() {
    /**
     * Callbacks supplied by the host; the fragment never calls them itself and only passes them to
     * the adapter.
     */
    interface FilterListener {
        fun onFilterConfirmed()
        fun onFilterRemoved(bean: HcFilterBean)
        fun onClearAll()
    }

    var adapter: HcMessageFilterAdapter? = null
    /**
     * The adapter receives this same list object, so changes made here show after
     * notifyDataSetChanged, and updates made before the view exists are used when the adapter is
     * built.
     */
    val filterList = mutableListOf<HcFilterBean>()
    /**
     * Read only once, in onViewCreated; a listener assigned after that does not reach the adapter.
     */
    var listener: FilterListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateDateFromFilter(
        dateBean: HcFilterDateBean?,
        levelBean: HcFilterChannelBean?,
        fixedEvents: ArrayList<String>?
    ) {
        // Each filter kind is removed before it is added again, so after this call the list holds
        // at most one date bean and one channel bean, and passing null clears that kind.
        filterList.removeAll { it is HcFilterDateBean }
        if (dateBean != null) {
            filterList.add(dateBean)
        }

        filterList.removeAll { it is HcFilterChannelBean }
        if (levelBean != null) {
            filterList.add(levelBean)
        }

        filterList.removeAll { it is HcFilterOtherEventBean }
        if (fixedEvents != null) {
            // Only the field and line detection ids become other-event beans; other ids are
            // skipped here and only affect the fixed-event selection below, and a repeated id adds
            // a repeated bean.
            for (fixedType in fixedEvents) {
                if (fixedType == AlarmType.FIELD_DETECTION.id.toString()) {
                    val bean = HcFilterOtherEventBean()
                    bean.alarmType = AlarmType.FIELD_DETECTION
                    bean.selected = true
                    filterList.add(bean)
                } else if (fixedType == AlarmType.LINE_DETECTION.id.toString()) {
                    val bean = HcFilterOtherEventBean()
                    bean.alarmType = AlarmType.LINE_DETECTION
                    bean.selected = true
                    filterList.add(bean)
                }
            }
        }

        // Beans with type 5 are taken out, reweighted and appended back at the end, so they always
        // follow the other filters.
        val sortedEvents = filterList.filter { bean -> bean.type == 5 }
            .toMutableList()
        if (sortedEvents.isNotEmpty()) {
            // Resetting first means a call with null or empty fixedEvents leaves every fixed event
            // unselected at weight -1, and the stable sort then keeps their order.
            for (sortedEvent in sortedEvents) {
                if (sortedEvent is HcFilterFixedEventBean) {
                    sortedEvent.selected = false
                    sortedEvent.sortWeight = -1
                }
            }
            if (!fixedEvents.isNullOrEmpty()) {
                for (sortedEvent in sortedEvents) {
                    if (sortedEvent is HcFilterFixedEventBean) {
                        // Example: with fixedEvents ["3"] and fixed beans for ids 7 and 3, the
                        // weights become 0 and 1, so after the sort id 3 comes first.
                        sortedEvent.selected = fixedEvents.contains(sortedEvent.alarmType?.id.toString())
                        if (sortedEvent.selected) {
                            sortedEvent.sortWeight = 1
                        } else {
                            sortedEvent.sortWeight = 0
                        }
                    }
                }
            }
            // Selected fixed events come first
            sortedEvents.sortByDescending { bean -> bean.sortWeight }
            filterList.removeAll { it.type == 5 }
            filterList.addAll(sortedEvents)
        }

        adapter?.notifyDataSetChanged()
    }

    var recyclerView: RecyclerView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.let {
            recyclerView = RecyclerView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        // With no attached context no RecyclerView is made, the base class view is returned, and
        // recyclerView stays null in onViewCreated.
        return recyclerView ?: super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = HcMessageFilterAdapter(view.context, filterList, listener)
        // Horizontal and not reversed, so filters are laid out from the start edge in list order.
        recyclerView?.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = adapter
    }
}
