package com.facebook.react.bridge;

/** Stand-in: a Java module that JS reaches by its name. */
public interface NativeModule {
    String getName();
}
