/*
 * Drives the portrait title bar of the main play screen: it shows the current source's title, a
 * back button, an edit button that leaves multi-window mode, and a "more" button that opens a
 * popup menu. The fragment registers as play-mode and source-change listener when its view is
 * inflated, replays the current source and mode once the view exists, and unregisters in
 * onDestroyView. Each tap on "more" builds a fresh MenuItem list and hands it to MenuAdapter. A
 * row click dismisses the popup, undims the window and passes the item's type to a lambda that
 * routes through ARouter services. menuPopupWindow is shared between the click handler and
 * restoreWindowAndDismiss.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.ys.yslog.YsLog
import unnamed.CommonHelpers
import unnamed.DeviceAbilityManager
import unnamed.IgnoreBooleanAction
import unnamed.PlayComponent
import unnamed.R
import unnamed.ViewIdConstants
import unnamed.WindowModeProvider

class MainTitlePortraitFragment : ComponentFragment(), PlayComponent.SourceChangeListener,
    View.OnClickListener, PlayComponent.PlayModeListener {
    /**
     * Holds the popup opened from the more button. It is reset to null and rebuilt on every tap,
     * and restoreWindowAndDismiss dismisses it.
     */
    var menuPopupWindow: PopupWindow? = null

    /**
     * The listeners are added here and removed in onDestroyView, so callbacks are delivered for as
     * long as this view lives.
     */
    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component?.addPlayModeListener(this)
        component?.addSourceChangeListener(this)
        return inflater.inflate(R.layout.main_title_portrait_layout, container, false)
    }

    /**
     * After wiring the three buttons, the current source and play mode are pushed through the same
     * handlers the listeners use. This way the bar is correct even if no change event ever
     * arrives; the old source is passed as null.
     */
    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view!!.findViewById<ImageButton>(ViewIdConstants.live_edit).setOnClickListener(this)
        this.view!!.findViewById<ImageButton>(ViewIdConstants.live_more).setOnClickListener(this)
        this.view!!.findViewById<AppCompatImageButton>(ViewIdConstants.back_btn).setOnClickListener(this)
        updateTitle()
        onSourceChanged(null, sourcePlaySource)
        component?.getPlayMode()?.let { onPlayModeChanged(it) }
    }

    /**
     * The edit button and the more layout are hidden only in PLAY_BACK_EVENT; every other mode
     * shows both.
     */
    override fun onPlayModeChanged(newPlayMode: PlayMode) {
        val visibility = if (newPlayMode == PlayMode.PLAY_BACK_EVENT) {
            View.GONE
        } else {
            View.VISIBLE
        }
        view?.findViewById<ImageButton>(ViewIdConstants.live_edit)?.visibility = visibility
        view?.findViewById<FrameLayout>(ViewIdConstants.live_more_layout)?.visibility = visibility
    }

    /**
     * The title comes from the current source's playInfo. If any link in that chain is null, the
     * text is set to null and the TextView shows nothing.
     */
    fun updateTitle() {
        view?.findViewById<TextView>(ViewIdConstants.left_title_name_tv)?.let {
            it.text = component?.currentSource?.playInfo?.playInfo
        }
    }

    /**
     * Selecting a source needs no reaction here; only onSourceChanged updates the bar.
     */
    override fun onSourceSelected(source: PlaySource) {

    }

    /**
     * Called by the component and once from onComponentViewCreated. The notify dot reads
     * sourceInfo rather than the newSource parameter, while the more button follows newSource.
     */
    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // 未选中窗口（newSource = null）时隐藏更多按钮
        updateTitle()
        // The notify dot follows whether the current device has an upgrade waiting. A
        // missing source is passed through as null.
        view!!.findViewById<ImageView>(ViewIdConstants.live_more_notify).visibility =
            if (DeviceAbilityManager.getInstance().shouldShowNotify(sourceInfo?.deviceInfoEx)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        view!!.findViewById<ImageButton>(ViewIdConstants.live_more).visibility =
            if (newSource == null) View.GONE else View.VISIBLE
    }

    /**
     * Undims the window and dismisses any open menu, then detaches both listeners so that no later
     * callback reaches this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        restoreWindowAndDismiss()
        component?.removeSourceChangeListener(this)
        component?.removePlayModeListener(this)
    }

    /**
     * Reverses the dimming applied before the menu is shown: alpha goes back to 1.0 and
     * FLAG_DIM_BEHIND is cleared. The attributes object must be assigned back to the window for
     * the alpha change to take effect. It is called from onDestroyView, from the popup's dismiss
     * listener and from each row click.
     */
    fun restoreWindowAndDismiss() {
        val attributes = activity?.window?.attributes
        attributes?.alpha = 1.0f
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.attributes = attributes
        menuPopupWindow?.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIdConstants.back_btn -> {
                activity?.onBackPressed()
            }
            ViewIdConstants.live_edit -> {
                // The event is logged first. Leaving multi-window mode only happens when the play
                // fragment implements WindowModeProvider; otherwise the tap only logs.
                YsLog.log(AppBtnEvent(110037))
                (getPlayFragment() as? WindowModeProvider)?.exitMultiWindow()
            }
            ViewIdConstants.live_more -> {
                // The menu is only built while the fragment is attached to an activity.
                activity?.let { hostActivity ->
                    menuPopupWindow = null
                    val bd = ShapeDrawable(OvalShape())
                    val module = activity
                    if (module != null) {
                        // The oval drawable is painted transparent, so the popup background draws
                        // nothing visible.
                        bd.paint.color = module.resources.getColor(android.R.color.transparent)
                        // A deviceAddType of 2 marks the device as not shareable; a null
                        // sourceInfo or deviceInfoEx counts as shareable here.
                        val isDeviceSupportShare =
                            this.sourceInfo?.deviceInfoEx?.deviceAddType != 2
                        val devInfo = sourceInfo
                        val menuItems = mutableListOf<MenuItem>()
                        // SHARE is offered only when the play info is not already shared (null
                        // counts as not shared), the add type is not 2 and the source is not
                        // local. For example, a local source gets three rows: Setting, Favorite
                        // and Instruction.
                        if (currentSource?.playInfo?.isShared != true && isDeviceSupportShare && devInfo?.isLocal != true) {
                            menuItems += MenuItem.SHARE
                        }
                        menuItems += MenuItem.SETTING
                        menuItems += MenuItem.FAVORITE
                        menuItems += MenuItem.INSTRUCTION
                        // The receiver reads sourceInfo again when a row is clicked instead of
                        // reusing the values captured when the menu was built.
                        val receiver: (Int) -> Unit = { type ->
                            val devInfo = sourceInfo
                            val isDeviceSupportShare = devInfo?.deviceInfoEx?.deviceAddType != 2
                            val isShareDevice = devInfo?.isLocal == true
                            when (type) {
                                // After logging, a null source or a device with add type 2 falls
                                // into an empty branch and nothing opens.
                                MenuItem.SHARE.type -> {
                                    CommonHelpers.logAppBtnEvent(110031)
                                    when {
                                        devInfo == null -> {

                                        }
                                        !isDeviceSupportShare -> {

                                        }
                                        else -> {
                                            ARouter.getInstance().navigation(ShareReactService::class.java)
                                                .gotoShareDevice(hostActivity, devInfo.deviceInfo, arrayListOf(devInfo.cameraInfo))
                                        }
                                    }
                                }
                                // Local sources, held in isShareDevice, open the share-device add
                                // flow with the device info; all others open device settings with
                                // deviceInfoEx.
                                MenuItem.SETTING.type -> {
                                    CommonHelpers.logAppBtnEvent(110032)
                                    when {
                                        devInfo == null -> {

                                        }
                                        isShareDevice -> {
                                            ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                                                .openShareDeviceAdd(hostActivity, devInfo.deviceInfo, true)
                                        }
                                        else -> ARouter.getInstance().navigation(DeviceSettingService::class.java)
                                            .openDeviceSettings(hostActivity, devInfo.deviceInfoEx)
                                    }
                                }
                                MenuItem.FAVORITE.type -> {
                                    CommonHelpers.logAppBtnEvent(110022)
                                    // Nothing is opened unless the play fragment implements
                                    // WindowModeProvider; the event is still logged.
                                    if (getPlayFragment() is WindowModeProvider) {
                                        // 只取当前页显示的窗口
                                        val pageSources = getPlayFragment()?.playAdapter?.playSources
                                            ?.filterIndexed { index, playSource ->
                                                val fragment = getPlayFragment()!!
                                                val windowMode = (fragment as WindowModeProvider).getWindowModeLiveData().value
                                                val windowNum = windowMode?.windowCount ?: 1
                                                // Keeps only the non-null sources on the current
                                                // page. For example, with windowCount 4 and current
                                                // page 1, indices 4 to 7 remain. If the window mode
                                                // value is null, windowNum is 1 and only the index
                                                // equal to the page number is kept.
                                                playSource != null && index >= fragment.getCurrentPage() * windowNum && index < (fragment.getCurrentPage() + 1) * windowNum
                                            } as List<PlaySource>
                                        // Each kept source must carry playInfo.cameraInfo. Cameras
                                        // whose channelNo is 0 are then left out of the picker.
                                        val cameraList = pageSources.map { it.playInfo?.cameraInfo!! }
                                        ARouter.getInstance()
                                            .navigation(CameraListService::class.java)
                                            .showCameraPicker(hostActivity, cameraList.filter { it.channelNo != 0 }, IgnoreBooleanAction.INSTANCE)
                                    }
                                }
                                MenuItem.INSTRUCTION.type -> {
                                    CommonHelpers.logAppBtnEvent(110023)
                                    activity?.let {
                                        // After logging, this row opens the page reached through
                                        // startLoginPage on ActivityUtilsService.
                                        ARouter.getInstance().navigation(ActivityUtilsService::class.java).startLoginPage(it)
                                    }
                                }
                            }
                        }
                        // The rows appear in the order of menuItems, and each click reports the
                        // row's MenuItem.type to receiver.
                        val reactMenuAdapter = MenuAdapter(menuItems, receiver)

                        val layoutInflater = module.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val layoutView = layoutInflater.inflate(R.layout.play_menu_layout, null, false)
                        val scanListView = layoutView.findViewById<RecyclerView>(ViewIdConstants.lv_scanlist)
                        menuPopupWindow = PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                        menuPopupWindow?.contentView = layoutView
                        menuPopupWindow?.isFocusable = true
                        // Touches outside the popup close it. The dismiss listener then restores
                        // the window's alpha and dim flag.
                        menuPopupWindow?.isOutsideTouchable = true
                        menuPopupWindow?.setBackgroundDrawable(bd)
                        menuPopupWindow?.setOnDismissListener {
                            restoreWindowAndDismiss()
                        }
                        scanListView.layoutManager = LinearLayoutManager(module)
                        scanListView.adapter = reactMenuAdapter
                    }
                    // 弹出菜单时调暗背景
                    val attributes = activity?.window?.attributes
                    // The window is dimmed while the menu is open. The attributes are reassigned
                    // so the 0.6 alpha applies, and restoreWindowAndDismiss reverses both changes.
                    attributes?.alpha = 0.6f
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    activity?.window?.attributes = attributes
                    // The popup is anchored directly below the tapped more button with zero
                    // offset.
                    menuPopupWindow?.showAsDropDown(v, 0, 0)
                }

            }
        }
    }

    /**
     * type is the key the receiver matches on; descRes supplies the row text and iconRes supplies
     * the icon drawn to the left of that text.
     */
    enum class MenuItem(val type: Int, val descRes: Int, val iconRes: Int) {
        SHARE(1, R.string.live_share, R.drawable.live_share_selector),
        SETTING(2, R.string.hc_settings, R.drawable.live_setup_selector),
        FAVORITE(3, R.string.add_favorite, R.drawable.live_favourite_selector),
        INSTRUCTION(4, R.string.live_instruction, R.drawable.live_instruction_selector)
    }

    /**
     * Caches the row's name TextView, which carries both the label and the left icon.
     */
    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(ViewIdConstants.tv_pop_item_name)
    }

    inner class MenuAdapter(val items: List<MenuItem>, val listener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast always holds, because onCreateViewHolder only ever creates MenuViewHolder
            // instances.
            val viewHolder = holder as MenuViewHolder
            val item = items[position]
            viewHolder.nameText.setText(item.descRes)
            viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            // The popup is dismissed and the window undimmed before the listener runs, so any page
            // the listener opens starts from an undimmed window.
            viewHolder.itemView.setOnClickListener {
                restoreWindowAndDismiss()
                listener.invoke(item.type)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Rows are inflated with the enclosing fragment's context, reached through this inner
            // class.
            val itemView = LayoutInflater.from(context).inflate(R.layout.play_pop_window_item, parent, false)
            return MenuViewHolder(itemView)
        }
    }
}
