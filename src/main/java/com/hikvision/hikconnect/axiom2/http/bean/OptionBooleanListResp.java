package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * A switch capability: the values the panel accepts.
 */
public class OptionBooleanListResp {
    public List<Boolean> opt;
    public Boolean def;
}
