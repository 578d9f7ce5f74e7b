/*
 * Bridges HXUtil login, logout and messaging to React Native JavaScript. login and logout validate
 * their map, run HXUtil through ThreadUtil, and report back only through device events:
 * onHXLoginSuccess or onHXLoginError, and onHXLogoutSuccess or onHXLogoutError. An error event
 * carries a map with code and message when HXUtil reports one, and a null payload when the input
 * map fails validation, so JavaScript listeners must handle both shapes. The other three methods
 * pass their arguments straight to HXUtil without checks.
 */
package com.ant.health.util.hx;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenvitor.library.util.ThreadUtil;

public class RNHXModule extends ReactContextBaseJavaModule {
	public final String NAME = "RNHXModule";
	/**
	 * Kept so that callbacks arriving later from HXUtil can still emit events; each emit is
	 * skipped when this is null.
	 */
	private ReactApplicationContext mReactApplicationContext;

	public RNHXModule(ReactApplicationContext reactContext){
		super(reactContext);
		mReactApplicationContext = reactContext;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@ReactMethod
	public void login(final ReadableMap data) {
		if(data != null && data.hasKey("hxid") && !data.isNull("hxid")
				&& data.hasKey("password") && !data.isNull("password")){
			// The map is read inside the runnable, which is why data is declared final.
			ThreadUtil.execute(new Runnable() {
				@Override
				public void run() {
					HXUtil.login(data.getString("hxid"), data.getString("password"), new HXUtil.HXUtilLoginListener() {
						@Override
						public void onSuccess() {
							if(mReactApplicationContext != null){
								mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
										.emit("onHXLoginSuccess", null);
							}
						}
						@Override
						public void onError(int code, String message) {
							if(mReactApplicationContext != null){
								WritableMap datas = Arguments.createMap();
								datas.putInt("code", code);
								datas.putString("message", message);
								mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
										.emit("onHXLoginError", datas);
							}
						}
					});
				}
			});

		}else{
			// A missing or null hxid or password emits onHXLoginError synchronously, with no
			// payload.
			if(mReactApplicationContext != null){
				mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("onHXLoginError", null);
			}
		}
	}

	@ReactMethod
	public void logout(final ReadableMap data) {
		if(data != null && data.hasKey("gcm") && !data.isNull("gcm")){
			ThreadUtil.execute(new Runnable() {
				@Override
				public void run() {
					// gcm is read as a boolean and passed unchanged to HXUtil.logout.
					HXUtil.logout(data.getBoolean("gcm"), new HXUtil.HXUtilLogoutListener() {
						@Override
						public void onSuccess() {
							if(mReactApplicationContext != null){
								mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
										.emit("onHXLogoutSuccess", null);
							}
						}

						@Override
						public void onError(int code, String message) {
							if(mReactApplicationContext != null){
								WritableMap datas = Arguments.createMap();
								datas.putInt("code", code);
								datas.putString("message", message);
								mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
										.emit("onHXLogoutError", datas);
							}
						}
					});
				}
			});

		}else{
			if(mReactApplicationContext != null){
				mReactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("onHXLogoutError", null);
			}
		}
	}

	/**
	 * emitMsgs, emitDoctors and sendMessage run directly, without ThreadUtil, and hand null or
	 * malformed arguments to HXUtil unchanged.
	 */
	@ReactMethod
	public void emitMsgs() {
		HXUtil.emitMsgs();
	}

	@ReactMethod
	public void emitDoctors(ReadableArray datas) {
		HXUtil.emitDoctors(datas);
	}

	@ReactMethod
	public void sendMessage(ReadableMap data) {
		HXUtil.sendMessage(data);
	}

}
