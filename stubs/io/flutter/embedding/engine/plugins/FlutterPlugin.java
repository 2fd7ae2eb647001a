package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for Flutter's plug-in contract (the engine can't run here). */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What a plug-in gets from the engine it is attached to: its messenger. */
    class FlutterPluginBinding {
        private final BinaryMessenger binaryMessenger;

        public FlutterPluginBinding(BinaryMessenger binaryMessenger) {
            this.binaryMessenger = binaryMessenger;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
