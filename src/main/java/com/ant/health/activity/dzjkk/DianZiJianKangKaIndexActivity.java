/*
 * Shows the signed-in user's card details (name, ID number, gender, age) beside a QR code image
 * built from the user id. onCreate binds the views, and initView sizes the QR view and loads the
 * image through Fresco. getData then fetches the card info, and notifyDataSetChanged renders it. A
 * per-user flag in the preference cache decides whether each field appears as-is or masked through
 * AppUtil.encryptInfo; the eye icon flips that flag. Pull-to-refresh fetches the data again and
 * forces the QR image to be downloaded again.
 */
package com.ant.health.activity.dzjkk;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.CardInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.constant.EnumEncryptInfoType;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.entity.EncryptInfoEntity;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DianZiJianKangKaIndexActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.ivEye)ImageView ivEye;
	@BindView(R.id.srl)SmartRefreshLayout srl;
	@BindView(R.id.tvRealName)TextView tvRealName;
	@BindView(R.id.tvIdCardNumber)TextView tvIdCardNumber;
	@BindView(R.id.iv)ImageView iv;
	@BindView(R.id.sdv)SimpleDraweeView sdv;
	@BindView(R.id.tvGender)TextView tvGender;
	@BindView(R.id.tvAge)TextView tvAge;
	/**
	 * Half the screen width in pixels, worked out when the activity is constructed. It is used
	 * both as the square size of the QR view and as the decode resize target, so a 1080px-wide
	 * screen gives a 540×540 view.
	 */
	private int widthPixels=AppUtil.widthPixels()/2;
	/**
	 * Built once, at construction, from the current user's id, so that user info must already
	 * exist. The same request and URI are reused for every refresh during the activity's lifetime.
	 */
	private ImageRequest ir=ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserInfoUtil.qrcode(UserInfoUtil.getUserinfo().getUser_id()))).setResizeOptions(new ResizeOptions(widthPixels, widthPixels)).build();
	/**
	 * Null until the first successful fetch; while it is null, eye clicks and rendering do
	 * nothing.
	 */
	private CardInfo cardInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_zi_jian_kang_ka_index);
        ButterKnife.bind(this);
		initView();
		getData();
	}
	@SuppressWarnings("all")
	private void initView(){
		// The cast requires the view's parent to be a LinearLayout. Width and height are both set
		// to the same value so the QR code stays square.
		LinearLayout.LayoutParams sdvlp=(LinearLayout.LayoutParams)sdv.getLayoutParams();sdvlp.width=widthPixels;sdvlp.height=widthPixels;
		DraweeController dc=Fresco.newDraweeControllerBuilder().setOldController(sdv.getController()).setControllerListener(new BaseControllerListener<>()).setImageRequest(ir).build();sdv.setController(dc);
		ivEye.setOnClickListener(this);
		// Only pull-to-refresh is used; load-more is turned off.
		srl.setEnableLoadMore(false);
		srl.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh(RefreshLayout refreshLayout){
				getData();
				// reload the QR code image as well
				Fresco.getImagePipeline().evictFromCache(ir.getSourceUri());
				DraweeController dc=Fresco.newDraweeControllerBuilder().setOldController(sdv.getController()).setControllerListener(new BaseControllerListener<>()).setImageRequest(ir).build();sdv.setController(dc);
			}
		});
    }
	@Override
	public void onClick(View v){
        switch(v.getId()){
			case R.id.ivEye:
				if(cardInfo!=null){
					// toggle whether card info is shown in plain text, stored per user
					String user_id=UserInfoUtil.getUserinfo().getUser_id();
					// A user with no cache entry counts as hidden, so the first tap makes the
					// fields visible.
					Cache cache=SPUtil.getCache(user_id);if(cache==null){cache=new Cache();}
					cache.setCardInfoVisible(!cache.isCardInfoVisible());SPUtil.putCache(user_id,cache);
					// Re-renders from the cardInfo already loaded; nothing is fetched.
					notifyDataSetChanged();
				}
			break;
			default:break;
		}
    }
	private void getData(){
		// The loading indicator is closed in both callbacks below.
		showCustomLoading();
		NetworkRequest.get(GeneralRequest.newBuilder()
		.url("https://api.clinic-service.example/health-data-api/webapi/healthCard/getCardInfo")
		.newNetworkResponse(new NetworkResponse(){
			@Override
			public void onSuccess(GeneralResponse mGeneralResponse){
				// Replaces the previous card info completely. On failure, the old value is kept.
				cardInfo=GsonUtil.fromJson(mGeneralResponse.getReponse(),CardInfo.class);
				notifyDataSetChanged();
				dismissCustomLoading();
				// Called on both paths so the pull indicator always stops. It also runs for the
				// first load from onCreate, when no pull started it.
				srl.finishRefresh();
			}

			@Override
			public void onFailure(GeneralResponse mGeneralResponse){
				dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
				srl.finishRefresh();
			}
	    }).build());
    }
	private void notifyDataSetChanged(){
		if(cardInfo!=null){
			// The eye's selected state follows the same flag used below; a null cache counts as
			// not visible.
			Cache cache=SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());ivEye.setSelected(cache!=null&&cache.isCardInfoVisible());
			String realName=cardInfo.getRealName();
			// An empty field is skipped, so its TextView keeps whatever text it showed before.
			if(!TextUtils.isEmpty(realName)){
				String xingming="姓名：";
				if(cache!=null&&cache.isCardInfoVisible()){
					tvRealName.setText(new StringBuilder(xingming).append(realName));
				}else{
					// Only the value is masked. The label prefix stays readable, and the type
					// tells encryptInfo which masking rule to apply.
					tvRealName.setText(new StringBuilder(xingming).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_NAME).text(realName).build())));
				}
			}
			String idCardNumber=cardInfo.getIdCardNumber();
			if(!TextUtils.isEmpty(idCardNumber)){
				// The trailing newline puts the ID number on its own line under the label.
				String shenfenzhenghao="身份证号：\n";
				if(cache!=null&&cache.isCardInfoVisible()){
					tvIdCardNumber.setText(new StringBuilder(shenfenzhenghao).append(idCardNumber));
				}else{
					tvIdCardNumber.setText(new StringBuilder(shenfenzhenghao).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_ID_CARD).text(idCardNumber).build())));
				}
			}
			String gender=cardInfo.getGender();
			if(!TextUtils.isEmpty(gender)){
				String xingbie="性别：";
				if(cache!=null&&cache.isCardInfoVisible()){
					tvGender.setText(new StringBuilder(xingbie).append(gender));
				}else{
					tvGender.setText(new StringBuilder(xingbie).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_GENDER).text(gender).build())));
				}
			}
			String age=cardInfo.getAge();
			if(!TextUtils.isEmpty(age)){
				String nianling="年龄：";
				if(cache!=null&&cache.isCardInfoVisible()){
					tvAge.setText(new StringBuilder(nianling).append(age));
				}else{
					tvAge.setText(new StringBuilder(nianling).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_AGE).text(age).build())));
				}
			}
		}
    }
}
