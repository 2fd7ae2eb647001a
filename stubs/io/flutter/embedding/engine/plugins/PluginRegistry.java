package io.flutter.embedding.engine.plugins;

/** Stand-in for an engine's plug-ins (the engine can't run here): a plug-in added joins the engine once. */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
