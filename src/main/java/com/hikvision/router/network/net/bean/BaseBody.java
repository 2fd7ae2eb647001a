package com.hikvision.router.network.net.bean;

/** The router's answer to a command that yields no data (a sign-in, a new password): only its code counts. */
public class BaseBody {
}
