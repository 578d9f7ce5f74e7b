/*
 * Exposes Alipay payment to React Native JavaScript: pay forwards mPayInfo to AliUtils.pay only
 * when that key exists with a non-null value, and otherwise silently does nothing.
 */
package com.ant.health.util.ali;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class RNAliModule extends ReactContextBaseJavaModule {
	public final String NAME = "RNAliModule";

	public RNAliModule(ReactApplicationContext reactContext){
		super(reactContext);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@ReactMethod
	public void pay(ReadableMap data) {
		if(data != null && data.hasKey("mPayInfo") && !data.isNull("mPayInfo")){
			AliUtils.pay(data.getString("mPayInfo"));
		}
	}
}
