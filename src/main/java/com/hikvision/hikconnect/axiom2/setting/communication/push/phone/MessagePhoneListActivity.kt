/*
 * Shows the phone slots of the device and opens screens to add a number to a free slot or to edit
 * a filled one. MessagePhoneListPresenter loads the slots, and results come back through
 * showLoading and showPhoneList. Every slot is kept in allPhoneList, and only the slots with a
 * number go into phoneList, which the adapter displays. A chosen slot goes to the next screen
 * through DeviceManager2.getInstance().phoneAdvanced, set before startActivity. Returning to this
 * screen rebuilds phoneList from allPhoneList without a new request.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import unnamed.DeviceManager2
import unnamed.MessagePhoneAdapter
import unnamed.R
import unnamed.StringResourceIds

@Deprecated(level = DeprecationLevel.ERROR, message = "")
class MessagePhoneListActivity : BaseActivity(), MessagePhoneAdapter.OnPhoneItemClickListener, MessagePhoneAdapter.OnPhoneItemActionListener,
    MessagePhoneListContract.MessagePhoneListView {
    /**
     * Created on the first refresh with a non-empty phoneList and bound to that list object, so
     * the list is cleared and refilled in place rather than replaced.
     */
    var phoneAdapter: MessagePhoneAdapter? = null
    var presenter: MessagePhoneListPresenter?=null

    var phoneList = ArrayList<MessageSendPhoneAdvancedInfo>()
    /**
     * Every slot from the last non-empty response, free ones included; checkAndAddPhone looks here
     * for a free slot.
     */
    var allPhoneList = ArrayList<MessageSendPhoneAdvancedInfo>()

    fun onAddLayoutClick(view: View?) {
        checkAndAddPhone()
    }

    fun onAddTextClick(view: View?) {
        checkAndAddPhone()
    }

    fun onLoadClick(view: View?) {
        presenter?.loadPhoneList()

    }

    fun onBackClick(view: View?) {
        onBackPressed()
    }

    override fun showPhoneList(resp: MessageSendPhoneAdvancedListResp?) {
        findViewById<ImageButton?>(R.id.btn_load).setVisibility(View.GONE)
        // A null response or an empty list leaves both lists as they were and shows the add text.
        if (resp != null && !resp.phoneList.isNullOrEmpty()) {
            allPhoneList.clear()
            phoneList.clear()
            for (item in resp.phoneList!!){
                allPhoneList.add(item)
                // For example, slots with numbers "+447700", "" and null all go into allPhoneList,
                // and only the first goes into phoneList.
                if (!TextUtils.isEmpty(item.phoneAdvanced?.numbers)) {
                    phoneList.add(item)
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ly_content).visibility=View.GONE
            findViewById<TextView>(R.id.tv_add).visibility=View.VISIBLE
        }
        refreshPhoneList()
    }

    fun refreshPhoneList() {
        if (phoneList.isEmpty()) {
            findViewById<LinearLayout>(R.id.ly_content).visibility=View.GONE
            findViewById<TextView>(R.id.tv_add).visibility=View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ly_content).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_add).visibility=View.GONE
            // The adapter is built once; later refreshes only notify it that the shared list
            // changed.
            if (phoneAdapter == null) {
                phoneAdapter = MessagePhoneAdapter(this, phoneList, this, this)
                findViewById<RecyclerView>(R.id.rv_channel).adapter = phoneAdapter
            } else {
                phoneAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides both the list and the add text and shows the load button, which calls loadPhoneList
     * again when tapped.
     */
    override fun showLoading() {
        findViewById<LinearLayout>(R.id.ly_content).visibility=View.GONE
        findViewById<TextView>(R.id.tv_add).visibility=View.GONE
        findViewById<ImageButton?>(R.id.btn_load).visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_phone_list_axiom2_component)

        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.push_out_event_alarm_title)
        findViewById<TitleBar>(R.id.title_bar).addBackButton {
            onBackClick(it)
        }

        // The layout manager is set before the first load, so the adapter attached later has one
        // to lay out its rows.
        findViewById<RecyclerView>(R.id.rv_channel).layoutManager = LinearLayoutManager(this)
        findViewById<LinearLayout>(R.id.ly_add).setOnClickListener { onAddLayoutClick(it) }
        findViewById<TextView>(R.id.tv_add).setOnClickListener { onAddTextClick(it) }
        findViewById<ImageButton>(R.id.btn_load).setOnClickListener { onLoadClick(it) }

        // The activity is passed as both constructor arguments, and loading starts at once.
        presenter = MessagePhoneListPresenter(this, this)
        presenter?.loadPhoneList()
    }

    override fun onRestart() {
        super.onRestart()
        // Filters the kept slots again, so numbers written into these same slot objects while
        // another screen was on top appear without a reload.
        phoneList.clear()
        for (item in allPhoneList){
            if (!TextUtils.isEmpty(item.phoneAdvanced?.numbers)) {
                phoneList.add(item)
            }
        }
        refreshPhoneList()
    }

    fun checkAndAddPhone() {
        // the first slot without a number is the free one
        val list = allPhoneList.filter {
            TextUtils.isEmpty(it.phoneAdvanced?.numbers)
        }
        // filter never returns null, so only an empty result leaves bean null.
        val bean = if (list.isNullOrEmpty()) null else list[0].phoneAdvanced

        if (bean == null) {
            // With no free slot, the toast shows the count of filled slots, for example 4 when all
            // four slots have numbers.
            showToast(getString(StringResourceIds.axiom_PhoneCount_limit, phoneList.size))
        } else {
            // The chosen slot reaches AddPhoneActivity through DeviceManager2.phoneAdvanced, not
            // the intent.
            DeviceManager2.getInstance().phoneAdvanced = bean
            startActivity(Intent(this, AddPhoneActivity::class.java))
        }
    }


    override fun onPhoneItemClick(phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced?) {
        // phone may be null. The setting screen gets it through phoneAdvanced, and its number also
        // goes in the extra.
        DeviceManager2.getInstance().phoneAdvanced=phone
        val intent = Intent(this, MessagePhoneSettingActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", phone?.numbers)
        startActivity(intent)
    }

    override fun onPhoneItemAction(phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced?) {
    }
}
