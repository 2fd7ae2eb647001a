package com.ez.player;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

/**
 * Stand-in for the native fisheye media player SDK (not available here): the stand-in player with
 * a fisheye correction mode that it keeps.
 */
public class EZFECMediaPlayer extends EZMediaPlayer {
    private int correctMode;
    private int placeType;

    public EZFECMediaPlayer(EZStreamClientManager manager, InitParam param) {
        super(manager, param);
    }

    public int setFECCorrectMode(int mode, int place) {
        correctMode = mode;
        placeType = place;
        return 0;
    }

    public int getFECCorrectMode() {
        return correctMode;
    }

    public int getFECPlaceType() {
        return placeType;
    }
}
