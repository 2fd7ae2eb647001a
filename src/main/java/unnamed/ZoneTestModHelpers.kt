package unnamed

import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.TestZoneDetectionCapResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.TestType
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.ZoneTestMod

/**
 * The zone's test capability arrived: one page per detector part the panel tests alone, or one
 * page for the whole detector when it names none.
 */
class ZoneTestCapabilitySubscriber(
    private val presenter: ZoneTestModPresenter,
    view: ZoneTestModContract.View2
) : Axiom2Subscriber<TestZoneDetectionCapResp>(view) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: TestZoneDetectionCapResp) {
        val modules = t.module?.opt.orEmpty().mapNotNull { TestType.of(it) }
        val list = if (modules.isEmpty()) {
            mutableListOf(ZoneTestItem(ZoneTestMod(null, null), scrollable = false, supportModule = false))
        } else {
            modules.map { ZoneTestItem(ZoneTestMod(it, it.resId), scrollable = modules.size > 1) }.toMutableList()
        }
        presenter.view.showTestModes(list, list.size > 1)
    }
}

/** The panel started the zone test: it runs for the time it gives (90 s when it gives none). */
class ZoneTestModStartSubscriber(
    private val presenter: ZoneTestModPresenter,
    view: ZoneTestModContract.View2
) : Axiom2Subscriber<DetectionResp>(view) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: DetectionResp) {
        presenter.onTestStarted(t.result?.detectionTime ?: 90)
    }
}

/** Counts the zone test down as MM:SS on its page; at the end the test is over. */
class ZoneTestModCountDownTimer(private val activity: ZoneTestModActivity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished / 1000).toInt()
        activity.findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = String.format("%02d", seconds / 60)
        activity.findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = String.format("%02d", seconds % 60)
    }

    override fun onFinish() {
        activity.onTestStopped()
    }
}

/**
 * The zone test's ways, a page each (its label); a tap on a page that may scroll brings it to the
 * front.
 */
class ZoneTestModAdapter(
    private val list: List<ZoneTestItem>,
    private val context: android.content.Context,
    private val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback {
        fun scrollToPage(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        val text = holder.itemView as TextView
        text.text = item.testMod.textModResId?.let { context.getString(it) } ?: context.getString(R.string.ax2_zone_test)
        text.setOnClickListener {
            if (item.scrollable) callback.scrollToPage(holder.adapterPosition)
        }
    }

    override fun getItemCount() = list.size
}

/**
 * Tells which page a snapping list settled on (onPageSelected, only when it changed), and passes
 * on its scroll events.
 */
class SnapPageScrollListener(private val snapHelper: SnapHelper, private val callback: Callback) :
    RecyclerView.OnScrollListener() {

    interface Callback {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onPageSelected(position: Int)
    }

    var currentPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        callback.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        callback.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(view)
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position
            callback.onPageSelected(position)
        }
    }
}
