/*
 * Wires the option bar's calendar to the playback fragment. invoke builds the menu, routes month
 * paging and day picks back to the fragment, and starts the first query for recorded days. All
 * queries go through markDays, which keeps one running query at a time in fragment.optionHelper.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackPortraitOptionFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Opens the option bar's calendar on the day played, marks the month's days with recordings and
 * plays the day picked.
 */
class DateSelectAction(private val fragment: PlaybackPortraitOptionFragment) : (View) -> Unit {
    override fun invoke(anchor: View) {
        val menu = DateSelectMenu(anchor.context, DateUtils.getMaxDate().timeInMillis)
        fragment.popupHolder = menu
        menu.onMonthChanged = { year, month, callback -> markDays(year, month, callback) }
        menu.onDateSelected = { calendar -> fragment.onSelectDateChange(calendar) }
        val current = fragment.playbackSource?.getCurrentPlayTime() ?: Calendar.getInstance()
        menu.show(anchor, current)
        // Calendar months count from 0, so adding 1 gives the 1-based month that the query and
        // onMonthChanged use. For example, March is 2 and is sent as 3.
        markDays(current[Calendar.YEAR], current[Calendar.MONTH] + 1) { menu.setEnabledDates(it) }
    }

    private fun markDays(year: Int, month: Int, callback: (List<java.util.Date>) -> Unit) {
        // Disposing the earlier query first means a slow answer for a month the user paged away
        // from never reaches its callback.
        fragment.optionHelper?.dispose()
        // The query runs on the io scheduler and answers on the main thread, where the menu's
        // views are changed. A failed query marks no days.
        fragment.optionHelper = fragment.queryRecordDays(year, month)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(emptyList()) })
    }
}
