package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's users (GET /ISAPI/SecurityCP/userManage/cloudUserManage): each by its id and name.
 */
public class UserList {
    public java.util.List<Item> List;

    public static class Item {
        public User CloudUserManage;
    }

    public static class User {
        public Integer id;
        public String userName;
        public String userNickName;
    }
}
