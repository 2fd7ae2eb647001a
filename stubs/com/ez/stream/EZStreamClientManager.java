package com.ez.stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the stream SDK's client manager (the native stream SDK is not available here): it
 * keeps the stream tokens and hands them out, one a stream.
 */
public class EZStreamClientManager {
    private final List<String> tokens = new ArrayList<>();

    public synchronized int clearTokens() {
        tokens.clear();
        return 0;
    }

    public synchronized int setTokens(String[] newTokens) {
        tokens.addAll(Arrays.asList(newTokens));
        return 0;
    }

    /** Takes one token; null when none is left. */
    public synchronized String takeToken() {
        return tokens.isEmpty() ? null : tokens.remove(0);
    }

    public synchronized int getTokenCount() {
        return tokens.size();
    }

    public EZStreamClient createClient(InitParam param) {
        return new EZStreamClient(this, param);
    }
}
