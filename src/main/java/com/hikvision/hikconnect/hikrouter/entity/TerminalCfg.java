package com.hikvision.hikconnect.hikrouter.entity;

/**
 * A terminal's settings, as RouterApi.setTerminalConfig sends them.
 */
public class TerminalCfg {
}
