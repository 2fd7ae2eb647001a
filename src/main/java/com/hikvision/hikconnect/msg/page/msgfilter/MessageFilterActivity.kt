/*
 * Shows two single-choice lists built from parallel lists. Devices come from the intent's serial
 * and name arrays, and dates are formatted MM-dd from today back to six days ago; each list is led
 * by an "all" entry. The serial and date chosen earlier are checked again. On complete, the
 * checked positions index back into the serial and date lists, the pair is posted, and the page
 * closes. The names array must match the serials in length and order, since the shown row's
 * position picks the serial.
 */
package com.hikvision.hikconnect.msg.page.msgfilter

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.msg.R
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.FilterChangeEvent

/**
 * The calling list's filter page: one device (or all) and one of the last seven days (or all).
 * Completing posts the choice as a sticky FilterChangeEvent, "-1" standing for all.
 */
class MessageFilterActivity : BaseActivity() {

    companion object {
        const val EXTRA_DEVICE_SERIALS = "EXTRA_DEVICE_SERIALS"
        const val EXTRA_DEVICE_NAMES = "EXTRA_DEVICE_NAMES"
        const val EXTRA_SELECTED_SERIAL = "EXTRA_SELECTED_SERIAL"
        const val EXTRA_SELECTED_DATE = "EXTRA_SELECTED_DATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_filter)
        val all = getString(R.string.msg_filter_all)
        // Index 0 of each list is "all", which the calling list reads as "-1".
        val serials = listOf("-1") + intent.getStringArrayExtra(EXTRA_DEVICE_SERIALS).orEmpty()
        val names = listOf(all) + intent.getStringArrayExtra(EXTRA_DEVICE_NAMES).orEmpty()
        // The same MM-dd string is both the label shown and the value posted, so the calling list
        // must read dates in this format.
        val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        // it runs from 0 to 6, so entries 1 to 7 go from today back to six days ago, and entry 0
        // is "-1".
        val dates = listOf("-1") + List(7) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -it)
            dateFormat.format(calendar.time)
        }
        val deviceList = findViewById<ListView>(R.id.msg_filter_device_list)
        deviceList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
        // indexOf gives -1 when the extra is missing or not listed, and coerceAtLeast(0) turns
        // that into a check on "all".
        deviceList.setItemChecked(serials.indexOf(intent.getStringExtra(EXTRA_SELECTED_SERIAL)).coerceAtLeast(0), true)
        val dateList = findViewById<ListView>(R.id.msg_filter_date_list)
        // The shown list puts the "all" label in place of "-1", so its positions stay aligned with
        // dates.
        dateList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, listOf(all) + dates.drop(1))
        dateList.setItemChecked(dates.indexOf(intent.getStringExtra(EXTRA_SELECTED_DATE)).coerceAtLeast(0), true)
        findViewById<android.view.View>(R.id.msg_filter_complete).setOnClickListener {
            // checkedItemPosition is -1 when no row is checked, and that case falls back to "all".
            val date = dates[dateList.checkedItemPosition.coerceAtLeast(0)]
            val serial = serials[deviceList.checkedItemPosition.coerceAtLeast(0)]
            // A sticky post keeps the last event, so a subscriber that registers after this page
            // finishes still receives the choice.
            EventBus.getDefault().postSticky(FilterChangeEvent(date, serial))
            finish()
        }
    }
}
