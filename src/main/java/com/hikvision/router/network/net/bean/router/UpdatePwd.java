package com.hikvision.router.network.net.bean.router;

/** A change of the router's administration password (RouterApi.updatePassword, which nothing calls yet). */
public class UpdatePwd {
}
