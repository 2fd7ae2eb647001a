package io.flutter.plugins;

import hik.os.common.ax2plugin.HcIsapiRequestPlugin;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The plug-ins of the app's Flutter module, which Flutter's tools generate from the module (not in
 * the tree): the one Flutter plug-in the app holds, the panel pages' ISAPI plug-in.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new HcIsapiRequestPlugin());
    }
}
