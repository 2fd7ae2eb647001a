package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's firmware upgrade progress, as RouterApi.getUpgradeStatus answers it.
 */
public class UpgradeStatus {
}
