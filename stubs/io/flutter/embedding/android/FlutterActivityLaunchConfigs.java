package io.flutter.embedding.android;

/** Stand-in for Flutter's page launch settings (the engine can't run here). */
public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
