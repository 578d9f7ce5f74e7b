/*
 * Booking screen for one doctor schedule date. Doctor details and the available hours arrive as
 * Intent extras, and getData loads the user's medical cards for the hospital. The user picks an
 * hour, by its index in the combined list, and a card, by its id; then a confirm dialog calls
 * book(). On success book() opens the success screen, broadcasts FINISH_ACTIVITY and finishes.
 * Adding a card goes through request code 15; a result of 11 reloads the card list.
 */
package com.ant.health.activity.stufy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.activity.MedicalCardBindActivity;
import com.ant.health.adapter.stufy.FuYiBookIndexActivityHourAdapter;
import com.ant.health.adapter.stufy.FuYiBookIndexActivityPatientIdAdapter;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class FuYiBookIndexActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.iv)ImageView iv;
	@BindView(R.id.tvName)TextView tvName;
	@BindView(R.id.tvCareerName)TextView tvCareerName;
	@BindView(R.id.tvDoctorName)TextView tvDoctorName;
	@BindView(R.id.tvScheduleDate)TextView tvScheduleDate;
	@BindView(R.id.nslvHour)NoScrollListView nslvHour;
	@BindView(R.id.nslvPatientId)NoScrollListView nslvPatientId;
	@BindView(R.id.tvDetail)TextView tvDetail;
	@BindView(R.id.tvAdd)TextView tvAdd;
	@BindView(R.id.tvBook)TextView tvBook;
	@BindView(R.id.tvGoodAtIntroduction)TextView tvGoodAtIntroduction;
	private FuYiBookIndexActivityPatientIdAdapter adapterPatientId=new FuYiBookIndexActivityPatientIdAdapter();
	private FuYiBookIndexActivityHourAdapter adapterHour=new FuYiBookIndexActivityHourAdapter();
	/**
	 * Cards from the last successful fetch. Card clicks index into this list by row position, and
	 * book() searches it by card id.
	 */
	private ArrayList<MedicalCard>datasPatientId=new ArrayList<>();
	/**
	 * Replaced in initView by the "DateTime" extra, which becomes null if that extra is missing.
	 */
	private ArrayList<String>datasHour=new ArrayList<>(); 
	/**
	 * Morning and afternoon hours are kept apart so that book() can map an index in the combined
	 * hour list back to a shift and a time.
	 */
	private ArrayList<String>amHours=new ArrayList<>();private ArrayList<String>pmHours=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initCustomDialog();
        setContentView(R.layout.activity_fu_yi_book_index);
        ButterKnife.bind(this);
		initView();
		getData();
	}
	private void initView(){
		Intent intent=getIntent();
		datasHour=intent.getStringArrayListExtra("DateTime");
		amHours=intent.getStringArrayListExtra("amHours");pmHours=intent.getStringArrayListExtra("pmHours");
		tvName.setText(intent.getStringExtra("name"));
		tvDoctorName.setText(intent.getStringExtra("DoctorName"));
		tvCareerName.setText(intent.getStringExtra("CareerName"));
		String good_at=intent.getStringExtra("good_at");
		String introduction=intent.getStringExtra("introduction");
		// With neither text present, both the expand toggle and the detail text are hidden.
		if(TextUtils.isEmpty(good_at)&&TextUtils.isEmpty(introduction)){
			tvDetail.setVisibility(View.GONE);
			tvGoodAtIntroduction.setVisibility(View.GONE);
		}else{
			StringBuilder sb=new StringBuilder();
			if(TextUtils.isEmpty(good_at)){
				sb.append("简介：").append(introduction);
			}else{
				// For example, good_at "A" and introduction "B" give "擅长：A\n\n简介：B". good_at alone
				// gives only the first part, and introduction alone takes the branch above.
				sb.append("擅长：").append(good_at);if(!TextUtils.isEmpty(introduction)){sb.append("\n\n简介：").append(introduction);}
			}
			tvDetail.setVisibility(View.VISIBLE);
			tvGoodAtIntroduction.setVisibility(View.VISIBLE);
			tvGoodAtIntroduction.setText(sb);
		}
		tvScheduleDate.setText(intent.getStringExtra("ScheduleDate"));
		// The avatar's selected state is set only when gender_code is exactly "3".
		iv.setSelected("3".equals(intent.getStringExtra("gender_code")));
		// avatar_url is appended to a fixed base path. The image is center-cropped, made circular
		// and cached on disk at every size.
		Glide.with(AppUtil.getContext()).load("https://resource.clinic-service.example/his_image/fuyi/avatar/"+intent.getStringExtra("avatar_url")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new GlideCircleTransform(AppUtil.getContext())).placeholder(R.drawable.selector_item_activity_doctor_select_list_iv).into(iv);
		// The hour adapter gets the same list instance as datasHour; only the card adapter is
		// filled later.
		adapterHour.setDatas(datasHour);adapterHour.setOnClickListener(this);nslvHour.setAdapter(adapterHour);
		adapterPatientId.setOnClickListener(this);nslvPatientId.setAdapter(adapterPatientId);
		tvDetail.setOnClickListener(this);
		tvAdd.setOnClickListener(this);
		tvBook.setOnClickListener(this);
    }
	private void getData(){
		showCustomLoading();
		HashMap<String,String>hm=new HashMap<>();
		hm.put("hospital_id",getIntent().getStringExtra("hospital_id"));
		NetworkRequest.get("https://api.clinic-service.example/patient-api/webapi/user/list-medical-card",hm,new NetworkResponseOld(){

			@Override
			public void onSuccess(String response){
				// Reads the "list" field of the response, and the adapter is handed the new list.
				datasPatientId=GsonUtil.fromJson(response,"list",new TypeToken<ArrayList<MedicalCard>>(){}.getType());
				adapterPatientId.setDatas(datasPatientId);
				// Runs the refresh on the UI thread; if the callback is already on it, the
				// Runnable runs at once.
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						adapterPatientId.notifyDataSetChanged();
					}
				});
				// On failure, the current card list and selection stay as they were.
				dismissCustomLoading();
			}

			@Override
			public void onFailure(String result){
				dismissCustomLoadingWithMsg(result);
			}
		});
    }
	private void book(){
		showCustomLoading();
		// Stays empty if the selected card id matches no loaded card, and is then sent as an empty
		// patient_id.
		String hold_user_id="";
		for(MedicalCard data:datasPatientId){
			// getSelect() is non-empty here because onClick checks it before showing the confirm
			// dialog.
			if(adapterPatientId.getSelect().equals(data.getMedical_card_id())){
				hold_user_id=data.getHold_user_id();break;
			}
		}
		Intent intent=getIntent();
		final String hospital_id=intent.getStringExtra("hospital_id");
		HashMap<String,String>hm=new HashMap<>();
		hm.put("channel_id","4");
		hm.put("patient_id",hold_user_id);
		// hour list is the morning hours followed by the afternoon hours
		if(amHours!=null&&amHours.size()!=0){
			// Example: amHours has 3 entries and pmHours has 2. Selection 4 is above 2, so the
			// afternoon shift is used with pmHours.get(4-3=1). Selection 2 uses amHours.get(2)
			// with the morning shift.
			if(adapterHour.getSelect()>(amHours.size()-1)){
				hm.put("shift_id",intent.getStringExtra("pmShiftId"));hm.put("time",pmHours.get(adapterHour.getSelect()-amHours.size()));
			}else{
				hm.put("shift_id",intent.getStringExtra("amShiftId"));hm.put("time",amHours.get(adapterHour.getSelect()));
			}
		}else{
			// With no morning hours the selection indexes pmHours directly.
			hm.put("shift_id",intent.getStringExtra("pmShiftId"));hm.put("time",pmHours.get(adapterHour.getSelect()));
		}
		hm.put("hospital_id",hospital_id);
		// The same hospital id is sent under both parameter names.
		hm.put("hospitalId",hospital_id);
		NetworkRequest.post("https://api.clinic-service.example/patient-api/triage-api/webapi/queue/book",hm,new NetworkResponseOld(){

			@Override
			public void onSuccess(String response){
				dismissCustomLoading();
				OperationParams operation_params=new OperationParams();
				// The id from "last_insert_id" and the hospital id go to the success screen.
				operation_params.setRegister_id(GsonUtil.fromJson(response,"last_insert_id",String.class));
				operation_params.setHospital_id(hospital_id);
				startActivity(new Intent(getApplicationContext(),FuYiBookSuccessActivity.class).putExtra("OperationParams",operation_params));
				// Broadcasts FINISH_ACTIVITY for any receivers registered for it; this activity
				// then closes itself.
				BroadcastUtil.sendBroadcast(new Intent("FINISH_ACTIVITY"));
				dismissCustomDialog();
				finish();
			}

			@Override
			public void onFailure(String result){
				dismissCustomLoadingWithMsg(result);
			}
		});
    }
	@Override
	public void onClick(View v){
        switch(v.getId()){
			// Request code 15 pairs with onActivityResult below.
			case R.id.tvAdd:startActivityForResult(new Intent(getApplicationContext(),MedicalCardBindActivity.class).putExtra("hospital_id",getIntent().getStringExtra("hospital_id")),15);break;
			case R.id.tvDetail:
				// Collapses to 3 lines whenever more are allowed, and otherwise expands. What the
				// first tap does therefore depends on the maxLines the layout starts with.
				if(tvGoodAtIntroduction.getMaxLines()>3){
					tvGoodAtIntroduction.setMaxLines(3);tvDetail.setText("详情");
				}else{
					tvGoodAtIntroduction.setMaxLines(Integer.MAX_VALUE);tvDetail.setText("收起");
				}
			break;
			case R.id.tvBook:
				// -1 means no hour has been chosen yet.
				if(adapterHour.getSelect()==-1){
					showToast("请选择就诊时间");
				}else if(TextUtils.isEmpty(adapterPatientId.getSelect())){
					showToast("请选择就诊卡");
				}else{
					// The dialog is shared, so its old message and buttons are cleared before this
					// prompt is set up.
					hideBtns();hideMsg();showTitle("确定预约挂号？");
					showBtns(new int[]{R.string.cancel,R.string.ok});
					setBtnsListener(new CustomDialog.BtnsListener(){
						@Override
						public void onClick(View v){
							switch(v.getId()){
								// Buttons are told apart by the string resource ids passed to
								// showBtns. Only ok books, but the dialog closes either way.
								case R.string.ok:book();break;
								default:break;				
							}
							dismissCustomDialog();
						}
					});
					showCustomDialog();
				}
			break;
			// The tag holds the row position as a value whose string form parses to an int.
			case R.id.tvHour:final Object tag=v.getTag();
				if(tag!=null){
					// Tapping the hour that is already selected does nothing.
					if(adapterHour.getSelect()!=Integer.parseInt(String.valueOf(tag))){
						adapterHour.select(Integer.parseInt(String.valueOf(tag)));
						runOnUiThread(new Runnable(){
							@Override
							public void run(){
								adapterHour.notifyDataSetChanged();
							}
						});
					}
				}
			break;
			// The tag is the row's position in datasPatientId.
			case R.id.tvPatientId:final Object tag0=v.getTag();
				if(tag0!=null){
					MedicalCard data=datasPatientId.get(Integer.parseInt(String.valueOf(tag0)));
					String medical_card_id=data.getMedical_card_id();String select=adapterPatientId.getSelect();
					// The part after || already requires medical_card_id to be empty, so the test
					// reduces to: id not empty and not equal to the selection. For example, id
					// "12" with selection "" selects it, and an empty id is ignored.
					if(!(TextUtils.isEmpty(medical_card_id)||TextUtils.isEmpty(select)&&TextUtils.isEmpty(medical_card_id))&&!medical_card_id.equals(select)){
						adapterPatientId.setSelect(medical_card_id);
						adapterPatientId.notifyDataSetChanged();
					}
				}
			break;
			default:break;
		}
    }
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		switch(requestCode){
			case 15:
				switch(resultCode){
					// Only result 11 from the bind screen reloads the cards; any other result
					// leaves the list unchanged.
					case 11:getData();break;
					default:break;
				}
				super.onActivityResult(requestCode,resultCode,data);
			break;
			default:super.onActivityResult(requestCode,resultCode,data);break;
		}
    }
}
