package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's security check result, as RouterApi.getSecurityCheck answers it.
 */
public class SecurityCheck {
}
