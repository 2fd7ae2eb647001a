/*
 * Takes three service counts and a storage device list and redraws the cloud service fragment's
 * four summary cards from them. It first ends the pull-to-refresh. If the fragment is visible, it
 * then starts a value-added service query when the storage list is present but empty, and stores
 * the combined count on CloudServiceFragment.trustDeviceCount. Last, it sizes the cards and shows
 * or hides each one with its highlighted number and click handler. Card width depends on how many
 * of the four sources are non-zero, and every click handler captures the values of this call.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.http.bean.CountryCodeRequest
import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements the four-argument function type, so an instance can be passed wherever a `(Int, Int,
 * Int, List<*>?) -> Unit` lambda is expected.
 */
class CloudServiceRefreshCallback(
        private val fragment: CloudServiceFragment
) : (Int, Int, Int, List<*>?) -> Unit {

    override fun invoke(
            authorizedNum: Int,
            healthNum: Int,
            arcNum: Int,
            storageDevices: List<*>?
    ) {
        run {
            // Runs before the visibility check, so the refresh indicator stops even when the
            // fragment is hidden and the rest of the update is skipped.
            fragment.refreshView?.onRefreshComplete()
        }
        // A hidden fragment keeps its old cards, count and handlers until a later call arrives
        // while it is visible.
        if (!fragment.isVisible) return
        @Suppress("UNCHECKED_CAST")
        val channels = storageDevices as List<CloudDeviceChannelItem>?
        if (AppUtils.isNotNull(storageDevices)) {
            // Only a present but empty storage list starts the query. A null list or a non-empty
            // one goes straight on to drawing.
            if (storageDevices!!.isEmpty()) {
                val presenter = fragment.presenter
                val callback = QueryServiceCallback(presenter)
                // The area id from the routed SDK service is sent as a string. The request runs on
                // the io scheduler, and the result or error is delivered on the main thread to the
                // handlers with a callback bound to the presenter.
                val disposable = ConvergenceBizRepository.convergenceBizApi
                        .queryValueAddedService(
                                CountryCodeRequest(
                                        ARouter.getInstance()
                                                .navigation(HikConnectSDKService::class.java)
                                                .getAreaId()
                                                .toString()
                                )
                        )
                        .asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { ConvergenceBizRepository.handleQueryResult(callback, it) },
                                { ConvergenceBizRepository.handleQueryError(callback, it) }
                        )
                // Handing the subscription to the presenter ties its lifetime to the presenter
                // rather than to this one-shot callback.
                presenter.addDisposable(disposable)
            }
        }
        fragment.refreshChannelListIfChanged(authorizedNum)
        // A null list adds 0. Example: 2 authorized, 0 health, 1 arc and a 3-item list store 6.
        CloudServiceFragment.trustDeviceCount = authorizedNum + healthNum + arcNum + (storageDevices?.size ?: 0)
        fragment.updateTitleVisibility()
        // Counts the non-zero sources. Example: authorized 3, health 0, empty storage list and arc
        // 1 give 2, which takes the narrow layout.
        val cardCount =
                (if (authorizedNum != 0) 1 else 0) +
                (if (healthNum != 0) 1 else 0) +
                (if (storageDevices.isNullOrEmpty()) 0 else 1) +
                (if (arcNum != 0) 1 else 0)
        // With two or more cards, each card is 212dp by 100dp with a 10dp right margin, and each
        // gets its own new LayoutParams object.
        if (cardCount >= 2) {
            var layoutParams = LinearLayout.LayoutParams(
                    Utils.dip2px(fragment.context, 212.0f),
                    Utils.dip2px(fragment.context, 100.0f)
            )
            layoutParams.rightMargin = Utils.dip2px(fragment.context, 10.0f)
            fragment.trustServiceCard?.layoutParams = layoutParams
            layoutParams = LinearLayout.LayoutParams(
                    Utils.dip2px(fragment.context, 212.0f),
                    Utils.dip2px(fragment.context, 100.0f)
            )
            layoutParams.rightMargin = Utils.dip2px(fragment.context, 10.0f)
            fragment.healthMonitoringCard?.layoutParams = layoutParams
            layoutParams = LinearLayout.LayoutParams(
                    Utils.dip2px(fragment.context, 212.0f),
                    Utils.dip2px(fragment.context, 100.0f)
            )
            layoutParams.rightMargin = Utils.dip2px(fragment.context, 10.0f)
            fragment.arcServiceCard?.layoutParams = layoutParams
            layoutParams = LinearLayout.LayoutParams(
                    Utils.dip2px(fragment.context, 212.0f),
                    Utils.dip2px(fragment.context, 100.0f)
            )
            layoutParams.rightMargin = Utils.dip2px(fragment.context, 10.0f)
            fragment.cloudStorageCard?.layoutParams = layoutParams
        } else {
            // With zero or one non-zero source, all cards are 343dp wide with no margin, including
            // the cards about to be hidden.
            fragment.trustServiceCard?.layoutParams =
                    LinearLayout.LayoutParams(
                            Utils.dip2px(fragment.context, 343.0f),
                            Utils.dip2px(fragment.context, 100.0f)
                    )
            fragment.healthMonitoringCard?.layoutParams =
                    LinearLayout.LayoutParams(
                            Utils.dip2px(fragment.context, 343.0f),
                            Utils.dip2px(fragment.context, 100.0f)
                    )
            fragment.arcServiceCard?.layoutParams =
                    LinearLayout.LayoutParams(
                            Utils.dip2px(fragment.context, 343.0f),
                            Utils.dip2px(fragment.context, 100.0f)
                    )
            fragment.cloudStorageCard?.layoutParams =
                    LinearLayout.LayoutParams(
                            Utils.dip2px(fragment.context, 343.0f),
                            Utils.dip2px(fragment.context, 100.0f)
                    )
        }
        // A zero count removes the card from layout entirely.
        if (authorizedNum == 0) {
            fragment.trustServiceCard?.visibility = View.GONE
        } else {
            fragment.trustServiceCard?.visibility = View.VISIBLE
            // The number is passed separately from the text. The trust, health and arc cards all
            // use the authorize_device suffix.
            fragment.setHighlightNumber(
                    fragment.trustDevicesNumView,
                    authorizedNum.toString() + fragment.getString(R.string.authorize_device),
                    authorizedNum
            )
            // The listener is replaced on every refresh, so a tap always reports the counts and
            // channel list of the latest call.
            fragment.trustServiceCard?.setOnClickListener {
                fragment.onTrustCardClick(
                        authorizedNum, healthNum, arcNum, channels, it
                )
            }
        }
        if (healthNum == 0) {
            fragment.healthMonitoringCard?.visibility = View.GONE
        } else {
            fragment.healthMonitoringCard?.visibility = View.VISIBLE
            fragment.setHighlightNumber(
                    fragment.healthDevicesNumView,
                    healthNum.toString() + fragment.getString(R.string.authorize_device),
                    healthNum
            )
            fragment.healthMonitoringCard?.setOnClickListener {
                fragment.onHealthCardClick(
                        authorizedNum, healthNum, arcNum, channels, it
                )
            }
        }
        if (arcNum == 0) {
            fragment.arcServiceCard?.visibility = View.GONE
        } else {
            fragment.arcServiceCard?.visibility = View.VISIBLE
            fragment.setHighlightNumber(
                    fragment.arcDevicesNumView,
                    arcNum.toString() + fragment.getString(R.string.authorize_device),
                    arcNum
            )
            fragment.arcServiceCard?.setOnClickListener {
                fragment.onArcCardClick(
                        authorizedNum, healthNum, arcNum, channels, it
                )
            }
        }
        // The storage card is driven by the list size, and a null list counts as 0.
        val storageCount = storageDevices?.size ?: 0
        if (storageCount == 0) {
            fragment.cloudStorageCard?.visibility = View.GONE
            return
        }
        fragment.cloudStorageCard?.visibility = View.VISIBLE
        // Unlike the other three cards, the storage card's suffix is the camera string.
        fragment.setHighlightNumber(
                fragment.cloudStorageDevicesNumView,
                storageCount.toString() + fragment.getString(R.string.camera),
                storageCount
        )
        fragment.cloudStorageCard?.setOnClickListener {
            fragment.onStorageCardClick(
                    authorizedNum, healthNum, arcNum, channels, it
            )
        }
    }
}
