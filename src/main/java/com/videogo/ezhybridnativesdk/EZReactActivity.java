/*
 * Hosts a React Native screen inside a FragmentActivity and forwards lifecycle, key, back, intent,
 * result and permission callbacks to an EZReactActivityDelegate built in onCreate. Before that
 * delegate exists, onCreate builds the launch parameters from the intent extras, a one-shot
 * ParameterDataCache entry, a creation timestamp and a hex address. It also reads the "biz" value
 * that decides which EventBus events apply to this screen. The instance registers on EventBus in
 * its constructor and unregisters in onDestroy. Refresh events merge new props into the root view,
 * broadcast events are re-emitted to JS, and resume and pause emit show and disappear events
 * tagged with the root view.
 */
package com.videogo.ezhybridnativesdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent;
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent;
import com.videogo.ezhybridnativesdk.jsmodules.EZEvent;
import com.videogo.ezhybridnativesdk.nativemodules.ParameterDataCache;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * React Activity, 其中包含JSBundle parameters信息
 */
public class EZReactActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Replaced in onCreate by the intent extras or a fresh Bundle; until then getReactParams
     * returns this empty Bundle.
     */
    public Bundle mParams = new Bundle();
    /**
     * Business key taken from the "biz" parameter; both EventBus handlers ignore events whose biz
     * differs, and a null value matches events whose biz is also null.
     */
    public String mBiz = null;
    /**
     * Set in the constructor, so it marks object creation rather than onCreate, and is passed to
     * JS as the "timeStart" parameter.
     */
    public long timeStart;
    public String address;
    /**
     * Null until onCreate; the forwarding wrappers below all dereference it, so they assume
     * onCreate has run.
     */
    public EZReactActivityDelegate mDelegate;

    //全局变量，为true时onPause不调用mDelegate.onPause()，只把ReactInstanceManager的生命周期状态改为BEFORE_RESUME
    public static boolean disableSendOnPause = false;
    public EZReactActivity() {
        // Registration happens at construction, before onCreate, so an event can arrive while
        // mDelegate is still null; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        timeStart = System.currentTimeMillis();
    }

    /**
     * Returns an instance of {@link EZReactActivityDelegate} which will be the delegate for
     * all lifecycle events. Subclasses may override this to provide their own delegate.
     */
    public EZReactActivityDelegate createReactActivityDelegate() {
        return new EZReactActivityDelegate(this, getMainComponentName());
    }

    public String getAddress() {
        return address;
    }

    // Named so as not to override Context.getParams() (API 34), which returns another type.
    public Bundle getReactParams() {
        return mParams;
    }


    //////////////////////////////////////////////////////////////////////
    ////////////// wrapper for Android Activity Methods ///////////////
    //for reuse ReactActivityDelegate

    public final ReactInstanceManager getReactInstanceManager() {
        return mDelegate.getReactInstanceManager();
    }

    public final ReactNativeHost getReactNativeHost() {
        return mDelegate.getReactNativeHost();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Bypasses the delegate and runs the platform back behaviour; React Native calls this when
        // JS does not handle the back press.
        super.onBackPressed();
    }

    public final void loadApp(String appName) {
        mDelegate.loadApp(appName);
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The delegate gets the first chance, and the platform default runs only when the delegate
        // reports the press unhandled.
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Get the main component's name that will be used to lunch a view through
     * {@link AppRegistry#runApplication} method.
     */
    public String getMainComponentName() {
        return "EZHybrid";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hex form of the identity hash, e.g. a hashCode of 255 gives "ff", exposed to JS as the
        // "EZAddress" parameter.
        address = Integer.toHexString(this.hashCode());
        mParams = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Written before the cache merge below, so a cached entry named "timeStart" or "EZAddress"
        // would replace these values with strings.
        mParams.putLong("timeStart", timeStart);
        mParams.putString("EZAddress", address);
        // Extra string parameters can travel through ParameterDataCache under a key; each cached
        // entry is copied into mParams and overwrites an extra of the same name.
        if (mParams.containsKey("DATA_CACHE_KEY")) {
            String key = mParams.getString("DATA_CACHE_KEY");
            Map<String, String> cache = ParameterDataCache.getInstance().get(key);
            if (cache != null) {
                for (Map.Entry<String, String> entry : cache.entrySet()) {
                    mParams.putString(entry.getKey(), entry.getValue());
                }
            }
            // The entry is removed even when the lookup returned null, so each cache key is
            // consumed by a single activity launch.
            ParameterDataCache.getInstance().remove(key);
        }

        // Read after the merge, so a cached "biz" takes precedence over the intent extra.
        mBiz = mParams.getString("biz");
        // The delegate is created only once the parameters are complete, and then receives the
        // saved state.
        mDelegate = createReactActivityDelegate();
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridRefreshEvent event) {
        if (!Objects.equals(mBiz, event.biz)) {
            return;
        }

        try {
            ReactRootView reactRootView = mDelegate.getRootView();
            ReadableMap updateData = event.params;
            // Update keys overwrite existing props and other keys are kept, e.g. old {biz:"a",
            // x:1} with update {x:2} gives {biz:"a", x:2}, which is then set back on the root
            // view.
            Bundle oldParams = reactRootView.getAppProperties();
            oldParams.putAll(Arguments.toBundle(updateData));
            reactRootView.setAppProperties(oldParams);
        } catch(Exception e) {
            // Any failure here, including a root view that does not exist yet, is printed and the
            // event is dropped.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Short-circuits, so the activity's own onKeyUp runs only when the delegate did not
        // consume the key.
        return mDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    //处理新的intent
    @Override
    public void onNewIntent(Intent intent) {
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //disableSendOnPause为true时，通过反射把生命周期状态改为BEFORE_RESUME，不通知JS
        if(disableSendOnPause) {
            try {
                ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
                // Writes the manager's private mLifecycleState directly, so no pause callbacks
                // reach JS and no "viewDisappear" is emitted. If ReactInstanceManager has no field
                // of that name, the exception is printed and the state is left unchanged.
                Field field = ReactInstanceManager.class.getDeclaredField("mLifecycleState");
                field.setAccessible(true);
                field.set(reactInstanceManager,LifecycleState.BEFORE_RESUME);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            mDelegate.onPause();
            // The disappear event carries this root view's tag so JS can tell which screen paused;
            // it is skipped while no React context exists.
            ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                EZEvent rctDeviceEventEmitter = reactContext.getJSModule(EZEvent.class);
                rctDeviceEventEmitter.emit("viewDisappear", mDelegate.getRootView().getRootViewTag(), null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();

        // Two app-wide events go out first with a null body, followed by a "viewShow" that carries
        // this root view's tag through EZEvent; the tagged event is skipped when there is no React
        // context.
        EZReactContextManager.sendEvent("activityOnResume", null);

        EZReactContextManager.sendEvent("viewShow", null);
        ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            EZEvent rctDeviceEventEmitter = reactContext.getJSModule(EZEvent.class);
            rctDeviceEventEmitter.emit("viewShow", mDelegate.getRootView().getRootViewTag(), null);
        }
    }

    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        mDelegate.requestPermissions(permissions, requestCode, listener);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridBroadcastEvent event) {
        if (!Objects.equals(mBiz, event.biz)) {
            return;
        }

        try {
            ReactInstanceManager mReactInstanceManager = getReactInstanceManager();
            // With no current React context the emit below throws, and the catch drops the
            // broadcast, so broadcasts are not queued.
            ReactContext reactContext = mReactInstanceManager.getCurrentReactContext();

            DeviceEventManagerModule.RCTDeviceEventEmitter rctDeviceEventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            // Re-emitted to JS under the fixed name "broadcast", with the event's params as the
            // body.
            rctDeviceEventEmitter.emit("broadcast", event.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
