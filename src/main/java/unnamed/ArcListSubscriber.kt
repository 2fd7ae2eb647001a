/*
 * Handles the response listing alarm receiver centers for NewArcPushFragment. onNext casts the
 * result to SendArcListResp, appends every entry to the fragment's arcList and reveals up to four
 * preset rows, and onFinish closes the waiting dialog. The rows are looked up in the fragment's
 * view, so that view must exist when the response arrives.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment

class ArcListSubscriber(val fragment: NewArcPushFragment) : Axiom2Subscriber<Any>(fragment) {

    override fun onNext(t: Any) {
        val resp = t as SendArcListResp
        // A null sendARCList skips both the list append and the row updates, and an empty list
        // changes nothing.
        resp.sendARCList?.also {
            fragment.arcList.addAll(it)
            // The index picks a fixed row, from index 0 filling ly_arc_1/tv_arc_1 to index 3
            // filling ly_arc_4/tv_arc_4; entries from index 4 on are kept in arcList but shown in
            // no row.
            for ((index, item) in it.withIndex()) {
                when {
                    index == 0 -> {
                        (fragment.view!!.findViewById<View>(R.id.ly_arc_1) as LinearLayout).visibility = View.VISIBLE
                        (fragment.view!!.findViewById<View>(R.id.tv_arc_1) as TextView).text =
                            fragment.getString(StringResourceIds.ax2_alarmReceiverCenter_ID, item.sendARC?.id)
                    }
                    index == 1 -> {
                        (fragment.view!!.findViewById<View>(R.id.ly_arc_2) as LinearLayout).visibility = View.VISIBLE
                        (fragment.view!!.findViewById<View>(R.id.tv_arc_2) as TextView).text =
                            fragment.getString(StringResourceIds.ax2_alarmReceiverCenter_ID, item.sendARC?.id)
                    }
                    index == 2 -> {
                        (fragment.view!!.findViewById<View>(R.id.ly_arc_3) as LinearLayout).visibility = View.VISIBLE
                        (fragment.view!!.findViewById<View>(R.id.tv_arc_3) as TextView).text =
                            fragment.getString(StringResourceIds.ax2_alarmReceiverCenter_ID, item.sendARC?.id)
                    }
                    index == 3 -> {
                        (fragment.view!!.findViewById<View>(R.id.ly_arc_4) as LinearLayout).visibility = View.VISIBLE
                        (fragment.view!!.findViewById<View>(R.id.tv_arc_4) as TextView).text =
                            fragment.getString(StringResourceIds.ax2_alarmReceiverCenter_ID, item.sendARC?.id)
                    }
                }
            }
        }
    }

    override fun onFinish() {
        fragment.dismissWaitingDialog()
    }
}
