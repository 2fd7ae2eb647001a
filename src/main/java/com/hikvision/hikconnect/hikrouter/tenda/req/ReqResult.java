package com.hikvision.hikconnect.hikrouter.tenda.req;

/** The outcome of one router request: its code (0 on success) and the payload it yields. */
public class ReqResult<T> {
    public int code;
    public T data;
}
