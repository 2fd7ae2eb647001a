package com.hikvision.hikconnect.network.bean.saas;

import com.hikvision.hikconnect.network.bean.ProguardFree;

import java.util.List;

/**
 * SaaS envelope carrying one page of rows.
 */
public class BaseSaasPageResponse<T> extends BaseRespSaaS {
    public Page<T> data;

    public static class Page<T> implements ProguardFree {
        public List<T> rows;
        /** The page's number, counted from 1. */
        public int page;
    }
}
