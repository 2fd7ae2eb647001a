package com.hikvision.hikconnect.network.bean.saas;

/**
 * SaaS envelope carrying one payload.
 */
public class BaseSaasResponse<T> extends BaseRespSaaS {
    public T data;
}
