package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's message channel to Dart (the engine can't run here). Native
 * handlers are kept by channel name; the Dart side is whoever calls {@link #dispatch}.
 */
public interface BinaryMessenger {
    /** Keeps the handler of a channel; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Hands a call from Dart to the channel's handler; false when the channel has none. */
    boolean dispatch(String channel, MethodCall call, MethodChannel.Result result);
}
