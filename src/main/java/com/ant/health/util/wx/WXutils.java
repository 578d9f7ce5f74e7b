/*
 * Static helpers that start WeChat payments and web-page shares through the SDK's IWXAPI. init
 * must supply a Context before any call, because the shared api is created from it. The two pay
 * overloads differ in where the request fields come from: one builds and signs them on the device
 * from a prepay id, and the other copies them all from a PrePay. Each action first checks the
 * installed app's supported API level and shows a toast instead when that level is too low.
 */
package com.ant.health.util.wx;

import android.content.Context;
import android.graphics.Bitmap;

import com.ant.health.constant.Constants;
import com.ant.health.entity.PrePay;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.util.encrypt.MD5Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Random;

public class WXutils {

	private static Context context;

	public static void init(Context context) {
		WXutils.context = context;
	}

	/*
	 * 微信支付
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/**
	 * Shared by pay and share and created on first use; pay(PrePay) replaces it for its order's
	 * app id.
	 */
	private static IWXAPI api;

	public static void pay(String prepayId) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, Constants.WX_PAY_APP_ID,
					false);
			api.registerApp(Constants.WX_PAY_APP_ID);
		}

		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
			TipsUtil.showToast("正在打开微信支付");

			PayReq req = new PayReq();
			req.prepayId = prepayId;
			req.packageValue = "Sign=WXPay";
			req.appId = "YOUR_WX_APP_ID";
			req.partnerId = "YOUR_WX_PARTNER_ID";
			req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			// nonceStr is the MD5 hex of a random integer from 0 to 9999.
			req.nonceStr = MD5Util.hexdigest(String.valueOf(new Random()
					.nextInt(10000)));
			// The signature is the uppercase MD5 of the fields in alphabetical key order with the
			// key appended, as in
			// "appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&key=…";
			// the timestamp is in seconds.
			req.sign = MD5Util.hexdigest(
					"appid=" + req.appId + "&noncestr=" + req.nonceStr
							+ "&package=" + req.packageValue + "&partnerid="
							+ req.partnerId + "&prepayid=" + req.prepayId
							+ "&timestamp=" + req.timeStamp
							+ "&key=YOUR_WX_API_KEY")
					.toUpperCase();
			api.sendReq(req);
		} else {
			TipsUtil.showToast("未安装微信或版本不支持");
		}
	}

	public static void pay(PrePay mPrePay) {
		// Stores the order's app id globally and always rebuilds the api for it, unlike the lazy
		// creation in the other methods.
		Constants.WX_PAY_APP_ID = mPrePay.getApp_id();

		api = WXAPIFactory.createWXAPI(context, mPrePay.getApp_id(), false);
		api.registerApp(mPrePay.getApp_id());

		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
			TipsUtil.showToast("正在打开微信支付");

			PayReq req = new PayReq();
			req.prepayId = mPrePay.getPrepay_id();
			req.packageValue = "Sign=WXPay";
			req.appId = mPrePay.getApp_id();
			req.partnerId = mPrePay.getPartner_id();
			req.timeStamp = mPrePay.getTimestamp();
			req.nonceStr = mPrePay.getNonce_str();
			// Every signed field, including the signature itself, comes from the PrePay, so
			// nothing is signed on the device here.
			req.sign = mPrePay.getSign();

			api.sendReq(req);
		} else {
			TipsUtil.showToast("未安装微信或版本不支持");
		}
	}

	/*
	 * 微信分享
	 */

	public static void share(int mReq, Bitmap bitmap, String title,
			String description, String url) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",
					false);
			api.registerApp("YOUR_WX_APP_ID");
		}

		if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
			WXMediaMessage msg = new WXMediaMessage();
			WXWebpageObject htmlObj = new WXWebpageObject(url);
			msg.mediaObject = htmlObj;
			msg.title = title;
			msg.description = description;
			msg.setThumbImage(bitmap);

			SendMessageToWX.Req req = new SendMessageToWX.Req();

			// buildTransaction appends System.currentTimeMillis() to the type, giving "text"
			// followed by the millisecond count; a null type gives the bare count.
			req.transaction = buildTransaction("text"); // should be unique

			req.message = msg;
			// mReq is passed through as the SDK scene that decides where the share goes.
			req.scene = mReq;

			api.sendReq(req);
		} else {
			TipsUtil.showToast("未安装微信或版本不支持");
		}
	}

	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
