package com.facebook.react.bridge;

/** Stand-in: an interface whose calls go to the JS side. */
public interface JavaScriptModule {
}
