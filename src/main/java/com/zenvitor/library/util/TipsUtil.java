/*
 * Manages three kinds of popup for an Activity (a ProgressDialog, a CustomDialog and a
 * CustomLoading) plus static short toasts. Each popup is created by its own init method, and every
 * other call on it is skipped while its field is null, with the two text getters returning an
 * empty string instead. Instance methods are synchronized on the TipsUtil, so show, dismiss and
 * setNull calls do not interleave across threads. setNull dismisses anything visible and drops all
 * three references, after which the init methods must be called again.
 */
package com.zenvitor.library.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.zenvitor.library.entity.CustomDialogBtn;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomLoading;

import java.util.ArrayList;

public class TipsUtil {

	private ProgressDialog pd;
	private CustomDialog cd;
	private CustomLoading cl;

	public void initProgressDialog(Activity mActivity) {
		pd = new ProgressDialog(mActivity);
		pd.setCanceledOnTouchOutside(false);
	}

	public void initCustomDialog(Activity mActivity) {		
		cd = new CustomDialog(mActivity);
	}	

	public void initCustomLoading(Activity mActivity) {
		cl = new CustomLoading(mActivity);
	}

	/** 指定对话框内标题显示内容 如果没有初始化 则不进行任何操作 */
	public synchronized void setTitle2CustomDialog(String title) {
		// Same effect as showTitle(String); both forward to cd.showTitle.
		if (cd != null)
			cd.showTitle(title);
	}

	/** 指定对话框内标题显示内容 如果没有初始化 则不进行任何操作 */
	public synchronized void setTitle2CustomDialog(int title) {
		if (cd != null)
			cd.showTitle(title);
	}

	/** 指定对话框内信息显示内容 如果没有初始化 则不进行任何操作 */
	public synchronized void setMsg2CustomDialog(String msg) {
		if (cd != null)
			cd.showMsg(msg);
	}

	/** 指定对话框内信息显示内容 如果没有初始化 则不进行任何操作 */
	public synchronized void setMsg2CustomDialog(int msg) {
		if (cd != null)
			cd.showMsg(msg);
	}

	/** 显示对话框标题 */
	public synchronized void showTitle(String text) {
		if (cd != null)
			cd.showTitle(text);
	}

	/** 显示对话框标题 */
	public synchronized void showTitle(int text) {
		if (cd != null)
			cd.showTitle(text);
	}

	/** 显示对话框输入框 */
	public synchronized void showET(String text, String hint) {
		if (cd != null)
			cd.showET(text, hint);
	}

	/** 显示对话框输入框 */
	public synchronized void showET(int text, int hint) {
		if (cd != null)
			cd.showET(text, hint);
	}

	/**
	 * The mixed overloads let the prefill text and the hint each come from either a string or a
	 * resource id.
	 */
	public synchronized void showET(String text, int hint) {
		if (cd != null)
			cd.showET(text, hint);
	}

	public synchronized void showET(int text, String hint) {
		if (cd != null)
			cd.showET(text, hint);
	}

	/** 设置输入类型 */
	public synchronized void setInputType(int type) {
		if (cd!=null)
			cd.setInputType(type);
	}

	/** 显示对话框滚轮 */
	public synchronized void showPV(ArrayList<String> PVcontent) {
		if (cd != null)
			cd.showPV(PVcontent);
	}

	/** 显示对话框按钮 */
	public synchronized void showBtns(int[] btnRIds) {
		if (cd != null)
			cd.showBtns(btnRIds);
	}

	/** 显示对话框按钮 */
	public synchronized void showBtns(CustomDialogBtn[] btnRIds) {
		if (cd != null)
			cd.showBtns(btnRIds);
	}

	/** 隐藏对话框按钮 */
	public synchronized void hideBtns() {
		if (cd != null)
			cd.hideBtns();
	}

	/** 隐藏对话框标题 */
	public synchronized void hideTitle() {
		if (cd != null)
			cd.hideTitle();
	}

	/** 隐藏对话框信息显示区 */
	public synchronized void hideMsg() {
		if (cd != null)
			cd.hideMsg();
	}

	/** 隐藏对话框输入框 */
	public synchronized void hideET() {
		if (cd != null)
			cd.hideET();
	}

	/** 隐藏对话框滚轮框 */
	public synchronized void hidePV() {
		if (cd != null)
			cd.hidePV();
	}

	/** 设置对话框内信息显示行数 */
	public synchronized void setLines(int lines) {
		if (cd != null)
			cd.setLines(lines);
	}

	/** 设置输入框输入最大长度 */
	public synchronized void setLength(int length) {
		if (cd != null)
			cd.setLength(length);
	}

	/** 设置默认选中的滚轮位置 */
	public synchronized void setSelectIndex(int selectIndex) {
		if (cd != null)
			cd.setSelectIndex(selectIndex);
	}

	/** 获取滚轮对话框选项 */
	public synchronized String getPVtext() {
		// The empty string is also what a missing dialog yields, so callers cannot tell an empty
		// selection from an uninitialised dialog.
		return cd == null ? "" : cd.getPVtext();
	}

	/** 获取对话框输入框内容 */
	public synchronized String getETtext() {
		return cd == null ? "" : cd.getETtext();
	}


	/** 显示pd信息 */
	public synchronized void setMsg2ProgressDialog(String msg) {
		if (pd != null)
			pd.setMessage(msg);
	}

	/** 显示pd信息 */
	public void setMsg2ProgressDialog(int msg_res_id) {
		// Resolves the resource through the application context, then delegates, so the lock is
		// taken only by the String overload.
		setMsg2ProgressDialog(AppUtil.getContext().getString(msg_res_id));
	}

	/** 显示customloading信息 */
	public synchronized void setMsg2CustomLoading(String msg) {
		if (cl != null)
			cl.setMsg(msg);
	}

	/** 显示customloading信息 */
	public synchronized void setMsg2CustomLoading(int msg_res_id) {
		// Unlike setMsg2ProgressDialog(int), the resource id is passed straight to CustomLoading.
		if (cl != null)
			cl.setMsg(msg_res_id);
	}

	/** 给customdialog设置点击事件 */
	public synchronized void setBtnsListener(CustomDialog.BtnsListener l) {
		if (cd != null)
			cd.setBtnsListener(l);
	}

	/** 给手工customdialog设置点击事件 */
	public synchronized void setBtnsListener(
			View.OnClickListener l) {
		if (cd != null)
			cd.setBtnsListener(l);
	}

	/** 设置cd取消事件 */
	public synchronized void setCustomDialogBackListener(
			CustomDialog.CustomDialogBackListener mCustomDialogBackListener) {
		if (cd != null)
			cd.setCustomDialogBackListener(mCustomDialogBackListener);
	}

	/** pd未初始化或正在显示时返回true */
	public synchronized boolean isShowingPD() {
		// A null dialog reports true, so a check such as if (!isShowingPD()) treats an
		// uninitialised dialog like a busy one.
		if (null == pd || pd.isShowing()) {
			return true;
		}
		return false;
	}

	/** 显示吐司 */
	public static void showToast(String text) {
		// Uses the application context and is static, so it works without any instance or Activity
		// held here.
		Toast.makeText(AppUtil.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	/** 显示吐司 */
	public static void showToast(int stringResId) {
		Toast.makeText(AppUtil.getContext(), stringResId, Toast.LENGTH_SHORT)
				.show();
	}

	/** 显示ProgressDialog */
	public synchronized void showProgressDialog() {
		// The isShowing checks make repeated show and dismiss calls no-ops.
		if (pd != null && !pd.isShowing())
			pd.show();
	}

	/** 关闭ProgressDialog */
	public synchronized void dismissProgressDialog() {
		if (pd != null && pd.isShowing())
			pd.dismiss();
	}

	/** 显示自定义对话框 */
	public synchronized void showCustomDialog() {
		if (cd != null && !cd.isShowing())
			cd.show();
	}

	/** 关闭对话框 */
	public synchronized void dismissCustomDialog() {
		if (cd != null && cd.isShowing())
			cd.dismiss();
	}

	/** 显示自定义loading框 */
	public synchronized void showCustomLoading() {
		if (cl != null && !cl.isShowing())
			cl.show();
	}

	/** 显示带信息的自定义loading框 */
	public synchronized void showCustomLoadingWithMsg(String msg) {
		// The message is set only when the loading view is about to appear; if it is already
		// showing, the call changes nothing, text included.
		if (cl != null && !cl.isShowing()) {
			cl.setMsg(msg);
			cl.show();
		}
	}

	/** 显示带信息的自定义loading框 */
	public synchronized void showCustomLoadingWithMsg(int msg_res_id) {
		if (cl != null && !cl.isShowing()) {
			cl.setMsg(msg_res_id);
			cl.show();
		}
	}

	/** 隐藏自定义loading框 */
	public synchronized void dismissCustomLoading() {
		if (cl != null && cl.isShowing())
			cl.dismiss();
	}

	/**
	 * 隐藏自定义loading框并显示吐司
	 */
	public synchronized void dismissCustomLoadingWithMsg(String msg) {
		if (cl != null && cl.isShowing())
			cl.dismiss();
		// The toast is shown even when cl is null or already hidden.
		TipsUtil.showToast(msg);
	}

	/**
	 * 隐藏自定义loading框并显示吐司
	 */
	public synchronized void dismissCustomLoadingWithMsg(int msg_res_id) {
		if (cl != null && cl.isShowing())
			cl.dismiss();
		TipsUtil.showToast(msg_res_id);
	}

	/** 关闭并释放cd、cl、pd资源，以免窗口泄露 */
	public synchronized void setNull() {

		// Each popup is dismissed only if visible, then dropped; e.g. a showing loading view and a
		// hidden dialog both end as null after a single dismiss call.
		if (cd != null && cd.isShowing())
			cd.dismiss();
		cd = null;

		if (cl != null && cl.isShowing())
			cl.dismiss();
		cl = null;

		if (pd != null && pd.isShowing())
			pd.dismiss();
		pd = null;
	}
}
