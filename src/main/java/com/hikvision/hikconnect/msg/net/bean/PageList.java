package com.hikvision.hikconnect.msg.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of records: its rows and whether a later page exists.
 */
public class PageList<T> {
    public List<T> result = new ArrayList<>();
    public boolean hasNext;
}
