package com.facebook.react.bridge;

import java.util.ArrayList;

/** Stand-in for React Native's array handed between Java and JS: called members only. */
public interface ReadableArray {
    int size();

    ArrayList<Object> toArrayList();
}
