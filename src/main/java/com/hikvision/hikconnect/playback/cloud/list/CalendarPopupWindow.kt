/*
 * Wraps a ListView of day strings in a focusable, full-width PopupWindow. The owner refills it
 * through setVideoDays before each show. A tap passes the tapped day to the callback and then
 * closes the popup.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

/** A list of the days with cloud recordings to choose one from. */
class CalendarPopupWindow(context: Context, private val onDaySelected: (String) -> Unit) {

    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private val listView = ListView(context).apply {
        adapter = this@CalendarPopupWindow.adapter
        setBackgroundColor(Color.WHITE)
    }
    val popupWindow = PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    init {
        listView.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let(onDaySelected)
            popupWindow.dismiss()
        }
    }

    fun setVideoDays(days: List<String>) {
        adapter.clear()
        // The list is rebuilt on each call, in reverse string order, so "yyyy-MM-dd" days come out
        // newest first.
        adapter.addAll(days.sortedDescending())
    }
}
