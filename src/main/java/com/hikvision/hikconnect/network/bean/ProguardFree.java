package com.hikvision.hikconnect.network.bean;

/**
 * Marks a bean that Gson fills by field name, so its members must keep their names.
 */
public interface ProguardFree {
}
