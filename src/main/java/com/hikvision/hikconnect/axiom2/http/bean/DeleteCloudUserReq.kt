package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Removes cloud users (the app accounts bound to the panel) at once, picked by one of their user
 * names, user types, phone numbers or e-mail addresses, as mode says ("username", "userType",
 * "phoneNo", "email").
 */
class DeleteCloudUserReq {
    @SerializedName("PatchDelete")
    var patchDelete: PatchDelete? = null

    class PatchDelete {
        var mode: String? = null
        var userNameList: MutableList<UserNameInfo>? = null
        var userTypeList: MutableList<UserTypeInfo>? = null
        var phoneNoList: MutableList<PhoneNoInfo>? = null
        var emailNoList: MutableList<EmailNoInfo>? = null
    }

    class UserNameInfo {
        var userName: String? = null
    }

    class UserTypeInfo {
        var userType: String? = null
    }

    class PhoneNoInfo {
        var phoneNo: String? = null
    }

    class EmailNoInfo {
        var email: String? = null
    }
}
