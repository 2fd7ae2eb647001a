/*
 * Provides a screen of buttons that send raw ISAPI requests to a device whose serial is typed into
 * a text field, and shows the replies. Most handlers start a new thread and call deviceApi.isapi
 * synchronously with a request line and an optional body, then pass the reply's data to
 * showResult, which posts to the UI thread and appends it to the result text. The EZVIZ and
 * cascade write actions first read the current configuration and then write a version of it back.
 * The cloud-service actions instead post a form request asynchronously and report only to the log
 * through CloudEnableCallback.
 */
package com.hikvision.hikconnect.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.hikvision.hikconnect.devicesetting.wifitopo.bean.WifiCascadeInfo
import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.XmlUtils

import kotlin.concurrent.thread

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import unnamed.ApiCall2
import unnamed.R
import unnamed.ViewIds4

class ISAPITestActivity : BaseActivity() {

    /**
     * Created once per activity and reused by every synchronous ISAPI call in this class.
     */
    private val deviceApi: UserDeviceApi = RetrofitFactory.getRetrofit().create(UserDeviceApi::class.java)

    // 查询萤石协议
    fun onTest1Click(view: View) {
        val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
        // execute() blocks, so the work runs off the main thread; a network or cast error lands in
        // the catch and is shown as a toast with its message.
        thread {
            try {
                getEzvizConfig(deviceSerial)
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(this@ISAPITestActivity, "请求失败，${e.message}")
            }
        }
    }

    // 设置萤石协议
    fun onTest2Click(view: View) {
        thread {
            try {
                val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
                val pwd = findViewById<EditText>(ViewIds4.et_stream_pwd).text.toString()
                setEzvizConfig(deviceSerial, pwd)
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(this@ISAPITestActivity, "请求失败，${e.message}")
            }
        }
    }

    // 查询输入通道
    fun onTest3Click(view: View) {
        thread {
            try {
                val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
                // The request string is the ISAPI method and path, then CRLF, then an optional
                // body, which is empty here.
                val resp =
                    deviceApi.isapi(deviceSerial, "19713", "GET /ISAPI/ContentMgmt/InputProxy/channels\r\n").execute() as UserDeviceResp
                showResult(resp.data)
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(this@ISAPITestActivity, "请求失败，${e.message}")
            }
        }
    }

    // 开启设备云服务
    fun onTest5Click(view: View) {
        thread {
            val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
            // The request is enqueued asynchronously, and its outcome is logged by
            // CloudEnableCallback rather than shown in the result view.
            setCloudServerEnable(deviceSerial, true)
        }
    }

    // 查询WiFi级联配置
    fun onTest4Click(view: View) {
        thread {
            try {
                val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
                getCascadeInfo(deviceSerial)
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(this@ISAPITestActivity, "请求失败，${e.message}")
            }

        }
    }

    // 关闭设备云服务
    fun onTest6Click(view: View) {
        thread {
            val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
            setCloudServerEnable(deviceSerial, false)
        }
    }

    // 修改WiFi级联配置
    fun onTest7Click(view: View) {
        thread {
            val deviceSerial = findViewById<EditText>(ViewIds4.et_device_serial).text.toString()
            // An empty serial stops the whole read-then-write sequence here; getCascadeInfo
            // repeats the check for its other callers.
            if (deviceSerial.isEmpty()) {
                Utils.showToast(this@ISAPITestActivity, "参数有误")
                return@thread
            }
            // A failed read, from a network error or bad JSON, becomes null and skips the write
            // without a toast.
            val oldCascadeInfo = try {
                getCascadeInfo(deviceSerial)
            } catch (e: Exception) {
                null
            }
            if (oldCascadeInfo != null) {
                try {
                    // The configuration as fetched is serialized to JSON and sent as the PUT body
                    // after the CRLF, e.g. "PUT
                    // /ISAPI/ContentMgmt/InputProxy/Cascade?format=json\r\n{...}".
                    val newStr = JsonUtils.toJson(oldCascadeInfo)
                    val resp =
                        deviceApi.isapi(deviceSerial, "19713", "PUT /ISAPI/ContentMgmt/InputProxy/Cascade?format=json\r\n$newStr")
                            .execute() as UserDeviceResp
                    showResult(resp.data)
                    val newCascadeInfo = JsonUtils.fromJson(resp.data, WifiCascadeInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils.showToast(this@ISAPITestActivity, "请求失败，${e.message}")
                }
            }
        }
    }

    // 清空结果
    fun onClearClick(view: View) {
        // Discards all accumulated output; otherwise appendResultOnUi keeps growing the text.
        resultView().text = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_isapi_test)
        // Each button is bound by method reference to the handler with the matching number; the
        // handlers take a View so they fit OnClickListener.
        findViewById<Button>(ViewIds4.btn_clear).setOnClickListener(this::onClearClick)
        findViewById<Button>(ViewIds4.btn_test1).setOnClickListener(this::onTest1Click)
        findViewById<Button>(ViewIds4.btn_test2).setOnClickListener(this::onTest2Click)
        findViewById<Button>(ViewIds4.btn_test3).setOnClickListener(this::onTest3Click)
        findViewById<Button>(ViewIds4.btn_test4).setOnClickListener(this::onTest4Click)
        findViewById<Button>(ViewIds4.btn_test5).setOnClickListener(this::onTest5Click)
        findViewById<Button>(ViewIds4.btn_test6).setOnClickListener(this::onTest6Click)
        findViewById<Button>(ViewIds4.btn_test7).setOnClickListener(this::onTest7Click)
    }

    /**
     * Form-encoded POST; each call returns an ApiCall2 that sends nothing until it is executed or
     * enqueued.
     */
    interface CloudServerApi {
        @FormUrlEncoded
        @POST("/api/cloud/device/enable")
        fun setDeviceCloudServerEnable(
            @Field("deviceSerial") deviceSerial: String,
            @Field("channelNo") channelNo: Int,
            @Field("enable") enable: Int
        ): ApiCall2<BaseResp>
    }

    /**
     * Builds CloudServerApi from the shared Retrofit on every call, always targets channel 1, and
     * maps true to 1 and false to 0 for the enable field. enqueue returns at once, so the calling
     * thread ends before the reply arrives.
     */
    private fun setCloudServerEnable(deviceSerial: String, enable: Boolean) {
        val api = RetrofitFactory.getRetrofit().create(CloudServerApi::class.java)
        api.setDeviceCloudServerEnable(deviceSerial, 1, if (enable) 1 else 0)
            .enqueue(
                CloudEnableCallback()
            )
    }

    /**
     * Returns null without a request for an empty serial; network errors and a reply that is not a
     * UserDeviceResp throw to the caller. The raw reply is shown before parsing, so it appears
     * even if parsing throws.
     */
    private fun getCascadeInfo(deviceSerial: String): WifiCascadeInfo? {

        if (deviceSerial.isEmpty()) {
            Utils.showToast(this@ISAPITestActivity, "参数有误")
            return null
        }
        val resp =
            deviceApi.isapi(deviceSerial, "19713", "GET /ISAPI/ContentMgmt/InputProxy/Cascade?format=json\r\n").execute() as UserDeviceResp
        showResult(resp.data)

        return JsonUtils.fromJson(resp.data, WifiCascadeInfo::class.java)
    }

    /**
     * Both inputs must be non-empty. The current EZVIZ config is fetched and parsed, only its
     * password is replaced, and the whole object is serialized to XML as the PUT body. A null
     * config, from an empty serial or unparsable XML, stops before any write.
     */
    private fun setEzvizConfig(deviceSerial: String, pwd: String) {
        if (deviceSerial.isEmpty() || pwd.isEmpty()) {
            Utils.showToast(this@ISAPITestActivity, "参数有误")
            return
        }
        val config = getEzvizConfig(deviceSerial)
        if (config == null) {
            Utils.showToast(this@ISAPITestActivity, "参数有误")
            return
        }
        config.password = pwd
        val req = "PUT /ISAPI/System/Network/EZVIZ\r\n" + XmlUtils.toXml(config)
        val putResp = deviceApi.isapi(deviceSerial, "19713", req).execute() as UserDeviceResp
        showResult(putResp.data)
    }

    /**
     * XML parse errors are caught and yield null, but errors from the request itself propagate to
     * the caller.
     */
    private fun getEzvizConfig(deviceSerial: String): DeviceConfigRequest? {
        if (deviceSerial.isEmpty()) {
            Utils.showToast(this@ISAPITestActivity, "参数有误")
            return null
        }
        val resp = deviceApi.isapi(deviceSerial, "19713", "GET /ISAPI/System/Network/EZVIZ\r\n").execute() as UserDeviceResp
        showResult(resp.data)
        return try {
            XmlUtils.fromXml(resp.data, DeviceConfigRequest::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun resultView() = findViewById<TextView>(ViewIds4.tv_result)

    /**
     * Callers run on worker threads, so the append is posted to the UI thread.
     */
    private fun showResult(data: String) {
        runOnUiThread {
            appendResultOnUi(data)
        }
    }

    private fun appendResultOnUi(data: String) {
        // Each result goes on a new line prefixed by "> "; appending "abc" to empty text gives
        // "\n> abc".
        val sb = resultView().text.toString() + "\n> " + data
        resultView().text = sb
    }
}
