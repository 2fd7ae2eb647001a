package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for Flutter's page (the engine can't run here): a plain activity that shows no Flutter
 * view. On create it takes the engine cached under the intent's "cached_engine_id", else makes a
 * new one, hands it the plug-ins of the app's Flutter module (its generated registrant, as
 * Flutter's page does) and shows it, and keeps the "route" the page was opened with.
 */
public class FlutterActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        String engineId = getIntent() == null ? null : getIntent().getStringExtra("cached_engine_id");
        flutterEngine = engineId == null ? null : FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this, lifecycle);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.detachFromActivity();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Adds the plug-ins the app's Flutter module lists, when it has a registrant. */
    public void configureFlutterEngine(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                .getMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            // no plug-ins
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }

    /** The route the page opens on, as its intent gives it. */
    public String getInitialRoute() {
        return getIntent() == null ? null : getIntent().getStringExtra("route");
    }

    public void onFlutterUiDisplayed() {
    }
}
