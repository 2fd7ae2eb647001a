package io.flutter.embedding.engine.plugins.activity;

/** Stand-in for Flutter's contract of a plug-in that follows its page (the engine can't run here). */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
