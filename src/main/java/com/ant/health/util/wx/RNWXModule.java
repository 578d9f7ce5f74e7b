/*
 * Exposes a pay method to JavaScript that starts a payment for a prepay id through WXutils.
 */
package com.ant.health.util.wx;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class RNWXModule extends ReactContextBaseJavaModule {

    public final String NAME = "RNWXModule";

    public RNWXModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void pay(ReadableMap data) {
        // A call with a null map, or with prepayId missing or null, is ignored without any reply
        // to JavaScript.
        if (data != null && data.hasKey("prepayId") && !data.isNull("prepayId"))
            WXutils.pay(data.getString("prepayId"));
    }
}
