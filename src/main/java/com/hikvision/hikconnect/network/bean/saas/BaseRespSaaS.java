package com.hikvision.hikconnect.network.bean.saas;

import com.hikvision.hikconnect.network.bean.ProguardFree;

/**
 * Envelope of the SaaS (convergence) API: errorCode "0" is success, anything else is an error
 * whose text is message.
 */
public class BaseRespSaaS implements ProguardFree {
    public String errorCode;
    public String message;

    public String getErrorCode() {
        return errorCode;
    }
}
