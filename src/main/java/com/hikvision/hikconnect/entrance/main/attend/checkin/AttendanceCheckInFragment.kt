/*
 * Builds its views in code: a pull-to-refresh scroll view holding the locations line and the
 * record list. onViewCreated makes the first load, and AttendanceRefreshAction is handed this
 * fragment for pulls. Each load through refreshData asks AttendanceLocationRequest with a default
 * AttendanceScopeReq and rewrites both views from the answer.
 */
package com.hikvision.hikconnect.entrance.main.attend.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceScopeReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.HistoryInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AttendanceLocationRequest
import unnamed.AttendanceRefreshAction
import unnamed.CheckInRecordAdapter
import unnamed.R

/** The check-in page: the user's attendance locations and check-in records; a pull reloads them. */
class AttendanceCheckInFragment : BaseFragment() {

    private val records = ArrayList<HistoryInfo>()
    /**
     * The adapter holds this very list, so loads change it in place rather than replacing it.
     */
    private val adapter = CheckInRecordAdapter(records)
    private lateinit var locationsText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        locationsText = TextView(context).apply { id = R.id.attendance_locations_tv }
        val list = RecyclerView(context).apply { id = R.id.attendance_record_rv; layoutManager = LinearLayoutManager(context); adapter = this@AttendanceCheckInFragment.adapter }
        return PullToRefreshScrollView(context).apply {
            id = R.id.pull_sv_attendance
            refreshableView.addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(locationsText); addView(list) })
            setOnRefreshListener(AttendanceRefreshAction(this@AttendanceCheckInFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData(true)
    }

    fun refreshData(isFresh: Boolean) {
        AttendanceLocationRequest(AttendanceScopeReq()).asyncGet(object : AsyncListener<AttendanceLocationResp, Exception>() {
            override fun onResult(result: AttendanceLocationResp?, from: From?) {
                // The answer may come after the fragment is detached; getString and the views need
                // it attached.
                if (!isAdded) return
                // Locations are joined with ", ": [A, B] shows as "A, B", and a null result shows
                // none.
                locationsText.text = getString(R.string.attendance_locations, result?.locations.orEmpty().joinToString())
                // Clearing first means a load replaces the records, and a null result empties the
                // list.
                records.clear()
                records.addAll(result?.historyInfos.orEmpty())
                adapter.notifyDataSetChanged()
            }

            override fun onError(e: Exception?) {
                // On error, the old records and locations stay on screen.
                if (isAdded) showToast(R.string.attendance_load_fail)
            }
        })
    }

    companion object {
        const val TAG = "AttendanceCheckInFragment"
    }
}
