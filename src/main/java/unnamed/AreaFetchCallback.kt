package unnamed

import android.widget.TextView
import com.hikvision.hikconnect.account.register.RegisterAccountActivity
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Picks, from the areas the cloud lists, the one whose telephone code the registration page was
 * opened with, and shows it there. Without such an area, or when the list can't be had, the page
 * keeps its area.
 */
class AreaFetchCallback(private val activity: RegisterAccountActivity, private val areaCode: String) :
    Observer<List<AreaItem>> {
    override fun onSubscribe(d: Disposable) {
        activity.addDisposable(d)
    }

    override fun onNext(areas: List<AreaItem>) {
        val area = areas.firstOrNull { it.telephoneCode == areaCode } ?: return
        activity.selectedArea = area
        activity.findViewById<TextView>(R.id.area_code_tv).text = "${area.name}(+${area.telephoneCode})"
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
