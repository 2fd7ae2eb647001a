/*
 * Imitates a two-way audio session over a stream client that the manager creates. startVoiceTalk
 * starts that client's preview and marks talking, opening the microphone only for full duplex.
 * Stopping or releasing ends talking and stops or releases the client, and the setters only keep
 * their values.
 */
package com.ez.player;

import android.media.AudioManager;

import com.ez.stream.EZStreamClient;
import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

/**
 * Stand-in for the native two-way audio SDK (not available here): starting takes a stream token
 * (or asks for tokens), and it keeps the microphone, button and volume state it is given.
 */
public class EZVoiceTalk {

    public interface OnVoiceTalkListener {
        boolean onError(EZVoiceTalk ezVoiceTalk, int detailErrorCode);

        void onNeedToken(EZVoiceTalk ezVoiceTalk);

        default void onNetStatus(String status) {
        }
    }

    /** Talk statistics as JSON. */
    public class Statistics {
        public String getRootStaticJson() {
            return "{\"serial\":\"" + (param == null ? "" : param.szDevSerial) + "\",\"duration\":"
                    + (talking ? System.currentTimeMillis() - startTime : 0) + "}";
        }

        public java.util.List<String> getAllSubStatisticeJson() {
            return new java.util.ArrayList<>();
        }
    }

    private final InitParam param;
    private final EZStreamClient client;
    private OnVoiceTalkListener listener;
    private boolean talking;
    private boolean microphoneOpen;
    private boolean buttonPressed;
    private boolean writeFile;
    private int volume = 100;
    private long startTime;

    public EZVoiceTalk(EZStreamClientManager manager, InitParam param) {
        this.param = param;
        this.client = manager.createClient(param);
    }

    public void setOnVoiceTalkListener(OnVoiceTalkListener listener) {
        this.listener = listener;
    }

    public void setVoiceTallkWriteFile(boolean write) {
        writeFile = write;
    }

    public int startVoiceTalk(AudioManager audioManager, boolean fullDuplex, Object extra, boolean encrypt) {
        if (client.startPreview() != 0) {
            if (listener != null) {
                listener.onNeedToken(this);
            }
            return -1;
        }
        talking = true;
        microphoneOpen = fullDuplex;
        startTime = System.currentTimeMillis();
        return 0;
    }

    public void stopVoiceTalk() {
        talking = false;
        client.stopPreview();
    }

    public boolean isTalking() {
        return talking;
    }

    public void updateVoiceTalkButtonPressStatus(boolean pressed) {
        buttonPressed = pressed;
    }

    public boolean isButtonPressed() {
        return buttonPressed;
    }

    public void openVoiceTalkMicrophone() {
        microphoneOpen = true;
    }

    public void closeVoiceTalkMicrophone() {
        microphoneOpen = false;
    }

    public boolean isMicrophoneOpen() {
        return microphoneOpen;
    }

    public void setVoiceVolume(int volume) {
        this.volume = volume;
    }

    public int getVoiceVolume() {
        return volume;
    }

    public Statistics getStatistics() {
        return new Statistics();
    }

    public void release() {
        talking = false;
        client.release();
    }
}
