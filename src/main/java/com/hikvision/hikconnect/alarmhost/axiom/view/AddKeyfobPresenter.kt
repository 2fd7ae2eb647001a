package com.hikvision.hikconnect.alarmhost.axiom.view

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserList
import com.ys.ezdatasource.AsyncListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AddKeyfobCallback
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider

/**
 * Adds a keyfob to an older panel for one of its users: the users are read (AddKeyfobCallback keeps them), then the
 * panel waits for the keyfob pressed near it (keyfob add mode, for the chosen user: the one the page was given by
 * name, else the first) until it reports one enrolled; the page then closes.
 */
class AddKeyfobPresenter(@JvmField val view: AddCardKeyfobContract.View, @JvmField val context: Context,
                         @JvmField val deviceSerial: String, private val userName: String?) : BaseAxiomPresenter(view) {

    @JvmField var userList: List<UserList.User> = emptyList()
    @JvmField var selectedUser: UserList.User? = null

    fun loadUsers() {
        view.showWaitingDialog()
        @Suppress("UNCHECKED_CAST")
        PanelIsapiRequest<Any?>(deviceSerial, "GET", "$CP/userManage/cloudUserManage?format=json", null) {
            Gson().fromJson(it, UserList::class.java)
        }.asyncRemote(AddKeyfobCallback(this, view) as AsyncListener<Any?, BaseException>)
    }

    /** The users as last read for this panel; the chosen one among them. */
    fun updateUserList() {
        userList = DeviceDataCache.getInstance().userListMap[deviceSerial]?.List.orEmpty().mapNotNull { it.CloudUserManage }
        selectedUser = userList.firstOrNull { it.userName == userName } ?: userList.firstOrNull()
        view.showUsers(userList.map { it.userNickName ?: it.userName.orEmpty() })
    }

    fun addKeyfob() {
        val user = selectedUser ?: return
        view.showAddStatus(context.getString(R.string.older_panel_add_keyfob_press, user.userNickName ?: user.userName))
        Observable.fromCallable { enrol(user) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showToast(R.string.older_panel_keyfob_added)
                (context as Activity).finish()
            }, { view.showAddStatus(context.getString(R.string.hc_public_operational_fail)) })
    }

    private fun enrol(user: UserList.User): Int {
        val mode = "{\"RemoteCtrlMode\":{\"mode\":\"%s\",\"userName\":\"${user.userName}\"}}"
        RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/Configuration/remoteCtrl/asyncAdd?format=json", mode.format("enter"))
        try {
            repeat(AddCardPresenter.TRIES) {
                val keyfob = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET",
                    "$CP/Configuration/remoteCtrl/asyncAdd/status?format=json", null)).asJsonObject.getAsJsonObject("RemoteCtrl")
                if (keyfob.get("status")?.asString == "success") return keyfob.get("id").asInt
                Thread.sleep(500)
            }
        } finally {
            RetrofitProvider.isapiText(deviceSerial, "PUT", "$CP/Configuration/remoteCtrl/asyncAdd?format=json", mode.format("exit"))
        }
        throw AlarmHostException(-1)
    }

    companion object {
        private const val CP = AddCardPresenter.CP
    }
}
