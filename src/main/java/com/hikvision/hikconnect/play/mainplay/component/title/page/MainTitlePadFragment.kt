/*
 * Runs the title bar of the play screen: it shows the current source's name, an edit button, a
 * back button and a "more" button that opens a popup menu. The fragment registers itself with the
 * component for source and play-mode changes, replays the current state when its view is created
 * and unregisters in onDestroyView. The popup is built on the first "more" tap, and its items
 * depend on the source's share, add-type and local flags. Each item click dismisses the popup and
 * then routes through an ARouter service. The window is dimmed while the popup shows, and
 * hidePopupMenu restores it.
 */
package com.hikvision.hikconnect.play.mainplay.component.title.page

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.ys.yslog.YsLog
import unnamed.ChannelDevice
import unnamed.CommonHelpers
import unnamed.DeviceAbilityManager
import unnamed.IgnoreBooleanFunction
import unnamed.PlayComponent
import unnamed.R
import unnamed.ViewIdConstants
import unnamed.WindowModeProvider

class MainTitlePadFragment : ComponentFragment(), PlayComponent.SourceChangeListener, View.OnClickListener, PlayComponent.PlayModeListener {
    /**
     * Built lazily on the first "more" tap and reused afterwards, so the menu items are the ones
     * computed at that moment.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Listeners are registered before the view exists and removed again in onDestroyView.
     */
    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        component?.addSourceChangeListener(this)
        component?.addPlayModeListener(this)
        return inflater.inflate(R.layout.main_title_portrait_layout, container, false)
    }

    /**
     * Only PLAY_BACK_EVENT hides the edit button and the whole "more" container; every other mode
     * shows both. Safe-call view lookups make this a no-op when there is no view.
     */
    override fun onPlayModeChanged(newPlayMode: PlayMode) {
        if (newPlayMode == PlayMode.PLAY_BACK_EVENT) {
            view?.findViewById<ImageButton>(ViewIdConstants.live_edit)?.visibility = View.GONE
            view?.findViewById<FrameLayout>(ViewIdConstants.live_more_layout)?.visibility =
                    View.GONE
        } else {
            view?.findViewById<ImageButton>(ViewIdConstants.live_edit)?.visibility = View.VISIBLE
            view?.findViewById<FrameLayout>(ViewIdConstants.live_more_layout)?.visibility =
                    View.VISIBLE
        }
    }

    /**
     * Wires the three buttons and then replays the current source and play mode, so the bar
     * matches the component's state without waiting for a callback.
     */
    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIdConstants.live_edit).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIdConstants.live_more).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(ViewIdConstants.back_btn).setOnClickListener(this)
        updateTitle()
        // A null removed source with the current source as added mirrors a fresh selection; if
        // there is no current source, the "more" button ends up hidden.
        onSourceChanged(null, sourcePlaySource)
        component?.getPlayMode()?.let {
            onPlayModeChanged(it)
        }
        requireView().findViewById<FrameLayout>(ViewIdConstants.pad_bottom_bar).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(ViewIdConstants.title_bar_layout).setBackgroundColor(resources.getColor(R.color.title_bar_background))
    }

    /**
     * Intentionally empty; the bar reacts only to onSourceChanged.
     */
    override fun onSourceSelected(source: PlaySource) {
    }

    /**
     * The notify dot follows DeviceAbilityManager for the current deviceInfoEx. The "more" button
     * hides whenever a change leaves no added source.
     */
    override fun onSourceChanged(removedSource: PlaySource?, addedSource: PlaySource?) {
        updateTitle()
        requireView().findViewById<ImageView>(ViewIdConstants.live_more_notify).visibility =
                (if (DeviceAbilityManager.getInstance().shouldShowNotify(sourceInfo?.deviceInfoEx)) View.VISIBLE else View.GONE)
        requireView().findViewById<ImageButton>(ViewIdConstants.live_more).visibility = (if (addedSource == null) View.GONE else View.VISIBLE)
    }

    /**
     * Reads the name from the component's current source; when there is no source the text is set
     * to null, which shows an empty title.
     */
    fun updateTitle() {
        view?.findViewById<AppCompatTextView>(ViewIdConstants.left_title_name_tv)?.text = component?.currentSource?.playInfo?.playInfo
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                ViewIdConstants.back_btn -> activity?.onBackPressed()
                ViewIdConstants.live_edit -> {
                    // Logs the button event, then enters edit mode only if the play fragment
                    // implements WindowModeProvider; otherwise nothing happens.
                    YsLog.log(AppBtnEvent(110037))
                    (getPlayFragment() as? WindowModeProvider)?.enterEditMode()
                }
                ViewIdConstants.live_more -> {

                    // Without an activity, onClick returns immediately because run is inline.
                    val activity = activity ?: return

                    // Receives MenuItem.type. addType is recomputed at click time: deviceAddType 2
                    // gives 1, and anything else, including null, gives 0.
                    val itemListener: (Int) -> Unit = { itemId ->
                        val addType = if (sourceInfo?.deviceInfoEx?.deviceAddType == 2) 1 else 0
                        when (itemId) {
                            MenuItem.SHARE.type -> {
                                CommonHelpers.logAppBtnEvent(110031)
                                sourceInfo?.run {
                                    // With addType 1 the share item only logs its event.
                                    if (addType == 0) {
                                        (ARouter.getInstance()
                                                .navigation<ShareReactService>(ShareReactService::class.java))
                                                .gotoShareDevice(activity, deviceInfo, arrayListOf(cameraInfo))
                                    }
                                }
                            }

                            MenuItem.SETTING.type -> {
                                CommonHelpers.logAppBtnEvent(110032)
                                sourceInfo?.run {
                                    // Local sources open the share-device add flow. Everything
                                    // else opens the regular device settings.
                                    if (isLocal) {
                                        (ARouter.getInstance()
                                                .navigation<AddModuleNavigateService>(AddModuleNavigateService::class.java))
                                                .openShareDeviceAdd(activity, deviceInfo, true)
                                    } else {
                                        (ARouter.getInstance()
                                                .navigation<DeviceSettingService>(DeviceSettingService::class.java))
                                                .openDeviceSettings(activity, deviceInfoEx)
                                    }
                                }
                            }
                            MenuItem.FAVORITE.type -> {
                                CommonHelpers.logAppBtnEvent(110022)
                                // Favorite works only when the play fragment is a
                                // WindowModeProvider; the picker receives the cameras shown on the
                                // current page.
                                getPlayFragment()?.let {
                                    if (it is WindowModeProvider) {
                                        // Only the sources shown on the current page of windows
                                        val playSourceList = ((it.playAdapter?.playSources)
                                                ?.filterIndexed { index, playSource ->
                                                    val fragment = getPlayFragment()!!

                                                    // A missing window mode counts as one window per
                                                    // page.
                                                    val windowCount = ((fragment as WindowModeProvider).windowMode.value as WindowMode?)?.windowCount
                                                            ?: 1

                                                    // Keeps non-null sources whose index lies in the
                                                    // current page. For example, windowCount 4 on page 1
                                                    // keeps indices 4 to 7.
                                                    return@filterIndexed playSource != null
                                                            && (index >= fragment.getCurrentPage() * windowCount && index < (fragment.getCurrentPage() + 1) * windowCount)
                                                }) as List<PlaySource>

                                        val cameraInfoList = ArrayList<ChannelDevice>()
                                        for (source in playSourceList) {
                                            // Every kept source is expected to carry a cameraInfo;
                                            // a null one throws here.
                                            cameraInfoList.add(source.playInfo?.cameraInfo!!)
                                        }
                                        // A page holding one source with channelNo 0 shows "not
                                        // supported". Otherwise the picker gets the list minus
                                        // channelNo 0 entries, so channels [0, 3] give [3]. An
                                        // empty list also reaches the picker.
                                        if (cameraInfoList.size == 1 && cameraInfoList[0].channelNo == 0) {
                                            showToast(R.string.not_support)
                                        } else {
                                            (ARouter.getInstance().navigation<CameraListService>(CameraListService::class.java)).showCameraPicker(activity, ArrayList(cameraInfoList.filter { return@filter it.channelNo != 0 }), IgnoreBooleanFunction)
                                        }
                                    }
                                }
                            }

                            MenuItem.INSTRUCTION.type -> {
                                CommonHelpers.logAppBtnEvent(110023)
                                // The instruction item opens the login page through
                                // ActivityUtilsService.
                                this@MainTitlePadFragment.activity?.let {
                                    (ARouter.getInstance().navigation<ActivityUtilsService>(ActivityUtilsService::class.java)).startLoginPage(it)
                                }
                            }
                        }
                    }

                    // Creation happens once; later taps only re-dim the window and show the
                    // existing popup.
                    if (popupWindow == null) {
                        val colorDrawable = ShapeDrawable(OvalShape())
                        this@MainTitlePadFragment.activity?.let {
                            // A transparent oval is used as the popup background, so only the
                            // inflated menu content is visible.
                            colorDrawable.paint.color = it.resources.getColor(android.R.color.transparent)

                            val addType = if (sourceInfo?.deviceInfoEx?.deviceAddType == 2) 1 else 0
                            val isShared = if (sourcePlaySource?.playInfo?.isShared == true) 1 else 0
                            // SHARE is offered only when the source is not shared, addType is 0
                            // and the source is not local; every other case gets SETTING, FAVORITE
                            // and INSTRUCTION.
                            val items = (if (isShared == 0 && addType == 0) {
                                if (sourceInfo?.isLocal != true) {
                                    mutableListOf(MenuItem.SHARE, MenuItem.SETTING, MenuItem.FAVORITE, MenuItem.INSTRUCTION)
                                } else {
                                    mutableListOf(MenuItem.SETTING, MenuItem.FAVORITE, MenuItem.INSTRUCTION)
                                }
                            } else {
                                mutableListOf(MenuItem.SETTING, MenuItem.FAVORITE, MenuItem.INSTRUCTION)
                            })

                            val menuRoot = (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                    as LayoutInflater)
                                    .inflate(R.layout.play_menu_layout, null, false)
                            val recyclerView = menuRoot.findViewById<RecyclerView>(ViewIdConstants.lv_scanlist)

                            // The popup is focusable and outside-touchable, so tapping outside
                            // dismisses it. The dismiss listener then calls hidePopupMenu to undo
                            // the dimming.
                            popupWindow = PopupWindow(menuRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                                contentView = menuRoot
                                isFocusable = true
                                isOutsideTouchable = true
                                setBackgroundDrawable(colorDrawable)
                                setOnDismissListener {
                                    hidePopupMenu()
                                }
                            }
                            recyclerView.layoutManager = LinearLayoutManager(it)
                            recyclerView.adapter = MenuAdapter(items, itemListener)
                        }
                    }

                    // Dim the activity window while the menu is shown
                    activity?.window?.attributes?.apply {
                        // Lowers the whole activity window to 60% opacity with the dim-behind
                        // flag; reassigning attributes below applies the change.
                        alpha = 0.6f
                        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    }?.let {
                        activity?.window?.attributes = it
                    }
                    // Anchored directly under the "more" button with no offset.
                    popupWindow?.showAsDropDown(v, 0, 0)
                }

            }
        }
    }

    /**
     * Reverses the dimming in onClick and dismisses the popup. It runs from the dismiss listener,
     * from each item click and from onDestroyView.
     */
    fun hidePopupMenu() {
        activity?.window?.attributes?.apply {
            alpha = 1f
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }?.let {
            activity?.window?.attributes = it
        }
        popupWindow?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the window before unregistering, so a destroyed view never leaves the activity
        // dimmed.
        hidePopupMenu()
        component?.removeSourceChangeListener(this)
        component?.removePlayModeListener(this)
    }

    /**
     * type is the value passed to the item listener; descRes and iconRes supply each row's label
     * and left icon.
     */
    enum class MenuItem(val type: Int, val descRes: Int, val iconRes: Int) {
        SHARE(1, R.string.live_share, R.drawable.live_share_selector),
        SETTING(2, R.string.hc_settings, R.drawable.live_setup_selector),
        FAVORITE(3, R.string.add_favorite, R.drawable.live_favourite_selector),
        INSTRUCTION(4, R.string.live_instruction, R.drawable.live_instruction_selector)
    }

    /**
     * Inner so rows can call hidePopupMenu and use the fragment's context for inflation.
     */
    inner class MenuAdapter(private val items: List<MenuItem>, private val listener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return LayoutInflater.from(context).inflate(R.layout.play_pop_window_item, viewGroup, false).run {
                MenuItemHolder(this)
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as MenuItemHolder).run {
                val item = items[position]
                textView.setText(item.descRes)
                textView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
                // Hides the popup first, then dispatches the item's type to the listener.
                itemView.setOnClickListener {
                    hidePopupMenu()
                    listener.invoke(item.type)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class MenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * One TextView carries both the label and the icon as a compound drawable.
         */
        val textView: TextView = itemView.findViewById(ViewIdConstants.tv_pop_item_name)
    }
}
