/*
 * Shows a keyfob's settings page and adds a tappable user row under the name and serial. onCreate
 * asks the presenter to load, and the presenter calls showRemoteCtrlInfo to fill the rows. A tap
 * opens an action sheet built from presenter.userItems. The chosen item's value goes to setUser,
 * and the presenter then shows the keyfob as the panel holds it.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import unnamed.R

/**
 * A keyfob's settings page, opened once the keyfob is added or from a user's keyfob list: names the keyfob and its
 * serial and the user it belongs to; a tap on the user gives it to another.
 */
class RemoteCtrlSettingActivity : BaseActivity(), RemoteCtrlSettingContract.View {

    /**
     * Lazy, so the intent is read only once the activity has one; a missing id extra gives keyfob
     * 1.
     */
    private val presenter by lazy { RemoteCtrlSettingPresenter(this, intent.getIntExtra("remote_ctrl_id_key", 1)) }
    private lateinit var userView: TextView

    object Launcher {
        /** fromType 1: opened by the add page (the user page passes 3). */
        fun start(id: Int?, context: Context, fromType: Int, name: String?, seq: String?) {
            val intent = Intent(context, RemoteCtrlSettingActivity::class.java)
            intent.putExtra("remote_ctrl_id_key", id)
            intent.putExtra("remote_ctrl_name", name)
            // This key must match, character for character, the one onCreate reads for the serial.
            intent.putExtra("remote+ctrl_seq", seq)
            intent.putExtra("flag_key", fromType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtDevSettingPage(ExtDevType.RemoteControl, intent.getStringExtra("remote_ctrl_name"), intent.getStringExtra("remote+ctrl_seq"))
        // Converts 16 dp to pixels, so a screen with density 2 pads by 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        userView = TextView(this).apply {
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                ActionSheetListDialog(this@RemoteCtrlSettingActivity, presenter.userItems, object : ActionSheetListDialog.OnItemClickListener {
                    // The position indexes userItems as it stands at the tap, and the item's value
                    // is sent, not its shown name.
                    override fun onItemClick(position: Int) = presenter.setUser(presenter.userItems[position].value)
                }).show()
            }
        }
        findViewById<LinearLayout>(R.id.ll_ext_dev_setting).addView(userView)
        presenter.load()
    }

    override fun showRemoteCtrlInfo(remoteCtrl: ConfigRemoteCtrlInfo.RemoteCtrlItem?) {
        findViewById<TextView>(R.id.tv_name).text = remoteCtrl?.name
        findViewById<TextView>(R.id.tv_serial).text = remoteCtrl?.seq
        // Shows the matching user's display name from userItems. If no item matches, for example
        // before the users are loaded, it falls back to the raw userName, and null shows as empty
        // text.
        val user = presenter.userItems.firstOrNull { it.value == remoteCtrl?.userName }?.name ?: remoteCtrl?.userName
        userView.text = getString(R.string.ax2_keyfob_user, user.orEmpty())
    }
}
