/*
 * Lets the user enter a phone number with a country calling code and sends it to the device as the
 * number of one phone slot. The code comes from Axiom2Service in onCreate, and a pick in
 * AreaSelectionActivity can replace it through onActivityResult. submitPhone writes the full
 * "+code+number" string into the shared DeviceManager2.getInstance().phoneAdvanced, so a slot must
 * be placed there before this screen opens. The request runs on the IO scheduler, and
 * SubmitPhoneObserver handles its result on the main thread.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import kotlin.jvm.internal.Ref

import unnamed.DeviceManager2
import unnamed.PhoneTextWatcher
import unnamed.R
import unnamed.StringResourceIds
import unnamed.SubmitPhoneObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddPhoneActivity : BaseActivity() {

    /**
     * Telephone code without the plus sign. It is set in onCreate and replaced by each area pick,
     * and submitPhone refuses to send while it is null or empty.
     */
    var countryCode: String? = null
    // length of "+" plus the country code
    var prefixLength: Int = 0
    /**
     * Copy of the typed number, taken when the area picker opens; onActivityResult trims this
     * copy, not the current field text.
     */
    var phoneNumber = ""
    /**
     * Upper limit for prefix plus number in the length check of onActivityResult.
     */
    val maxInputLength = 32


    fun openAreaSelect(view: View) {
        phoneNumber = findViewById<NoEmojiEdtiText>(R.id.phoneEdt).text.toString()
        // The app's area list picks the telephone code (4098: a code for a phone number).
        val intent = Intent(this, AreaSelectionActivity::class.java).apply {
            putExtra("requestCode", 4098)
        }
        // onActivityResult does not compare request code 1 and acts on any RESULT_OK.
        startActivityForResult(intent, 1)
    }

    fun submitPhone(view: View) {
        if (countryCode.isNullOrEmpty()) {
            showToast(StringResourceIds.account_area_choose_toast)
            return
        }
        var phoneNum = findViewById<NoEmojiEdtiText>(R.id.phoneEdt).text.toString()
        if (phoneNum.isEmpty()) {
            showToast(getString(StringResourceIds.register_phone_no_txt))
            return
        }
        showWaitingDialog()
        // The shared phoneAdvanced gets the full number before the request is sent. For example,
        // "44" and "7700" give "+447700".
        DeviceManager2.getInstance().phoneAdvanced.apply {
            val phoneNumStr = "+$countryCode$phoneNum"
            numbers = phoneNumStr
        }
        val bean = MessageSendPhoneAdvancedInfo().apply {
            phoneAdvanced = DeviceManager2.getInstance().phoneAdvanced
        }
        Axiom2HttpUtil.setMessageSendPhoneAdvancedConfig(
            DeviceManager2.getInstance().deviceId,
            bean.phoneAdvanced?.id!!,
            bean
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubmitPhoneObserver(this, phoneNum))

    }

    fun clearPhoneInput(view: View) {
        findViewById<NoEmojiEdtiText>(R.id.phoneEdt).setText(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra, or a value that is not an AreaItem, leaves countryCode null.
            countryCode = (data?.getSerializableExtra("key_current_areaitem") as? AreaItem)?.telephoneCode
            findViewById<TextView>(R.id.tv_country).text = "+$countryCode"
            prefixLength = (countryCode?.length ?: 0) + 1
            // cut the number so that prefix and number fit into maxInputLength
            if (phoneNumber.length > maxInputLength - prefixLength) {
                phoneNumber = phoneNumber.substring(0, maxInputLength - prefixLength)
                findViewById<NoEmojiEdtiText>(R.id.phoneEdt).setText(phoneNumber)

                // Moves the cursor to the end of the trimmed text.
                findViewById<NoEmojiEdtiText>(R.id.phoneEdt).setSelection(
                    findViewById<NoEmojiEdtiText>(R.id.phoneEdt).text.toString().length
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_phone_axiom2_component)

        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.axiom_Add_Phone)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<Button>(R.id.addPhoneBtn).setOnClickListener { submitPhone(it) }
        findViewById<ImageButton>(R.id.phoneDelIb).setOnClickListener { clearPhoneInput(it) }


        // A mutable holder, starting as an empty string, that the text watcher receives along with
        // this activity.
        val mPrePhoneStr = Ref.ObjectRef<String>()
        mPrePhoneStr.element = ""

        // The add button starts disabled before any text has been typed.
        findViewById<Button>(R.id.addPhoneBtn).isEnabled = false
        findViewById<NoEmojiEdtiText>(R.id.phoneEdt).addTextChangedListener(
            PhoneTextWatcher(
                mPrePhoneStr,
                this
            )
        )
        // The cast throws if the ARouter lookup returns null or another type. prefixLength is then
        // derived the same way as after an area pick.
        countryCode = (ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).phoneCode
        prefixLength = (countryCode?.length ?: 0) + 1
        findViewById<TextView>(R.id.tv_country).text = "+$countryCode"
        findViewById<TextView>(R.id.tv_country).setOnClickListener {
            openAreaSelect(it)
        }


    }
}
