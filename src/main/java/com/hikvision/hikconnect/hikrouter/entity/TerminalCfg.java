package com.hikvision.hikconnect.hikrouter.entity;

/**
 * A terminal's settings, as RouterApi.getTerminalInfo yields them and setTerminalConfig sends
 * them: its alias, whether its speed is limited and the limits (Kbps), and whether it is on the
 * blacklist.
 */
public class TerminalCfg {
    public String macAddress;
    public String alias;
    public boolean limitEnable;
    public float upLimit;
    public float downLimit;
    public boolean blacklisted;
}
