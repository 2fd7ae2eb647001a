/*
 * Response bean holding a list of ConfigCardInfo wrappers, each around one card.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A panel's cards.
 */
public class CardListResp {
    public List<ConfigCardInfo> list;
}
