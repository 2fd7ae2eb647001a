package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * A number capability given as the list of values the panel accepts.
 */
public class OptionNumberListResp {
    public List<Integer> opt;
    public Integer def;
}
