package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * A capability given as the list of values the panel accepts.
 */
public class OptionListResp {
    public List<String> opt;
    public String def;
}
