package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel user; the name and passwords are sent encrypted. userOperateType 1 is an operator,
 * 3 an operator with a keypad password.
 */
public class UserInfo {
    public Integer id;
    public String userName;
    public String password;
    public String keypadPassword;
    public int userOperateType;
}
