package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One card of a panel, as read and written.
 */
public class ConfigCardInfo {
    public CardInfo Card;

    public static class CardInfo {
        public Integer id;
        public String name;
        /** What the card does (operateCard, patrolCard …, the card capability's cardType). */
        public String cardType;
    }
}
