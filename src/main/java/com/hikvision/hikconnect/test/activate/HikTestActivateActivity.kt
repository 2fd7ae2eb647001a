/*
 * Lets a tester send one of two raw ISAPI requests to a device, chosen by serial, through the
 * cloud's transmission call, and read the answers in a log. Each button builds a request text and
 * passes it, with its own observer, to isapi. isapi runs the blocking call on an IO thread and
 * delivers the response's data to that observer on the main thread. appendLog and
 * showActivateStatus are static entry points that append a line to logText for callers that hold
 * only the activity.
 */
package com.hikvision.hikconnect.test.activate

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import unnamed.ActivateObserver
import unnamed.ActivateObserver2
import unnamed.R

/**
 * Test page opened from the debug page: activates a device with a password, or reads whether it is
 * activated, through the cloud's ISAPI transmission; the answers go to the log below the buttons.
 */
class HikTestActivateActivity : BaseActivity() {
    /**
     * Read inside the callable when the request runs, so the serial used is the text in the field
     * at that moment.
     */
    private lateinit var serialEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var logText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view ids come from the shared resources, so other code can find these views by id.
        serialEdit = EditText(this).apply { id = R.id.et_device_serial; hint = "deviceSerial" }
        passwordEdit = EditText(this).apply { id = R.id.password_text; hint = "password" }
        logText = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(serialEdit)
            addView(passwordEdit)
            addView(Button(context).apply { id = R.id.activateBtn; text = "激活"; setOnClickListener { activate() } })
            addView(Button(context).apply { id = R.id.activate_state; text = "激活状态"; setOnClickListener { getActivateStatus() } })
            addView(logText.apply { id = R.id.tv_result })
        })
    }

    /**
     * The request text is the method and path line, then CRLF, then a JSON body carrying the typed
     * password as entered.
     */
    private fun activate() = isapi("PUT /ISAPI/System/activate\r\n{\"password\":\"${passwordEdit.text}\"}", ActivateObserver(this))

    /**
     * The status query uses the same format with nothing after the CRLF.
     */
    private fun getActivateStatus() = isapi("GET /ISAPI/Security/activateStatus\r\n", ActivateObserver2(this))

    private fun <T> isapi(request: String, observer: DefaultObserver<T>) {
        // This method only shows the waiting dialog; nothing in this method dismisses it.
        showWaitingDialog()
        val api = RetrofitFactory.getRetrofit().create(UserDeviceApi::class.java)
        // Because of erasure, the unchecked cast to T checks nothing here; a data value of the
        // wrong type fails only where the observer uses it.
        @Suppress("UNCHECKED_CAST")
        Observable.fromCallable { api.isapi(serialEdit.text.toString(), "19713", request).execute().data as T }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Appends the result as one line of the log.
     */
    fun showResult(result: String) = appendLog(this, result)

    companion object {
        // Each call adds the text followed by a newline, so successive answers stack downward.
        @JvmStatic
        fun appendLog(activity: HikTestActivateActivity, text: String) = activity.logText.append(text + "\n")

        @JvmStatic
        fun showActivateStatus(activity: HikTestActivateActivity, status: String) = appendLog(activity, status)
    }
}
