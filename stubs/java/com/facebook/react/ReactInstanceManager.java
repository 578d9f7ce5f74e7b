// Stand-in for React Native's ReactInstanceManager (small working replacement, own code written from the callers).
// There is no JavaScript engine: the context and the packages' native modules are made in process, and
// invoke() calls a @ReactMethod by module and method name, as a JS call over the bridge would.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final Context mContext;
    private final List<ReactPackage> mPackages;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private ReactApplicationContext mReactContext;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        mContext = context;
        mPackages = packages;
    }

    /** Makes the context and every package's modules once (synchronously here). */
    public synchronized void createReactContextInBackground() {
        if (mReactContext != null) return;
        mReactContext = new ReactApplicationContext(mContext);
        for (ReactPackage mReactPackage : mPackages) {
            for (NativeModule module : mReactPackage.createNativeModules(mReactContext)) {
                mModules.put(module.getName(), module);
            }
            mReactPackage.createViewManagers(mReactContext);
        }
    }

    public synchronized ReactContext getCurrentReactContext() {
        return mReactContext;
    }

    public void onHostResume(Activity activity) {
        createReactContextInBackground();
        mReactContext.onHostResume(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (mReactContext != null && mReactContext.getCurrentActivity() == activity) {
            mReactContext.onHostDestroy();
        }
    }

    public synchronized NativeModule getNativeModule(String name) {
        return mModules.get(name);
    }

    /** Calls the @ReactMethod methodName of module moduleName with args, on the caller's thread. */
    public void invoke(String moduleName, String methodName, Object... args) {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) throw new IllegalArgumentException("No native module " + moduleName);
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(module, args);
                    return;
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " with " + args.length + " arguments");
    }
}
