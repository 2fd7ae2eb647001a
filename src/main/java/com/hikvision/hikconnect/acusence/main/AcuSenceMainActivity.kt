/*
 * Builds its content in code inside the simple page's page_content frame. The content is a status
 * line, an add button, the scenes text and an edit button, all inside a pull-to-refresh scroll
 * view. The presenter is made before the views and is asked for both status and scenes right after
 * them, whatever the mode; mode matters only to the refresh action on a pull. Each answer, and a
 * failure reported through dismissWaitingDialog, ends the pull's refreshing state, so the spinner
 * stops once a call replies.
 */
package com.hikvision.hikconnect.acusence.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.acusence.http.AcuSenceApi
import com.hikvision.hikconnect.acusence.setting.CameraSettingActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AcuSenceMainView
import unnamed.AcuSenceRefreshAction
import unnamed.R

/**
 * An AcuSense recorder's page (its serial under com.hikvision.hikconnect.EXTRA_DEVICE_ID), from the
 * AcuSense icon of its home card: whether the recorder is in the AcuSense service, with a button
 * that adds it, and its scenes; a pull reads them again (AcuSenceRefreshAction, by mode: 1 the
 * scenes, 2 the status, 3 both). Its edit button opens the channels' names (CameraSettingActivity).
 */
class AcuSenceMainActivity : BaseActivity(), AcuSenceMainView {
    /**
     * Read on each pull to choose what is read again (1, 2 or 3 as described above); 3 when the
     * intent has no acusence_mode.
     */
    var mode = 3
    lateinit var presenter: AcuSenceMainPresenter
    /**
     * updateStatus, showScenes and dismissWaitingDialog all touch it, so none of them may run
     * before onCreate assigns it.
     */
    private lateinit var pull: PullToRefreshScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceSerial = intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty()
        mode = intent.getIntExtra(EXTRA_MODE, 3)
        // Made before setContentView because the listeners below capture it; a missing serial
        // becomes an empty string rather than null.
        presenter = AcuSenceMainPresenter(this, deviceSerial)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.acusence_title)
            addBackButton()
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@AcuSenceMainActivity).apply { id = R.id.acusence_status_tv })
            addView(Button(this@AcuSenceMainActivity).apply {
                id = R.id.acusence_add_btn
                setText(R.string.acusence_add)
                // Hidden until updateStatus learns the recorder is not in the service.
                visibility = View.GONE
                setOnClickListener { presenter.addDevice() }
            })
            addView(TextView(this@AcuSenceMainActivity).apply { id = R.id.acusence_scenes_tv })
            addView(Button(this@AcuSenceMainActivity).apply {
                id = R.id.acusence_edit_btn
                setText(R.string.acusence_channels)
                setOnClickListener {
                    startActivity(Intent(this@AcuSenceMainActivity, CameraSettingActivity::class.java)
                        .putExtra(EXTRA_DEVICE_ID, deviceSerial))
                }
            })
        }
        pull = PullToRefreshScrollView(this).apply {
            refreshableView.addView(content)
            setOnRefreshListener(AcuSenceRefreshAction(this@AcuSenceMainActivity))
        }
        findViewById<android.widget.FrameLayout>(R.id.page_content).addView(pull)
        // Both reads start on create regardless of mode; their answers can come in either order,
        // each updating only its own view.
        presenter.refreshStatus()
        presenter.refreshScenes()
    }

    override fun updateStatus(status: Int) {
        pull.onRefreshComplete()
        // Only status 3 counts as added; 0, which the presenter passes when data is missing, shows
        // "not added" and the add button.
        val added = status == 3
        findViewById<TextView>(R.id.acusence_status_tv).setText(if (added) R.string.acusence_status_added else R.string.acusence_status_not_added)
        findViewById<View>(R.id.acusence_add_btn).visibility = if (added) View.GONE else View.VISIBLE
    }

    override fun showScenes(scenes: List<AcuSenceApi.Scene>) {
        pull.onRefreshComplete()
        findViewById<TextView>(R.id.acusence_scenes_tv).text = scenes.joinToString("\n") {
            // Active scenes go through the format string with their name; inactive ones show the
            // bare name (empty for null), one scene per line.
            if (it.active) getString(R.string.acusence_scene_active, it.name) else it.name.orEmpty()
        }
    }

    /** A failed call (AcuSenceSubscirber) ends a pull's refreshing too, as the answers above do. */
    override fun dismissWaitingDialog() {
        super<BaseActivity>.dismissWaitingDialog()
        // pull is lateinit, so this override must not be reached before onCreate assigns it.
        pull.onRefreshComplete()
    }

    companion object {
        /**
         * CameraSettingActivity reads this key as a literal string, so the two must stay equal.
         */
        const val EXTRA_DEVICE_ID = "com.hikvision.hikconnect.EXTRA_DEVICE_ID"
        const val EXTRA_MODE = "acusence_mode"
    }
}
