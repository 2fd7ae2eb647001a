package com.hikvision.hikconnect.axiom2.constant;

import unnamed.R;

/**
 * The colours of a sound-and-light siren's lamp, as the panel names them, with the picture shown
 * for a siren of that colour.
 */
public enum SirenColorTypeEnum {
    red("red", R.drawable.ax2_siren_red),
    blue("blue", R.drawable.ax2_siren_blue);

    private final String color;
    private final int normalImgId;

    SirenColorTypeEnum(String color, int normalImgId) {
        this.color = color;
        this.normalImgId = normalImgId;
    }

    public int getNormalImgId() {
        return normalImgId;
    }

    public static SirenColorTypeEnum fromColor(String color) {
        for (SirenColorTypeEnum value : values()) {
            if (value.color.equals(color)) {
                return value;
            }
        }
        return null;
    }
}
