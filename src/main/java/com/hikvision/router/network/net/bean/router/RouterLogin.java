/*
 * Holds a router sign-in's username and password in public fields. The getters and setters read
 * and write those fields directly, so both ways of access always see the same values.
 */
package com.hikvision.router.network.net.bean.router;

/** A sign-in to the router's administration. */
public class RouterLogin {
    public String username;
    public String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
