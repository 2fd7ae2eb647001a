package hik.common.os.isapiclient.param;

import android.text.TextUtils;

/**
 * What an ISAPI client needs to reach one device: its address ({@link #host}), the account it signs
 * in with, and for a device reached through the cloud the access token, serial and user type that
 * go in each request's headers.
 */
public class ISAPIRequestParam {
    /** The device's address, e.g. {@code http://192.168.1.64:80}. */
    public String host;
    private String userName;
    private String password;
    private String userType;
    private String accessToken;
    private String deviceSerial;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /** The name to sign in with. */
    public String getLoginName() {
        return userName;
    }

    /** The password to sign in with. */
    public String getLoginPassword() {
        return password;
    }

    /** The base URL that requests go to. */
    public String getBaseUrl() {
        return host;
    }

    /** Whether requests can be made: the device's address is set. */
    public boolean isValid() {
        return !TextUtils.isEmpty(host);
    }
}
