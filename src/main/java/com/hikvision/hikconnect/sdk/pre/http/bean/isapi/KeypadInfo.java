package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * One keypad of a panel, as read and written.
 */
public class KeypadInfo {
    private Keypad Keypad;

    public Keypad getKeypad() {
        return Keypad;
    }

    public void setKeypad(Keypad keypad) {
        this.Keypad = keypad;
    }

    /**
     * related is true once the keypad is enrolled; keypadAttrib tells a wired keypad from a
     * wireless one (ExtDeviceLinkType names).
     */
    public static class Keypad {
        private Integer id;
        private Boolean related;
        private String keypadAttrib;
        private String seq;
        private List<Integer> subSystem;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Boolean getRelated() {
            return related;
        }

        public void setRelated(Boolean related) {
            this.related = related;
        }

        public String getKeypadAttrib() {
            return keypadAttrib;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setSubSystem(List<Integer> subSystem) {
            this.subSystem = subSystem;
        }
    }
}
