package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's firmware version, as RouterApi.getFirmwareVersion answers it.
 */
public class FirmwareVerInfo {
}
