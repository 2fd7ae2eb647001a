/*
 * Builds one settings row from an inflated layout: a title, an optional icon, optional extra
 * content, and on the right a switch, a progress bar or a details arrow chosen by the item style.
 * Property setters write straight into child views. init assigns them from XML attributes right
 * after inflating, so the children exist by then. A switch tap flips the HCSwitchButton with
 * animation unless the row is in the retrieving style, then reports the requested value to
 * SettingsItemListener. A retry tap shows the progress bar again and calls onRetry, and
 * setLoadResult ends a load by showing either the switch or the retry view.
 */
package com.hikvision.hikconnect.library.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import unnamed.R

class SettingsItemLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Initializers store the backing field without calling the setter, so no child lookup happens
     * before inflation.
     */
    var mSettingsItemTitle: String = ""
        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.settings_item_title_tv).text = field
        }
    /**
     * Any value other than the three ItemStyle codes is stored but leaves every visibility
     * unchanged.
     */
    var mItemStyle: Int = ItemStyle.STYLE_MORE_DETAIL
        set(value) {
            field = value
            when (field) {
                ItemStyle.STYLE_SWITCH -> {
                    findViewById<HCSwitchButton>(R.id.switch_btn).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.more_details_iv).visibility = View.INVISIBLE
                    findViewById<ProgressBar>(R.id.progressbar).visibility = View.INVISIBLE
                }
                ItemStyle.STYLE_RETRIEVING -> {
                    findViewById<HCSwitchButton>(R.id.switch_btn).visibility = View.INVISIBLE
                    findViewById<AppCompatImageView>(R.id.more_details_iv).visibility = View.INVISIBLE
                    findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
                }
                ItemStyle.STYLE_MORE_DETAIL -> {
                    findViewById<HCSwitchButton>(R.id.switch_btn).visibility = View.INVISIBLE
                    findViewById<AppCompatImageView>(R.id.more_details_iv).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressbar).visibility = View.INVISIBLE
                }
            }
        }

    /**
     * Takes a layout resource id; 0 hides the container, and any other value inflates that layout
     * into it. Assigning again adds another copy alongside the existing children.
     */
    var mItemTipsView: Int = 0
        set(value) {
            field = value
            if (field == 0) {
                findViewById<FrameLayout>(R.id.setting_item_ext_layout).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.setting_item_ext_layout).visibility = View.VISIBLE
                LayoutInflater.from(context).inflate(field, findViewById<FrameLayout>(R.id.setting_item_ext_layout))
            }
        }
    /**
     * Takes a drawable resource id; 0 hides the icon view.
     */
    var mIcon: Int = 0
        set(value) {
            field = value
            if (field == 0) {
                findViewById<AppCompatImageView>(R.id.settings_item_icon_iv).visibility = View.GONE
            } else {
                findViewById<AppCompatImageView>(R.id.settings_item_icon_iv).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.settings_item_icon_iv).setImageResource(field)
            }
        }

    /**
     * 点击开关回调事件
     */
    var mSettingsItemLayoutHelper: SettingsItemListener? = null

    init {
        // Must run before the attribute assignments below, whose setters look up these children.
        LayoutInflater.from(context).inflate(R.layout.layout_settings_item, this)
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemLayout)
        mSettingsItemTitle = ta.getString(R.styleable.SettingsItemLayout_title) ?: ""
        mItemStyle = ta.getInt(
            R.styleable.SettingsItemLayout_itemStyle,
            ItemStyle.STYLE_MORE_DETAIL,
        )
        mItemTipsView =
            ta.getResourceId(R.styleable.SettingsItemLayout_tipsView, 0)
        mIcon = ta.getResourceId(R.styleable.SettingsItemLayout_icon, 0)
        ta.recycle()

        findViewById<HCSwitchButton>(R.id.switch_btn).setOnClickListener {
            // The state is read before toggling, so the listener gets the requested value even in
            // the retrieving style, where the switch is left unmoved.
            val isOn = findViewById<HCSwitchButton>(R.id.switch_btn).status == HCSwitchButton.Status.STATUS_ON
            // 样式不是获取中时，自动设置开关
            if (mItemStyle != ItemStyle.STYLE_RETRIEVING) {
                setSwitchButton(!isOn)
            }
            // 再将真正的点击状态通知给外部处理
            mSettingsItemLayoutHelper?.onSwitchChanged(!isOn)
        }
        // Swaps the retry text for the progress bar before asking the listener to reload.
        findViewById<TextView>(R.id.retry).setOnClickListener {
            findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.retry).visibility = View.INVISIBLE
            // 重试
            notifyRetry()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setItemTagViewText(text: String) {
        findViewById<AppCompatTextView>(R.id.settings_item_tag_tv).text = text
    }

    /**
     * 设置开关具体状态，并设置动画
     */
    fun setSwitchButton(isOn: Boolean) {
        // Animates only when moving from one resting state to the other; otherwise the switch
        // keeps its state.
        findViewById<HCSwitchButton>(R.id.switch_btn).setSwitchState(isOn, true)
    }

    /**
     * 直接设置开关具体状态，无动画
     */
    fun setSwitchButtonWithoutAnim(isOn: Boolean) {
        findViewById<HCSwitchButton>(R.id.switch_btn).setSwitchState(isOn, false)
    }

    /**
     * @param isVisibility true 外层的父容器可视 false 父容器消失
     */
    fun setTipsViewVisibility(isVisibility: Boolean) {
        findViewById<FrameLayout>(R.id.setting_item_ext_layout).visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * @param success true表示获取成功 false表示获取失败
     * @param onState true表示开关处于打开状态
     */
    fun setLoadResult(success: Boolean, onState: Boolean) {
        // Success shows the switch and animates it to onState. Failure shows the retry view and
        // leaves the switch's visibility unchanged.
        findViewById<ProgressBar>(R.id.progressbar).visibility = View.INVISIBLE
        if (success) {
            findViewById<HCSwitchButton>(R.id.switch_btn).visibility = View.VISIBLE
            setSwitchButton(onState)
        } else {
            findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
        }
    }

    fun notifyRetry() {
        mSettingsItemLayoutHelper?.onRetry()
    }

    /**
     * Compared against mItemStyle and read from the itemStyle attribute, which defaults to
     * STYLE_MORE_DETAIL.
     */
    object ItemStyle {
        const val STYLE_SWITCH = 0
        const val STYLE_RETRIEVING = 1
        const val STYLE_MORE_DETAIL = 2
    }

    /**
     * 设置页中item点击回调
     */
    interface SettingsItemListener {
        /**
         * Receives the state a tap requests, not necessarily the state the switch now shows.
         */
        fun onSwitchChanged(toSwitchOn: Boolean)
        fun onRetry()
    }
}
