/*
 * Holds the signed-in account's profile and session fields behind plain getters and setters. Three
 * getters work values out. getLoginmode falls back on logintc when no mode was stored.
 * getLoginaccount uses that mode to pick the phone or the user name. getFullLoginAccount takes the
 * first non-empty value of username and email, else the phone.
 */
package com.hikvision.hikconnect.sdk.pre.model.user;

/**
 * The signed-in account: name, id, contact and the login secret.
 */
public class UserInfo {
    private String username;
    private String password;
    private String userId;
    private String email;
    private String phone;
    private String nikeName;
    private String logintc;
    private String areaCode;
    private String sessionid;
    private String rfSessionId;
    private String userCode;
    private String langType;
    private boolean cloudAvailable;
    /**
     * Boxed so that null means no mode was stored, in which case getLoginmode derives one from
     * logintc.
     */
    private Integer loginmode;
    /**
     * Null means nothing was stored, in which case getLoginaccount derives the account from the
     * login mode.
     */
    private String loginaccount;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        email = value;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        phone = value;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String value) {
        nikeName = value;
    }

    public String getLogintc() {
        return logintc;
    }

    public void setLogintc(String value) {
        logintc = value;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String value) {
        areaCode = value;
    }

    /**
     * Reads the same field as getUsername, and both return the raw value, null included.
     */
    public String getUserName() {
        return username;
    }
    
    /** The name the account signs in with: the user name, else the e-mail, else the phone. */
    public String getFullLoginAccount() {
        // An empty user name counts as absent. For example, username "" with email "a@b" returns
        // "a@b". With neither set, the phone comes back as it is, possibly null.
        if (username != null && !username.isEmpty()) return username;
        if (email != null && !email.isEmpty()) return email;
        return phone;
    }

    /** How the account last signed in: 1 with a phone number (an area code is kept), else 2. */
    public int getLoginmode() {
        if (loginmode != null) return loginmode;
        // Example: with loginmode never set, logintc "86" gives 1, while logintc null or "" gives
        // 2.
        return logintc != null && !logintc.isEmpty() ? 1 : 2;
    }

    /**
     * Once this is called, the stored mode overrides the logintc rule for this object, since no
     * setter puts null back.
     */
    public void setLoginmode(int value) {
        loginmode = value;
    }

    /** The phone number or the name the account last signed in with. */
    public String getLoginaccount() {
        // A stored value is returned even when it is empty; only the derived path below turns null
        // into "".
        if (loginaccount != null) return loginaccount;
        // Mode 1 yields the phone and any other mode the user name; for example, mode 1 with a
        // null phone returns "".
        String account = getLoginmode() == 1 ? phone : username;
        return account == null ? "" : account;
    }

    public void setLoginaccount(String value) {
        loginaccount = value;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String value) {
        sessionid = value;
    }

    public String getRfSessionId() {
        return rfSessionId;
    }

    public void setRfSessionId(String value) {
        rfSessionId = value;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String value) {
        userCode = value;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String value) {
        langType = value;
    }

    public boolean isCloudAvailable() {
        return cloudAvailable;
    }

    public void setCloudAvailable(boolean value) {
        cloudAvailable = value;
    }
}
