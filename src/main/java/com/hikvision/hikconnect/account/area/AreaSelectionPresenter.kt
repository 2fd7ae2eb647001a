/*
 * Loads the area list for the page. On a pick, it fetches that area's domain, then stores area and
 * domain together through CloudDomainProvider.updateArea. selectArea must succeed before
 * handleAreaSelected can act, because the domain it needs is kept in a field between the two
 * steps.
 */
package com.hikvision.hikconnect.account.area

import android.content.Context
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.util.AreaUtils
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import io.reactivex.Observable
import unnamed.AreaInfo
import unnamed.AreaListObserver
import unnamed.AreaSelectListener
import unnamed.AreaSelectionObserver
import unnamed.BackgroundSchedulers
import unnamed.CloudDomainProvider
import unnamed.MainSchedulers

/**
 * The area page's work: the list of countries and regions, and a pick that becomes the app's area:
 * its domain is fetched (AreaSelectListener hears it), then kept (AreaSelectionObserver).
 */
class AreaSelectionPresenter(val view: View) : BasePresenter(view) {

    interface View {
        fun showWaitingDialog()
        fun dismissWaitingDialog()
        fun showAreaList(areas: List<AreaInfo>)
        fun handleError(errorCode: Int)
        fun onAreaSelectionComplete()
    }

    /**
     * Null until a getDomain call succeeds. After that it holds the last fetched domain, even if a
     * later fetch fails.
     */
    private var domain: LoginRespV3.LoginArea? = null

    fun loadAreaList() {
        view.showWaitingDialog()
        // The view is cast to Context, so it must be a Context, as AreaSelectionActivity is.
        subscribe(Observable.fromCallable { AreaUtils.getAreaList(view as Context) }, AreaListObserver(this))
    }

    fun selectArea(area: AreaItem) {
        view.showWaitingDialog()
        val listener = AreaSelectListener(this, area)
        // domain is assigned before the listener hears of success, so handleAreaSelected finds it.
        // Any error that is not already a YSNetSDKException becomes one with code 99991.
        addDisposable(BizFactory.create(IGetDomainBiz::class.java).getDomain(area.id)
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ domain = it; listener.onResult(Null.INSTANCE, From.REMOTE) },
                { e -> listener.onError(e as? YSNetSDKException ?: YSNetSDKException(e.message, 99991)) }))
    }

    companion object {
        @JvmStatic
        fun handleAreaSelected(presenter: AreaSelectionPresenter, area: AreaItem) {
            // Returns without doing anything when no domain has been fetched yet.
            val domain = presenter.domain ?: return
            presenter.subscribe(Observable.fromCallable { CloudDomainProvider.updateArea(area, domain) },
                AreaSelectionObserver(presenter))
        }
    }
}
