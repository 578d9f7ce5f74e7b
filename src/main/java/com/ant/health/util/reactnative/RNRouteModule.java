/*
 * Exposes navigation and login hooks to JavaScript through the React Native bridge, under the name
 * that getName returns. A static activity reference is shared by all instances.
 * ReactNativeActivity.setActivity sets it, and it is cleared when the host is destroyed. login
 * prefers it over getCurrentActivity, and startActivityForResult uses only it. logout and notLogin
 * do no work here; they only send local broadcasts that ReactNativeActivity's receiver handles.
 */
package com.ant.health.util.reactnative;

import android.app.Activity;
import android.content.Intent;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.PersonIndexActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;

public class RNRouteModule extends ReactContextBaseJavaModule {

    public final String NAME = "RNRouteModule";

    private final int ACTIVITY_CHAT = 11;
    private final int ACTIVITY_WEB = 12;
    private final int ACTIVITY_PIC = 13;
    private final int ACTIVITY_USER_INFO = 14;
    /**
     * Static, so it can be set before any module instance exists, and it stays set until
     * onHostDestroy resets it.
     */
    private static Activity activity;

    public RNRouteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
            }

            @Override
            public void onHostPause() {
            }

            @Override
            public void onHostDestroy() {
                // Dropping the reference on host destroy stops a finished activity from being held
                // or used for later navigation.
                RNRouteModule.activity = null;
            }
        });
    }

    public static void setActivity(Activity activity) {
        RNRouteModule.activity = activity;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void navigate(Callback successCallback, Callback erroCallback) {
        try {
            Activity activity = getCurrentActivity();
            // Passes JavaScript the "data" string extra of the intent that opened the current
            // activity, or null if there is none; when there is no current activity, the
            // exception's message goes to the error callback.
            String data = activity.getIntent().getStringExtra("data");
            successCallback.invoke(data);
        } catch (Exception e) {
            erroCallback.invoke(e.getMessage());
        }
    }

    @ReactMethod
    public void login() {
        Activity current = activity != null ? activity : getCurrentActivity();
        if (current != null) {
            current.startActivity(new Intent(AppUtil.getContext(), AppLoginActivity.class));
        }
    }

    @ReactMethod
    public void logout() {
        BroadcastUtil.sendBroadcast(new Intent("LOGOUT_ACTIVITY"));
    }

    @ReactMethod
    public void notLogin() {
        BroadcastUtil.sendBroadcast(new Intent("NOT_LOGIN_ACTIVITY"));
    }

    @ReactMethod
    public void startActivityForResult(ReadableMap data) {
        System.out.println("---------startActivityForResult----------");
        try {
            // A non-null Type takes precedence over Class; only Type 14 (ACTIVITY_USER_INFO) opens
            // a screen, and other values do nothing.
            if (data.hasKey("Type") && !data.isNull("Type")) {
                switch (data.getInt("Type")) {
                    case ACTIVITY_USER_INFO:
                        activity.startActivityForResult(
                                new Intent(getReactApplicationContext(), PersonIndexActivity.class),
                                ACTIVITY_CHAT);
                        break;
                    default:
                        break;
                }
            } else if (data.hasKey("Class") && !data.isNull("Class")) {
                // Class must be a fully qualified class name, and the whole map is copied into the
                // intent's extras. Any exception, such as an unknown class or no stored activity,
                // is caught and ignored.
                Class mClass = Class.forName(data.getString("Class"));
                if (mClass != null) {
                    activity.startActivityForResult(new Intent(getReactApplicationContext(), mClass).putExtras(Arguments.toBundle(data)),
                            ACTIVITY_CHAT);
                }
            }

        } catch (Exception e) {
        }
    }

    @ReactMethod
    public void finish() {
        try {
            if (getCurrentActivity() != null)
                getCurrentActivity().finish();
        } catch (Exception e) {
        }

    }

}
