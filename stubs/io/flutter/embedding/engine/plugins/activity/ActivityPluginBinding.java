package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Stand-in for what Flutter gives a plug-in of its page (the engine can't run here). */
public interface ActivityPluginBinding {
    Activity getActivity();

    /** The page's lifecycle, wrapped in a {@code HiddenLifecycleReference}. */
    Object getLifecycle();
}
