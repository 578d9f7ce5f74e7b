/*
 * Shows a two-page report screen whose pages, the JianYan and JianCha fragments, are fed a medical
 * card id chosen here. onCreate reads hospital_id and isBrowse from the launching intent. Outside
 * browse mode it either uses the logged-in user id (hospitals 1 and 5) or fetches the card list
 * through getCard and lets the user switch cards in a drop-down popup. A chosen card reaches both
 * fragments through the shared runnable, which the checkMedicalCardDialogSuccess and Cancel
 * overrides run. A second popup menu opens the bind screens or starts share mode, where tvYes
 * joins the selected report ids into a share request and passes the reply to FollowIndexActivity.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.PopupWindowMedicalCardSelectListAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.UserInfo;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.CheckReportIndexJianChaFragment;
import com.ant.health.fragment.CheckReportIndexJianYanFragment;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click and page listener, so one onClick switch serves the header, the card rows,
 * the toolbar menu and the share bar, and the page callbacks keep the tab highlights in step with
 * the pager.
 */
public class CheckReportIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	@BindView(R.id.ctb)				CustomToolBar				ctb;
	@BindView(R.id.fl)				FrameLayout					fl;
	@BindView(R.id.tv)				TextView					tv;
	@BindView(R.id.tvNo)			TextView					tvNo;
	@BindView(R.id.tvYes)			TextView					tvYes;
	@BindView(R.id.tvJianYan)		TextView					tvJianYan;
	@BindView(R.id.vJianYan)		View						vJianYan;
	@BindView(R.id.tvJianCha)		TextView					tvJianCha;
	@BindView(R.id.vJianCha)		View						vJianCha;
	@BindView(R.id.vp)				ViewPager					vp;
	@BindView(R.id.llBottom)		LinearLayout				llBottom;
	@BindView(R.id.vMedicalCardShadow)	View					vMedicalCardShadow;
	@BindView(R.id.vMenuShadow)			View					vMenuShadow;
	private CheckReportIndexJianYanFragment		mCheckReportIndexJianYanFragment	= new CheckReportIndexJianYanFragment();
	private CheckReportIndexJianChaFragment		mCheckReportIndexJianChaFragment	= new CheckReportIndexJianChaFragment();
	/**
	 * The order fixes the pager positions: index 0 is the JianYan page and 1 the JianCha page,
	 * matching the tab clicks and onPageSelected. The length also sets the tab underline width in
	 * initView.
	 */
	private BaseFragment[]						fragments							= new BaseFragment[]{mCheckReportIndexJianYanFragment, mCheckReportIndexJianChaFragment};
	
	/**就诊卡弹出窗口*/
	PopupWindow									mPopupWindow;
	/**
	 * Replaced whole by each successful getCard, and the parsed result can be null, so every
	 * reader checks for null as well as empty. Row clicks index into it by tag position.
	 */
	private ArrayList<MedicalCard>				datas								= new ArrayList<>();
	private PopupWindowMedicalCardSelectListAdapter		adapterMedicalCard					= new PopupWindowMedicalCardSelectListAdapter();
    /**是否正在显示*/
	private boolean								isShowing;
	/**
	 * The card being applied. The runnable and the failure callback read it, so it must be set
	 * before checkMedicalCardDialog is called.
	 */
	private MedicalCard							mMedicalCard;
    
	/**菜单弹出窗口*/
	PopupWindow									menuPopupWindow;
    /**是否正在显示*/
	private boolean								isMenuShowing;
	private Intent								intent;
	private String								hospital_id;
	/**
	 * Filled only for hospital 8, by getHospital, and passed to the bind screen from tvAdd. It
	 * stays null if that request fails or does not return exactly one hospital.
	 */
	private String								hospital_name;
	
	/**
	 * With isBrowse true, no card loading happens here. Otherwise hospitals 1 and 5 use the
	 * logged-in user id as the card id and show the name, or the phone when the name is empty,
	 * with that id. If nobody is logged in, nothing is set. Every other hospital loads its card
	 * list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_report_index);
		ButterKnife.bind(this);
		intent = getIntent();
		hospital_id = intent.getStringExtra("hospital_id");
		initView();
		if(!intent.getBooleanExtra("isBrowse", false)){
			if("1".equals(hospital_id) || "5".equals(hospital_id)){
				// Must run after initView, because setOnClickListener on fl there makes the view
				// clickable again; the reverse order would leave fl clickable for these hospitals.
				fl.setClickable(false);
				if(UserInfoUtil.isLogin()){
					UserInfo mUserInfo = UserInfoUtil.getUserinfo();
					String user_id = mUserInfo.getUser_id();
					mCheckReportIndexJianYanFragment.setMedicalCardId(user_id);
					mCheckReportIndexJianChaFragment.setMedicalCardId(user_id);
					tv.setText(new StringBuilder(TextUtils.isEmpty(mUserInfo.getName()) ? mUserInfo.getPhone() : mUserInfo.getName()).append("(").append(user_id).append(")"));
				}
			}else{
				getCard();
				if("8".equals(hospital_id)){
					getHospital();
				}
			}
		}
	}

	private void initView(){
		vp.setAdapter(new MyFragmentPagerAdapter());
		vp.addOnPageChangeListener(this);
        // Each underline gets one part of the screen split into fragments.length + 1 parts. With
        // two fragments on a 1080 px screen that is 1080 / 3 = 360 px.
        int width_pixels = AppUtil.widthPixels() / (fragments.length + 1);
        LinearLayout.LayoutParams lpJianYan = (LinearLayout.LayoutParams) vJianYan.getLayoutParams();
        lpJianYan.width = width_pixels;
        LinearLayout.LayoutParams lpJianCha = (LinearLayout.LayoutParams) vJianCha.getLayoutParams();
        lpJianCha.width = width_pixels;
		tvJianYan.setSelected(true);
		vJianYan.setSelected(true);
		tvJianYan.setOnClickListener(this);
		tvJianCha.setOnClickListener(this);
		vMedicalCardShadow.setOnClickListener(this);
		// The popups, toolbar menu and share bar are wired only outside browse mode; in browse
		// mode mPopupWindow and menuPopupWindow stay null.
		if(!intent.getBooleanExtra("isBrowse", false)){
			ctb.setMenuImage(R.drawable.tool_bar_more_horizontal);
			ctb.setMenuOnClickListener(this);
			fl.setVisibility(View.VISIBLE);
			fl.setOnClickListener(this);
			vMenuShadow.setOnClickListener(this);
			tvNo.setOnClickListener(this);
			tvYes.setOnClickListener(this);
			initPopupWindow();
			initMenuPopupWindow();
		}
	}
	
	@Override
	public void onLoginBroadcastReceiver() {
		if(!intent.getBooleanExtra("isBrowse", false)){
			getCard();
		}
	}
	 
	@Override
	public void onLogoutBroadcastReceiver() {
		// Returns early when the list is null or empty, so the label keeps its current text.
		if(datas == null || datas.size() == 0) return;
		datas.clear();
		adapterMedicalCard.notifyDataSetChanged();
		tv.setText("暂无就诊卡");
	}
	
	private void initPopupWindow(){
		View view = View.inflate(getApplicationContext(), R.layout.popup_window_medical_card, null);
		ListView lv = (ListView) view.findViewById(R.id.lv);
		lv.setAdapter(adapterMedicalCard);
		// Clicks on the adapter's views reach onClick, where the R.id.ll case reads the row
		// position from the view tag.
		adapterMedicalCard.setOnClickListener(this);
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setContentView(view);
		// A background drawable is set so that touches outside the popup can dismiss it, which
		// PopupWindow needs on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Every dismissal passes here, whether by outside touch, back key or code. This is
				// the single place that hides the shadow and clears tv's selected state.
				isShowing = !isShowing;
				vMedicalCardShadow.setVisibility(View.GONE);
				tv.setSelected(isShowing);
			}
		});
	}
	
	private void initMenuPopupWindow(){
		View menu = View.inflate(getApplicationContext(), R.layout.popup_window_menu_activity_check_report_index, null);
		// Hospitals 1 and 5 hide the add entry and hospital 8 hides the share entry. Both cases
		// hide the divider v, and a hidden entry gets no click listener.
		if("1".equals(hospital_id) || "5".equals(hospital_id)){
			menu.findViewById(R.id.tvAdd).setVisibility(View.GONE);
			menu.findViewById(R.id.v).setVisibility(View.GONE);
		}else{
			menu.findViewById(R.id.tvAdd).setOnClickListener(this);
		}
		if("8".equals(hospital_id)){
			menu.findViewById(R.id.tvShare).setVisibility(View.GONE);
			menu.findViewById(R.id.v).setVisibility(View.GONE);
		}else{
			menu.findViewById(R.id.tvShare).setOnClickListener(this);
		}
		menuPopupWindow = new PopupWindow(this);
		// Half the screen wide. onClick shows it with an x offset of half the screen, so on a 1080
		// px screen it is 540 px wide starting at x 540, filling the right half under the toolbar.
		menuPopupWindow.setWidth(AppUtil.widthPixels() / 2);
		menuPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		menuPopupWindow.setContentView(menu);
		menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		menuPopupWindow.setFocusable(true);
		menuPopupWindow.setOutsideTouchable(true);
		menuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isMenuShowing = !isMenuShowing;
				vMenuShadow.setVisibility(View.GONE);
			}
		});
	}
	
    //////////////////////////////////获取就诊卡列表//////////////////////////////////
    private void getCard() {
    	// Fetches the cards for hospital_id, then picks the card the adapter marks as selected if
    	// it is still in the new list, or the first card otherwise, and passes it to
    	// checkMedicalCardDialog. An empty or null list leaves the previous card and label
    	// untouched. updateMedicalCardSuccess relies on the selected-id lookup to land on the
    	// updated card after its reload.
    	showCustomLoadingWithMsg("正在请求中...");
    	HashMap<String, String> hm = new HashMap<>();
    	hm.put("hospital_id", hospital_id);
    	NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/patient-api/webapi/user/list-medical-card").params(hm).newNetworkResponse(new NetworkResponse() {
			@Override
			public void onSuccess(GeneralResponse mGeneralResponse) {
				dismissCustomLoading();
				datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), "list", new TypeToken<ArrayList<MedicalCard>>(){}.getType());
				if(datas != null && datas.size() > 0){
					adapterMedicalCard.setDatas(datas);
					String select = adapterMedicalCard.getSelect();
					if(!TextUtils.isEmpty(select)){
						for(int i = 0; i < datas.size(); i ++){
							MedicalCard mMedicalCard = datas.get(i);
							if(select.equals(mMedicalCard.getMedical_card_id())){
								CheckReportIndexActivity.this.mMedicalCard = mMedicalCard;
								checkMedicalCardDialog(CheckReportIndexActivity.this.mMedicalCard);
								// Returning here skips the fallback to the first card below.
								return;
							}
						}
					}
					CheckReportIndexActivity.this.mMedicalCard = datas.get(0);
					checkMedicalCardDialog(CheckReportIndexActivity.this.mMedicalCard);
				}
			}

			@Override
			public void onFailure(GeneralResponse mGeneralResponse) {
				dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
			}
		}).build());
	}
    
	/**
	 * 按医院id获取医院名称
	 */
	private void getHospital() {
    	// Sends the single hospital id as the ids parameter. Failures are ignored, leaving
    	// hospital_name null.
    	HashMap<String, String> hm = new HashMap<>();
    	hm.put("ids", hospital_id);
		NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/patient-api/webapi/information/get-hospital-by-ids").params(hm).newNetworkResponse(new NetworkResponse() {
			@Override
			public void onSuccess(GeneralResponse mGeneralResponse) {
				ArrayList<Hospital> datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<Hospital>>(){}.getType());
				if(datas != null && datas.size() == 1){
					hospital_name = datas.get(0).getName();
				}
			}

			@Override
			public void onFailure(GeneralResponse mGeneralResponse) {
			}
		}).build());
	}
    
    /**
     * Applies mMedicalCard. It leaves share mode and hides the share bar if either fragment was
     * sharing, passes the card id to both fragments and labels tv with name and id (an empty name
     * gives "(id)"). It then closes the card popup and marks the id selected in the adapter. It
     * goes through runOnUiThread because it touches views.
     */
    private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			String medical_card_id = mMedicalCard.getMedical_card_id();
			if(mCheckReportIndexJianYanFragment.isShare() || mCheckReportIndexJianChaFragment.isShare()){
				mCheckReportIndexJianYanFragment.setShare(false);
				mCheckReportIndexJianChaFragment.setShare(false);
				llBottom.setVisibility(View.GONE);
			}
			mCheckReportIndexJianYanFragment.setMedicalCardId(medical_card_id);
			mCheckReportIndexJianChaFragment.setMedicalCardId(medical_card_id);
			tv.setText(new StringBuilder(TextUtils.isEmpty(mMedicalCard.getName()) ? "" : mMedicalCard.getName()).append("(").append(medical_card_id).append(")"));
			mPopupWindow.dismiss();
			adapterMedicalCard.setSelect(medical_card_id);
			adapterMedicalCard.notifyDataSetChanged();
			
		}
	};
    
    /**
     * Sets or clears the highlight on both tabs together. onPageSelected clears with false, then
     * highlights one.
     */
    private void setSelected(boolean isSelected){
    	tvJianYan.setSelected(isSelected);
    	vJianYan.setSelected(isSelected);
    	tvJianCha.setSelected(isSelected);
    	vJianCha.setSelected(isSelected);
    }

    
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fl:
				// A tap while the popup is open only dismisses it; the flag is flipped back in
				// onDismiss, not here.
				if(datas == null || datas.size() == 0) return;
				if(isShowing){
					mPopupWindow.dismiss();
					return;
				}
				isShowing = !isShowing;
				mPopupWindow.showAsDropDown(tv, 0, 0);
				vMedicalCardShadow.setVisibility(View.VISIBLE);
				tv.setSelected(isShowing);
				break;
			case R.id.ll:
				Object tag = v.getTag();
				if(tag != null){
					// The row tag carries the list position as text, so tag "2" selects
					// datas.get(2). Cards without an id, and the one already selected, are
					// ignored, so checkMedicalCardDialog runs only on a real change.
					mMedicalCard = datas.get(Integer.parseInt(String.valueOf(tag)));
					String medical_card_id = mMedicalCard.getMedical_card_id();
					String select = adapterMedicalCard.getSelect();
					if(TextUtils.isEmpty(medical_card_id) || (TextUtils.isEmpty(medical_card_id) && TextUtils.isEmpty(select))) return;
					if(medical_card_id.equals(select)) return;
					checkMedicalCardDialog(mMedicalCard);
				}
				break;
			case R.id.vMedicalCardShadow:
				mPopupWindow.dismiss();
				break;
			case R.id.vMenuShadow:
				menuPopupWindow.dismiss();
				break;
			case R.id.tvJianYan:
				vp.setCurrentItem(0);
				break;
			case R.id.tvJianCha:
				vp.setCurrentItem(1);
				break;
			case R.id.ctb_fl_menu:
				// Same show and dismiss pattern as the card popup, with isMenuShowing flipped back
				// in the menu's onDismiss.
				if(isMenuShowing){
					menuPopupWindow.dismiss();
					return;
				}
				isMenuShowing = !isMenuShowing;
				menuPopupWindow.showAsDropDown(ctb, AppUtil.widthPixels() / 2, 0);
				vMenuShadow.setVisibility(View.VISIBLE);
				break;
			case R.id.tvAdd:
				// Hospital 8 opens the RenMin bind screen with the name from getHospital; the
				// others open MedicalCardBindActivity. Both use request code 15, which
				// onActivityResult watches.
				if("8".equals(hospital_id)){
					Intent mIntent = new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class);
					mIntent.putExtra("hospital_id", hospital_id);
					mIntent.putExtra("hospital_name", hospital_name);
					startActivityForResult(mIntent, 15);
					menuPopupWindow.dismiss();
				}else{
					startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class).putExtra("hospital_id", hospital_id), 15);
					menuPopupWindow.dismiss();
				}
				break;
			case R.id.tvShare:
				menuPopupWindow.dismiss();
				// Share mode needs at least one card and report data in either fragment. It then
				// shows the confirm bar and switches both fragments to share mode.
				if(datas == null || datas.size() == 0){
					showToast("请添加就诊卡");
					return;
				}
				if((mCheckReportIndexJianYanFragment.getDatas() == null || mCheckReportIndexJianYanFragment.getDatas().size() == 0)
					&& (mCheckReportIndexJianChaFragment.getDatas() == null || mCheckReportIndexJianChaFragment.getDatas().size() == 0)){
					showToast("没有报告可分享");
					return;
				}
				llBottom.setVisibility(View.VISIBLE);
				mCheckReportIndexJianYanFragment.setShare(true);
				mCheckReportIndexJianChaFragment.setShare(true);
				break;
			case R.id.tvNo:
				llBottom.setVisibility(View.GONE);
				mCheckReportIndexJianYanFragment.setShare(false);
				mCheckReportIndexJianChaFragment.setShare(false);
				break;
			case R.id.tvYes:
				// Confirming needs data in at least one fragment and at least one selected id from
				// either side. Otherwise it stops, with a prompt only when nothing is selected.
				if((mCheckReportIndexJianYanFragment.getDatas() == null || mCheckReportIndexJianYanFragment.getDatas().size() == 0)
					&& (mCheckReportIndexJianChaFragment.getDatas() == null || mCheckReportIndexJianChaFragment.getDatas().size() == 0)){
					return;
				}
				ArrayList<String> inspection_ids = mCheckReportIndexJianYanFragment.getInspection_ids();
				ArrayList<String> pacs_ids = mCheckReportIndexJianChaFragment.getPacs_ids();
				if((inspection_ids == null || inspection_ids.size() == 0) && (pacs_ids == null || pacs_ids.size() == 0)){
					showToast("请选择报告");
					return;
				}
				share();
				break;
			default:
				break;
			}
	}

    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
    	this.mMedicalCard = mMedicalCard;
		runOnUiThread(runnable);
    }

    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
    	// Only this response code calls updateMedicalCard with the card's hospital and card ids;
    	// any other failure takes the cancel path.
    	if("hyhis-patient-api.400.21".equals(mGeneralResponse.getCode())){
    		HashMap<String, String> hm = new HashMap<>();
    		hm.put("hospitalId", mMedicalCard.getHospital_id());
    		hm.put("medicalCardId", mMedicalCard.getMedical_card_id());
    		updateMedicalCard(hm);
    	}else{
    		checkMedicalCardDialogCancel(mGeneralResponse);
    	}
    }

    @Override
    public void checkMedicalCardDialogCancel(GeneralResponse mGeneralResponse) {
    	String code = mGeneralResponse.getCode();
    	// The server message is shown except for these two codes. In every case mMedicalCard is
    	// still applied through runnable.
    	if(!"hyhis-patient-api.400.21".equals(code) && !"hyhis-patient-api.400.22".equals(code)){
    		showToast(mGeneralResponse.getMessage());
    	}
    	runOnUiThread(runnable);
    }

    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
    	// The updated card from the response becomes the selection, so the getCard reload that
    	// follows picks it out of the new list.
    	mMedicalCard = GsonUtil.fromJson(mGeneralResponse.getReponse(), MedicalCard.class);
		adapterMedicalCard.setSelect(mMedicalCard.getMedical_card_id());
		getCard();
    }

    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
    	showToast(mGeneralResponse.getMessage());
    }
    
    //////////////////////////////////分享报告//////////////////////////////////
    /**
     * inspection_ids、inspection_report_type_flag、pacs_ids 均以 id1|id2|id3 形式拼接
     */
	private void share() {
		// Joins the selected ids with "|" by prefixing each with "|" and dropping the first
		// character: ["a","b"] gives "|a|b", then "a|b". The type-flag list is read by the same
		// index, so it must be at least as long as inspection_ids and in the same order. The
		// JianCha side sends one pacs_report_type_flag string. Hospital 3 posts to a different
		// share endpoint.
		showCustomLoadingWithMsg("正在请求中...");
		HashMap<String, String> hm = new HashMap<>();
		final ArrayList<String> inspection_ids = mCheckReportIndexJianYanFragment.getInspection_ids();
		if(inspection_ids != null && inspection_ids.size() != 0){
			StringBuilder sb_inspection_ids = new StringBuilder();
			StringBuilder sb_inspection_report_type_flag = new StringBuilder();
			for(int i = 0; i < inspection_ids.size(); i ++){
				String inspection_id = inspection_ids.get(i);
				sb_inspection_ids.append("|").append(inspection_id);
				String inspection_report_type_flag = mCheckReportIndexJianYanFragment.getInspection_report_type_flag().get(i);
				sb_inspection_report_type_flag.append("|").append(inspection_report_type_flag);
			}
			hm.put("inspection_ids", sb_inspection_ids.substring(1));
			hm.put("inspection_report_type_flag", sb_inspection_report_type_flag.substring(1));
		}
		final ArrayList<String> pacs_ids = mCheckReportIndexJianChaFragment.getPacs_ids();
		if(pacs_ids != null && pacs_ids.size() != 0){
			StringBuilder sb_pacs_ids = new StringBuilder();
			for(int i = 0; i < pacs_ids.size(); i ++){
				String pacs_id = pacs_ids.get(i);
				sb_pacs_ids.append("|").append(pacs_id);
			}
			hm.put("pacs_ids", sb_pacs_ids.substring(1));
			String pacs_report_type_flag = mCheckReportIndexJianChaFragment.getPacs_report_type_flag();
			hm.put("pacs_report_type_flag", pacs_report_type_flag);
		}
		NetworkRequest.post(GeneralRequest.newBuilder().url("3".equals(hospital_id) ? "https://api.example/new-dpim/webapi/hospital-new/share" : "https://api.example/patient-api/webapi/hospital_share/share").params(hm).newNetworkResponse(new NetworkResponse() {
			@Override
			public void onSuccess(GeneralResponse mGeneralResponse) {
				dismissCustomLoading();
				try {
					// The reply JSON gets hospital_id, its own key value and report_type added,
					// then goes as a string to FollowIndexActivity. Any exception, such as a reply
					// that is not a JSON object, ends in a failure toast and leaves share mode on.
					JSONObject mJSONObject = new JSONObject(mGeneralResponse.getReponse());
					mJSONObject.put("hospital_id", hospital_id);
					mJSONObject.put("key", GsonUtil.fromJson(mGeneralResponse.getReponse(), "key", String.class));
					ArrayList<String> temp = new ArrayList<>();
					if(inspection_ids != null && inspection_ids.size() != 0){
						temp.add("jianyan");
					}
					if(pacs_ids != null && pacs_ids.size() != 0){
						temp.add("jiancha");
					}
					StringBuilder sb = new StringBuilder();
					for (String report_type : temp) {
						sb.append(",").append(report_type);
					}
					// report_type names the shared sides, joined by commas, so both sides give
					// "jianyan,jiancha". It uses the id lists captured when the request was built,
					// so it matches what was sent. tvYes guarantees one is non-empty, so there is
					// always a leading comma for substring(1) to drop.
					mJSONObject.put("report_type", sb.substring(1));
					startActivity(new Intent(getApplicationContext(), FollowIndexActivity.class).putExtra("data", mJSONObject.toString()).putExtra("isShare", true).putExtra("isShareType", 11));
					llBottom.setVisibility(View.GONE);
					mCheckReportIndexJianYanFragment.setShare(false);
					mCheckReportIndexJianChaFragment.setShare(false);
				} catch (Exception e) {
					showToast("分享失败");
				}
			}

			@Override
			public void onFailure(GeneralResponse mGeneralResponse) {
				dismissCustomLoadingWithMsg("分享失败");
			}
		}).build());
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only request code 15 with result code 11 reloads the card list. Every result, including
		// that one, is then passed to the base class.
		switch (requestCode){
			case 15:
				switch (resultCode){
					case 11:
						getCard();
						break;

					default:
						break;
				}
				break;

			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// Clears both tabs and highlights the one for the new page. Swipes and tab clicks, which
		// go through setCurrentItem, share this path.
		setSelected(false);
		switch (position) {
		case 0:
			tvJianYan.setSelected(true);
			vJianYan.setSelected(true);
			break;
		case 1:
			tvJianCha.setSelected(true);
			vJianCha.setSelected(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
    /** 适配器 */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }
        
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built with the activity rather than new ones, because the
            // activity calls setMedicalCardId, setShare and the getters on these same fields.
            return fragments[position];
        }

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.length;
		}
		
    }

}
