/*
 * Builds a cloud-user delete request for one device and maps its outcome into an
 * Axiom2ReactResponse. Only one selection list is filled, chosen by the first non-null array in
 * the order user names, user types, phone numbers, emails; if all are null, an empty PatchDelete
 * is sent. deleteCloudUser returns its reply directly, and every exception becomes response fields
 * rather than being rethrown. clearAxiom2Cache only posts a refresh event on the default EventBus.
 */
package com.hikvision.hikconnect.alarmhost.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAX2DeviceSetting
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import hik.common.os.isapiclient.error.ISAPIException
import com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.Axiom2ReactResponse

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import unnamed.Axiom2UserApi
import unnamed.RetrofitProvider

@Route(path = "/alarmHost/axiom2React")
class Axiom2ReactServiceImpl:Axiom2ReactService {

    override fun init(context: Context?) {
    }

    /**
     * In the returned response, statusCode 1 means the delete succeeded and 0 means it failed.
     * resultCode is 0 after a normal reply, -1 after an ISAPIException and left unset otherwise.
     */
    override fun sendAxiom2Request(deviceNo:String, userNames:Array<out String>?, userTypes:Array<out String>?, phoneNumbers:Array<out String>?, emailAddresses:Array<out String>?):Axiom2ReactResponse{
        val axiomService = RetrofitProvider.instance.getRetrofit().create(Axiom2UserApi::class.java)
        val deleteUserReq = DeleteCloudUserReq().apply {
            patchDelete = DeleteCloudUserReq.PatchDelete()
        }
        // Only the first non-null array counts. For example, with both userNames and
        // emailAddresses given the mode is username and the emails are dropped. An empty array
        // still sets its mode with an empty list.
        if (userNames != null) {
            deleteUserReq.patchDelete?.mode = "username"
            deleteUserReq.patchDelete?.userNameList = ArrayList<DeleteCloudUserReq.UserNameInfo>()
            userNames.forEach {
                deleteUserReq.patchDelete?.userNameList?.add(DeleteCloudUserReq.UserNameInfo().apply {
                    userName = it
                })
            }
        } else if (userTypes != null) {
            deleteUserReq.patchDelete?.mode = "userType"
            deleteUserReq.patchDelete?.userTypeList = ArrayList<DeleteCloudUserReq.UserTypeInfo>()
            userTypes.forEach {
                deleteUserReq.patchDelete?.userTypeList?.add(DeleteCloudUserReq.UserTypeInfo().apply {
                    userType = it
                })
            }
        } else if (phoneNumbers != null) {
            deleteUserReq.patchDelete?.mode = "phoneNo"
            deleteUserReq.patchDelete?.phoneNoList = ArrayList<DeleteCloudUserReq.PhoneNoInfo>()
            phoneNumbers.forEach {
                deleteUserReq.patchDelete?.phoneNoList?.add(DeleteCloudUserReq.PhoneNoInfo().apply {
                    phoneNo = it
                })
            }
        } else if (emailAddresses != null) {
            deleteUserReq.patchDelete?.mode = "email"
            deleteUserReq.patchDelete?.emailNoList = ArrayList<DeleteCloudUserReq.EmailNoInfo>()
            emailAddresses.forEach {
                deleteUserReq.patchDelete?.emailNoList?.add(DeleteCloudUserReq.EmailNoInfo().apply {
                    email = it
                })
            }
        }
        val response = Axiom2ReactResponse()
        try {
            val deleteUserResp = axiomService.deleteCloudUser(deviceNo, deleteUserReq)
            response.resultCode = 0
            // A reply without statusCode throws at the !!, and a non-numeric one throws at toInt.
            // The generic Exception branch catches either and sets statusCode 0, while resultCode
            // keeps the 0 already set.
            response.statusCode = deleteUserResp.statusCode!!.toInt()
            response.errorMsg = deleteUserResp.errorMsg
            response.statusString = deleteUserResp.statusString
            response.subStatusCode = deleteUserResp.subStatusCode
        } catch (e: BaseAxiomException) {
            if (e.statusCode == 8 && e.subStatusCode == "allSuccess") {//删除全部成功
                response.statusCode = 1
                response.errorMsg = e.msg
                response.subStatusCode = e.subStatusCode
            } else if (e.additionalErr?.StatusList != null) {
                // Searches for any entry whose subStatusCode is neither userInexistence nor ok.
                // For example, entries [ok, userInexistence] find nothing and count as success,
                // while [ok, another code] mark failure with the error code.
                val statusListItem = e.additionalErr?.StatusList?.find { it ->
                    it.Status.subStatusCode != "userInexistence" && it.Status.subStatusCode != "ok"
                }
                if (statusListItem != null) {//错误
                    response.statusCode = 0
                    response.errorCode = e.errorCode
                    response.errorMsg = e.msg
                } else {//删除成功或部分不存在
                    response.statusCode = 1
                    response.errorMsg = e.msg
                    response.subStatusCode = e.subStatusCode
                }
            } else {
                // With no per-user status list, any other Axiom error is a failure carrying its
                // error code and message.
                response.statusCode = 0
                response.errorCode = e.errorCode
                response.errorMsg = e.msg
            }
        } catch (e: ISAPIException) {
            response.resultCode = -1
            response.statusCode = 0
        } catch (e: Exception) {
            response.statusCode = 0
        }
        return response
    }

    override fun clearAxiom2Cache(){
        // No cache is touched here. A RefreshAX2DeviceSetting event is handed to EventBus.getDefault().post.
        EventBus.getDefault().post(RefreshAX2DeviceSetting())
    }
}
