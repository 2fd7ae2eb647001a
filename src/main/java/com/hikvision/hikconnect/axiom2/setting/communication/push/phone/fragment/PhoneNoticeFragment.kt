package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CallTimesSelectListener
import unnamed.DeviceManager2
import unnamed.MessagePhoneAdapter
import unnamed.R

/**
 * The notifications page's phone tab: the phones the panel calls and texts, a free slot taken by
 * adding one, and the chosen phone's settings: how many times it is called, and when it may be
 * called or texted (the push time page, which works on DeviceManager2.phoneAdvanced).
 */
class PhoneNoticeFragment : BaseFragment(), MessagePhoneAdapter.OnPhoneItemClickListener,
    MessagePhoneAdapter.OnPhoneItemActionListener {

    /** The chosen phone's call settings. */
    @JvmField
    var phoneCall: MessageSendPhoneAdvancedInfo.Call? = null

    /** How many times a phone may be called for one event. */
    @JvmField
    val callTimesList = (1..5).map { ActionSheetListDialog.ItemInfo(it.toString(), it.toString()) }

    private val phones = ArrayList<MessageSendPhoneAdvancedInfo>()
    private val allPhones = ArrayList<MessageSendPhoneAdvancedInfo>()
    private var phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_phone_notice_axiom2_component, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_channel).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = MessagePhoneAdapter(requireContext(), phones, this@PhoneNoticeFragment, this@PhoneNoticeFragment)
        }
        view.findViewById<View>(R.id.ly_add).setOnClickListener { addPhone() }
        view.findViewById<View>(R.id.tv_custom_message).setOnClickListener {
            startActivity(Intent(requireContext(), com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity::class.java))
        }
        view.findViewById<View>(R.id.tv_custom_voice).setOnClickListener {
            startActivity(Intent(requireContext(), com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity::class.java))
        }
        view.findViewById<View>(R.id.callTimesLl).setOnClickListener {
            ActionSheetListDialog(requireContext(), callTimesList, CallTimesSelectListener(this)).show()
        }
        view.findViewById<View>(R.id.ly_call).setOnClickListener { openPushTime(2) }
        view.findViewById<View>(R.id.ly_message).setOnClickListener { openPushTime(3) }
        view.findViewById<View>(R.id.btn_save).setOnClickListener { savePhone() }
    }

    /** The panel's phone slots: those with a number are listed, the others are free for adding. */
    fun showPhones(list: List<MessageSendPhoneAdvancedInfo>) {
        allPhones.clear()
        allPhones.addAll(list)
        phones.clear()
        phones.addAll(list.filter { !it.phoneAdvanced?.numbers.isNullOrEmpty() })
        requireView().findViewById<RecyclerView>(R.id.rv_channel).adapter?.notifyDataSetChanged()
        onPhoneItemClick(phones.firstOrNull { it.phoneAdvanced?.id == phone?.id }?.phoneAdvanced)
    }

    override fun onPhoneItemClick(phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced?) {
        this.phone = phone
        DeviceManager2.getInstance().phoneAdvanced = phone
        phoneCall = phone?.let { it.call ?: MessageSendPhoneAdvancedInfo.Call().also { call -> it.call = call } }
        requireView().findViewById<View>(R.id.pushPhoneLl).visibility = if (phone == null) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_phone_no).text = phone?.numbers
        requireView().findViewById<TextView>(R.id.callTimesTv).text = phoneCall?.numbersOfCalls?.toString()
    }

    override fun onPhoneItemAction(phone: MessageSendPhoneAdvancedInfo.PhoneAdvanced?) {
    }

    private fun addPhone() {
        val free = allPhones.firstOrNull { it.phoneAdvanced?.numbers.isNullOrEmpty() }?.phoneAdvanced
        if (free == null) {
            showToast(getString(R.string.axiom_PhoneCount_limit, phones.size))
            return
        }
        DeviceManager2.getInstance().phoneAdvanced = free
        startActivity(Intent(activity, AddPhoneActivity::class.java))
    }

    /** 2: when the panel may call the phone, 3: when it may text it. */
    private fun openPushTime(fromType: Int) {
        startActivity(Intent(activity, PushTimeSettingActivity::class.java).putExtra("intent_from_type", fromType))
    }

    private fun savePhone() {
        val phone = phone ?: return
        showWaitingDialog()
        Axiom2HttpUtil.setMessageSendPhoneAdvancedConfig(DeviceManager2.getInstance().deviceId, phone.id ?: return,
            MessageSendPhoneAdvancedInfo().apply { phoneAdvanced = phone })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Axiom2Subscriber<BaseResponseStatusResp>(this) {
                override fun onFinish() = dismissWaitingDialog()

                override fun onNext(t: BaseResponseStatusResp) = showToast(R.string.save_success)
            })
    }
}
