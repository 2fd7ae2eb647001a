/*
 * Shows guide popups on home-list device cards: one for the picture-switch (fold) icon and one for
 * the more icon. filterData scans the completely visible cards and queues at most one guide of
 * each kind in guideQueue, ordered by list position. It then calls showNextGuide, which pops the
 * head of the queue and anchors a GuideViewController popup on the matching icon. currentGuide
 * blocks a second popup until dismiss clears it. Each popup's button either chains to the next
 * queued guide or ends the sequence, and a guide's preference flag is set once its popup is shown.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.BaseMultiItemAdapter
import com.hikvision.hikconnect.guideview.GuideViewController
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

class HomeGuideHelper(
    val activity: Activity,
    val recyclerView: RecyclerView,
    val pullToRefreshBase: PullToRefreshBase<*>
) {
    /**
     * Values for GuideInfo.type; showNextGuide treats any type other than MORE_TYPE as the
     * picture-switch guide.
     */
    companion object {
        const val PIC_TYPE = "PIC_SWITCH"
        const val MORE_TYPE = "MORE"
    }

    /**
     * Pending guides, head first. Each filterData pass rebuilds the queue and showNextGuide drains
     * it from the front.
     */
    val guideQueue = ArrayList<GuideInfo>()
    var handler = Handler(Looper.getMainLooper())
    /**
     * Posting this on handler runs a filter pass on the main thread; onOkClick removes it, so a
     * pass still pending is dropped when the user taps OK.
     */
    val filterRunnable = Runnable {
        filterData()
    }
    /**
     * Guide popped from the queue and not yet dismissed. While it is non-null, showNextGuide shows
     * nothing and filterData does not queue another guide of the same type.
     */
    var currentGuide: GuideInfo? = null
    /**
     * When true, showNextGuide takes the next guide off the queue without displaying it.
     */
    var hidden = false
    var guideViewController: GuideViewController? = null

    /**
     * Acts only while a guide is current, so calling it with nothing shown does nothing. Clearing
     * both fields lets showNextGuide pop the next entry.
     */
    fun dismiss() {
        currentGuide?.let {
            guideViewController?.dismiss()
            currentGuide = null
            guideViewController = null
        }
    }

    /**
     * Priority 1 marks the first of two queued guides: its button reads "next" and chains straight
     * to the following guide. Any other priority gets an OK button that ends the sequence. A null
     * view leaves nothing bound.
     */
    fun bindButton(view: TextView?, guideInfo: GuideInfo, callBack: () -> Unit) {
        if (guideInfo.priority == 1) {
            view?.text = activity.resources.getString(R.string.hc_public_next_button_txt)
            view?.setOnClickListener {
                onNextClick(callBack, it)
            }
        } else {
            view?.text = activity.resources.getString(R.string.hc_public_ok)
            view?.setOnClickListener {
                onOkClick(callBack, it)
            }
        }
    }

    /**
     * The guide is removed and made current before the hidden and landscape checks. In those
     * states it is used up without a popup and stays current, so later calls only log until
     * dismiss runs.
     */
    fun showNextGuide() {
        if (currentGuide == null) {
            val nextGuide = if (!guideQueue.isEmpty()) {
                guideQueue.removeAt(0)
            } else null
            nextGuide?.let {
                currentGuide = it
                if (hidden) {
                    Logger2.logInfo("HomeGuideHelper", "current fragment is hidden")
                    return
                }

                if (activity.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                    return
                }
                // The card is looked up by adapter position; an off-screen card gives a null view,
                // so the anchor lookup fails and the guide is dismissed without being shown.
                val view = recyclerView.layoutManager?.findViewByPosition(it.position)
                guideViewController = GuideViewController().apply {
                    setMaskColor(R.color.black_a30)
                    configuration?.shape = 4
                }
                if (it.type == HomeGuideHelper.MORE_TYPE) {
                    val moreView = view?.findViewById<ImageView>(ViewIds2.device_more_iv)
                    val target = LayoutInflater.from(activity).inflate(R.layout.home_card_more_guide, null).apply {
                        val tvMsgGuideNext = findViewById<TextView>(ViewIds2.tv_msg_guide_next)
                        bindButton(tvMsgGuideNext, it, {})
                    }
                    // The preference is set only when the anchor exists, so a card without the
                    // more icon leaves this guide eligible for a later filterData pass.
                    if (moreView != null) {
                        Logger2.logDebug("HomeGuideHelper", "show more guide")
                        AppPreferences.homeCardGuideMore.set(true)
                        guideViewController?.show(activity, moreView, target)
                    } else {
                        dismiss()
                    }
                } else {
                    // Every type other than MORE_TYPE lands here and anchors on the card's fold
                    // icon.
                    val picView = view?.findViewById<ImageView>(ViewIds2.multi_channel_fold_iv)
                    Logger2.logDebug("HomeGuideHelper", "show pic switch guide:${picView}")
                    val target =
                        LayoutInflater.from(activity).inflate(R.layout.home_card_pic_switch_guide, null).apply {
                            val picGuideNext = findViewById<TextView>(ViewIds2.tv_pic_switch_guide_next)
                            bindButton(picGuideNext, it, {})
                        }
                    if (picView != null) {
                        Logger2.logDebug("HomeGuideHelper", "show pic switch guide")
                        AppPreferences.homeGuideCardPicSwitch.set(true)
                        guideViewController?.show(activity, picView, target)
                    } else {
                        dismiss()
                    }

                }
            }
        } else {
            Logger2.logInfo("HomeGuideHelper", "showNextGuide current guide[$currentGuide] is showing. in handler")

        }
    }

    /**
     * Ends the sequence: it closes the popup, runs the callback and cancels any pending filter
     * pass. Guides left in the queue stay there until the next filterData pass clears it.
     */
    private fun onOkClick(callBack: () -> Unit, view: View?) {
        dismiss()
        callBack.invoke()
        handler.removeCallbacks(filterRunnable)
    }

    /**
     * dismiss must run first, because showNextGuide does nothing while currentGuide is set.
     */
    private fun onNextClick(callBack: () -> Unit, view: View?) {
        dismiss()
        showNextGuide()
        callBack.invoke()
    }

    /**
     * position is the adapter index used to find the card; priority is 1 only for the first entry
     * of a two-guide queue and 2 otherwise.
     */
    class GuideInfo(var position: Int, var type: String, var priority: Int)

    /**
     * Rebuilds guideQueue from the cards that are fully on screen, then shows its head. No guide
     * is queued unless the adapter is a BaseMultiItemAdapter with data, the pull-to-refresh view
     * is in RESET and the layout manager is a LinearLayoutManager. The pass stops early once both
     * guide preferences are true.
     */
    private fun filterData(){
        val layoutAdapter = recyclerView.adapter
        if (layoutAdapter is BaseMultiItemAdapter<*>) {
            val data = layoutAdapter.getData()
            Logger2.logDebug("HomeGuideHelper", "filter data")
            if((AppPreferences.homeGuideCardPicSwitch.get() == true) && (AppPreferences.homeCardGuideMore.get() == true)){
                return
            }
            if (data.isNotEmpty()) {
                if(guideQueue.isNotEmpty()) {
                    guideQueue.clear()
                }
                if(pullToRefreshBase.state == IPullToRefresh.State.RESET) {
                    Logger2.logDebug("HomeGuideHelper", "pull state:${pullToRefreshBase.state}")
                    var first = 0
                    var last = 0
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = layoutManager as LinearLayoutManager?
                        first = linearLayoutManager?.findFirstCompletelyVisibleItemPosition()!!
                        // Both positions are RecyclerView.NO_POSITION (-1) when no item is
                        // completely visible. The loops then visit only -1, which the bounds check
                        // skips.
                        last = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        Logger2.logDebug("HomeGuideHelper", "first:${first}::last::${last}")

                        // The picture-switch guide is searched first, only while its preference is
                        // false and it is not the guide already on screen. The loop stops at the
                        // first card that qualifies.
                        if (AppPreferences.homeGuideCardPicSwitch.get() == false && currentGuide?.type != HomeGuideHelper.PIC_TYPE) {
                            if (first <= last) {
                                for (position in first..last) {
                                    if (position < 0 || position >= data.size) {
                                        continue
                                    }
                                    val item = data[position]
                                    if (item !is BaseDeviceInfoPresenter) {
                                        continue
                                    }
                                    val holder = item as BaseDeviceInfoPresenter
                                    val deviceModel = holder.deviceInfo.getEnumModel()
                                    // An AXIOM2 card qualifies here when more than one device is
                                    // listed in its cached tab entry. Otherwise it still goes
                                    // through the model and camera checks below.
                                    if (DeviceModelGroup.AXIOM2.isBelong(deviceModel) && !AxProDataCache.isFirstEntryMultiChannel) {
                                        val info =
                                            AxProDataCache.deviceTabExList[holder.deviceInfo.deviceID]
                                        val deviceList = info?.devices
                                        val count = deviceList?.size ?: 0
                                        if (count > 1) {
                                            // indexOf returns the first equal element, so the
                                            // stored position is where the item first appears in
                                            // data, which is normally the loop position.
                                            val index = data.indexOf(item)
                                            if (index > -1) {
                                                guideQueue.add(GuideInfo(index, HomeGuideHelper.PIC_TYPE, 2))
                                                break
                                            }
                                            continue
                                        }
                                    }
                                    // Other cards qualify only for these six models, and only with
                                    // more than one camera.
                                    if (!(deviceModel == DeviceModel.IPC || deviceModel == DeviceModel.DVR || deviceModel == DeviceModel.NVR || deviceModel == DeviceModel.INDOOR_STATION || deviceModel == DeviceModel.ALARM_HOST || deviceModel == DeviceModel.ALARM_BOX)) {
                                        continue
                                    }
                                    val cameraInfoList = holder.deviceInfo.getCameraListObj()
                                    val cameraCount = cameraInfoList?.size ?: 0
                                    if (cameraCount > 1) {
                                        val index = data.indexOf(item)
                                        if (index > -1) {
                                            guideQueue.add(GuideInfo(index, HomeGuideHelper.PIC_TYPE, 2))
                                            break
                                        }

                                    }
                                }
                            }
                        }
                        // The more guide is found the same way, then merged with any queued
                        // picture guide so that the card higher in the list is shown first.
                        if (AppPreferences.homeCardGuideMore.get() == false && currentGuide?.type != HomeGuideHelper.MORE_TYPE) {
                            if (first <= last) {
                                for (i in first..last) {
                                    if (i < 0 || i >= data.size) {
                                        continue
                                    }
                                    val item = data[i]
                                    if (item !is BaseDeviceInfoPresenter) {
                                        continue
                                    } else {
                                        val holder = item as BaseDeviceInfoPresenter
                                        val isShare = holder.deviceInfo.supportShare()
                                        val deviceModel = holder.deviceInfo.enumModel
                                        // devices that can't be shared need a collectable model with cameras
                                        if (!isShare && (DeviceModelGroup.NOT_SUPPORT_COLLECTION.isBelong(deviceModel) || holder.deviceInfo.cameraListObj.isNullOrEmpty())) {
                                            continue
                                        } else {
                                            val index = data.indexOf(item)
                                            if (index > -1) {
                                                // Example: picture guide at 3 and more guide at 1
                                                // gives [MORE(1, p1), PIC(3, p2)]; more guide at 5
                                                // gives [PIC(3, p1), MORE(5, p2)]. Equal positions
                                                // put the picture guide first.
                                                if (guideQueue.isNotEmpty()) {
                                                    if (index >= guideQueue[0].position) {
                                                        guideQueue.add(GuideInfo(index, HomeGuideHelper.MORE_TYPE, 2))
                                                        guideQueue[0].priority = 1
                                                        break
                                                    } else {
                                                        guideQueue.add(0, GuideInfo(index, HomeGuideHelper.MORE_TYPE, 1))
                                                        guideQueue[1].priority = 2
                                                        break
                                                    }
                                                } else {
                                                    guideQueue.add(GuideInfo(index, HomeGuideHelper.MORE_TYPE, 2))
                                                    break
                                                }
                                            } else {
                                                continue
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any guide already on screen is dismissed before the new head is shown,
                    // because showNextGuide returns early while currentGuide is set.
                    if (guideQueue.isNotEmpty()) {
                        Logger2.logDebug("HomeGuideHelper", "guideInfo:${guideQueue}")
                        dismiss()
                        showNextGuide()
                    }
                }
            }
        }
    }
}
