package com.elvoro.iVMS.ui.control.devices.config.entity;

/**
 * One HTTP request to a device on the local network: its URL, method ("GET", "POST", "PUT" or
 * "DELETE"), the XML body of a POST or PUT, and the device login that answers its Digest challenge.
 */
public class RequestInfo {
    private String url;
    private String method;
    private String data;
    private String username;
    private String password;

    public RequestInfo(String url, String method, String data, String username, String password) {
        this.url = url;
        this.method = method;
        this.data = data;
        this.username = username;
        this.password = password;
    }

    public String getUrl() { return url; }

    public String getMethod() { return method; }

    public String getData() { return data; }

    public String getUsername() { return username; }

    public String getPassword() { return password; }
}
