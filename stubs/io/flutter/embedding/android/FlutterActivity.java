package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for Flutter's page (the engine can't run here): a plain activity that shows no Flutter
 * view. On create it takes the engine cached under the intent's "cached_engine_id", else makes a
 * new one, and keeps the "route" the page was opened with.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent() == null ? null : getIntent().getStringExtra("cached_engine_id");
        flutterEngine = engineId == null ? null : FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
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
