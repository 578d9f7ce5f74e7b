// Stand-in for React Native's ReactContext (small working replacement, own code written from the callers).
// What native code emits towards JS through RCTDeviceEventEmitter is recorded (getEmittedEvents) and handed
// to the registered EventListeners, which stand in for the JS side.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

    public interface EventListener {
        void onEvent(String eventName, Object data);
    }

    private final List<Map.Entry<String, Object>> mEmittedEvents = new CopyOnWriteArrayList<>();
    private final List<EventListener> mEventListeners = new CopyOnWriteArrayList<>();
    private final List<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArrayList<>();
    private volatile Activity mCurrentActivity;

    private final DeviceEventManagerModule.RCTDeviceEventEmitter mEmitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
        @Override
        public void emit(String eventName, Object data) {
            mEmittedEvents.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));
            for (EventListener listener : mEventListeners) {
                listener.onEvent(eventName, data);
            }
        }
    };

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (!jsInterface.isInstance(mEmitter)) throw new IllegalArgumentException("No JS module " + jsInterface.getName());
        return jsInterface.cast(mEmitter);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    /** The host activity is destroyed: there is no current activity until the next resume. */
    public void onHostDestroy() {
        mCurrentActivity = null;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
    }

    public List<Map.Entry<String, Object>> getEmittedEvents() {
        return mEmittedEvents;
    }

    public void addEventListener(EventListener listener) {
        mEventListeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        mEventListeners.remove(listener);
    }
}
