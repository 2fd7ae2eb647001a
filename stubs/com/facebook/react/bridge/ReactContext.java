package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's context (React Native's engine and its JS can't run here). No JS
 * runs: each call that Java makes to a JS module is kept in {@link #jsCalls}, in order, where a
 * test or host reads what the JS side would receive; {@link #callNativeMethod} calls a native
 * module's {@link ReactMethod} as the JS side would.
 */
public class ReactContext extends ContextWrapper {
    /** One call to a JS module: the module's interface name, the method and its arguments. */
    public static final class JsCall {
        public final String module;
        public final String method;
        public final List<Object> args;

        JsCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new ArrayList<>() : Arrays.asList(args);
        }
    }

    public final List<JsCall> jsCalls = new ArrayList<>();
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();

    private final List<LifecycleEventListener> lifecycleEventListeners = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.remove(listener);
    }

    /** The host activity resumed, paused or went (0, 1, 2), as the instance manager hears it; each listener is told. */
    public void onHostLifecycle(Activity activity, int state) {
        if (state == 0) {
            currentActivity = activity;
        }
        for (LifecycleEventListener listener : new ArrayList<>(lifecycleEventListeners)) {
            if (state == 0) {
                listener.onHostResume();
            } else if (state == 1) {
                listener.onHostPause();
            } else {
                listener.onHostDestroy();
            }
        }
        if (state == 2 && currentActivity == activity) {
            currentActivity = null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    synchronized (jsCalls) {
                        jsCalls.add(new JsCall(jsInterface.getSimpleName(), method.getName(), args));
                    }
                    return null;
                });
    }

    /** Registers a module under its name, as the instance manager does with each package's modules. */
    public void addNativeModule(NativeModule module) {
        nativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    /** Calls the module's method of that name marked {@link ReactMethod}, as a JS call would. */
    public void callNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = nativeModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(module, args);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        throw new IllegalArgumentException("no method " + methodName + " of " + moduleName);
    }
}
