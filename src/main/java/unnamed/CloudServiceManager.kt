package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSAccountInfoRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The cloud attendance service of the user: fetches the user's employee record (kept until the
 * next forced refresh) and holds the attendance banner state that the cloud service page shows.
 */
object CloudServiceManager {

    /** Requests in flight; cleared when the convergence cache is dropped. */
    var compositeDisposable: CompositeDisposable? = null

    /** Written by the auth callback, read by the cloud service page under its own names. */
    var showAttendanceBanner = false
    var attendanceBannerText = ""
    val isAttendanceShown: Boolean get() = showAttendanceBanner
    val attendanceExpStr: String get() = attendanceBannerText

    private var employeeAuth: AttendanceEmployeeAuthResp? = null

    /** At the server address of the moment (the area's, which a new sign-in may change). */
    private val convergenceApi: HikConvergenceApi get() = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)

    /** Fetches anew, dropping what was kept. */
    fun reload() {
        employeeAuth = null
        refresh(true) {}
    }

    fun load(force: Boolean, callback: () -> Unit) {
        refresh(force) { callback() }
    }

    /** Gives the kept record unless forced or none is kept; a failed request gives null. */
    fun refresh(force: Boolean, callback: (AttendanceEmployeeAuthResp?) -> Unit) {
        val kept = employeeAuth
        if (!force && kept != null) {
            callback(kept)
            return
        }
        fetchEmployeeAuth(callback)
    }

    fun fetchEmployeeAuth(callback: (AttendanceEmployeeAuthResp?) -> Unit) {
        val disposable = convergenceApi.getAttendanceEmployeeAuth(SaaSAccountInfoRequest()).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                employeeAuth = it
                callback(it)
            }, { callback(null) })
        (compositeDisposable ?: CompositeDisposable().also { compositeDisposable = it }).add(disposable)
    }
}
