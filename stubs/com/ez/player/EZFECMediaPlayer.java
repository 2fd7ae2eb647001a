package com.ez.player;

import android.graphics.SurfaceTexture;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native fisheye media player SDK (not available here): the stand-in player with
 * a fisheye correction mode and mount that it keeps, and for each of its correction windows the
 * surface, its size, the zoom and the last point touched that the app hands it. It corrects no
 * picture.
 */
public class EZFECMediaPlayer extends EZMediaPlayer {
    private int correctMode;
    private int placeType;
    private final Map<Integer, SurfaceTexture> surfaces = new HashMap<>();
    private final Map<Integer, int[]> surfaceSizes = new HashMap<>();
    private final Map<Integer, Float> scales = new HashMap<>();
    private final Map<Integer, float[]> touches = new HashMap<>();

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

    /** Shows correction window [index] on [surface]; null takes it off. */
    public void setFECSurface(int index, SurfaceTexture surface) {
        if (surface == null) {
            surfaces.remove(index);
        } else {
            surfaces.put(index, surface);
        }
    }

    public void setFECSurfaceSize(int index, int width, int height) {
        surfaceSizes.put(index, new int[]{width, height});
    }

    public void setFECScale(int index, float scale) {
        scales.put(index, scale);
    }

    public void onFECTouchDown(int index, float x, float y) {
        touches.put(index, new float[]{x, y});
    }

    public void onFECTouchMove(int index, float x, float y) {
        touches.put(index, new float[]{x, y});
    }
}
