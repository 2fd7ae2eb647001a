package com.hikvision.router.network.net.bean.router;

/** What the router says before a sign-in: is_none 1 while no administration password is set. */
public class RouterLoginAck {
    public int is_none;
}
