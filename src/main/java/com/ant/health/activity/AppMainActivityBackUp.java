/*
 * Runs a home screen with a side drawer menu, a pull-to-refresh list of pending tasks, a rotating
 * banner header, a footer of followed doctors and an app update prompt. onCreate binds and sizes
 * the views, loads banners and, if an access token is stored, checks the session with the server.
 * A confirmed login reloads tasks and doctors at once, schedules another reload after 30 seconds,
 * and signs into the HX chat service when chat credentials exist. Chat login success registers a
 * local broadcast receiver that updates tasks, doctors and an unread dot; chat login failure or
 * logout unregisters it. The shared tasks and doctors lists are replaced or cleared by network
 * callbacks and handed to their adapters, with notifyDataSetChanged posted to the UI thread.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.AppMainActivityDoctorAdapter;
import com.ant.health.adapter.AppMainActivityTaskAdapter;
import com.ant.health.adapter.MainMenuAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.ADBanner;
import com.ant.health.entity.Msg;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.Task;
import com.ant.health.entity.UserInfo;
import com.ant.health.entity.UserOfDoctor;
import com.ant.health.entity.UserOfFollow;
import com.ant.health.util.AppUpdateUtils.AppUpdateUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.ali.AliUtils;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.util.wx.WXutils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.HorizontalListView;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for header, drawer, footer and doctor item views, as the item
 * listener for the drawer menu, and as the swipe refresh listener.
 */
public class AppMainActivityBackUp extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.dl)
	DrawerLayout dl;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.llTop)
	LinearLayout llTop;
	@BindView(R.id.ivTop)
	ImageView ivTop;
	@BindView(R.id.tvTop)
	TextView tvTop;
	@BindView(R.id.flBottom)
	FrameLayout flBottom;
	@BindView(R.id.tvBottom)
	TextView tvBottom;
	@BindView(R.id.lv)
	ListView lv;

	@BindView(R.id.srl)
	SwipeRefreshLayout srl;
	@BindView(R.id.lvTask)
	ListView lvTask;

	/**
	 * Assigned in initView from the inflated header rather than through ButterKnife, because the
	 * header is not part of the content view that ButterKnife.bind(this) scans; the same holds for
	 * llTask, vDot, tvDoctor, tvDoctors and hlv.
	 */
	Banner banner;

	/**
	 * Replaced by the parsed response in banners() and may become null there, which is why the
	 * banner click listener checks for null before indexing.
	 */
	private ArrayList<ADBanner> banners = new ArrayList<>();

	/**
	 * Every reassignment of this list is followed by setDatas, so the adapter always has the
	 * current list and clearing it in place plus a notify is enough to empty the view.
	 */
	private ArrayList<Task> tasks = new ArrayList<>();
	private AppMainActivityTaskAdapter mAppMainActivityTaskAdapter = new AppMainActivityTaskAdapter();

	/**
	 * Reassigned from the follow-list response or from a DOCTORS_ACTIVITY broadcast, each time
	 * followed by setDatas on the doctor adapter.
	 */
	private ArrayList<UserOfDoctor> doctors = new ArrayList<>();
	private AppMainActivityDoctorAdapter mAppMainActivityDoctorAdapter = new AppMainActivityDoctorAdapter();

	View llTask;
	View vDot, tvDoctor, tvDoctors;
	HorizontalListView hlv;

	private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
	/**
	 * onNew offers cancel and confirm buttons, while mustUpdate offers only confirm; isLast,
	 * isDownloadingUpdate and onFailure leave the screen unchanged.
	 */
	private AppUpdateUtil.AppUpdateUtilListener mAppUpdateUtilListener = new AppUpdateUtil.AppUpdateUtilListener() {
		@Override
		public void onNew(String version, String updatecontent) {
			cd.hideBtns();
			cd.showTitle(getString(R.string.newUpdateAvailable) + version);
			cd.showMsg(updatecontent);
			// The click switch compares v.getId() with the same string resource ids passed here,
			// so the dialog buttons must carry those ids for the download branch to run.
			cd.showBtns(new int[]{R.string.dialogNegativeButton, R.string.dialogPositiveButton});
			cd.setBtnsListener(new CustomDialog.BtnsListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.string.dialogPositiveButton:
							// 下载
							AppUpdateUtil.download();
							break;
					}
					// Runs for any button, so the cancel button only closes the dialog.
					cd.dismiss();
				}
			});
			cd.show();
		}

		@Override
		public void isLast() {

		}

		@Override
		public void mustUpdate(String version, String updatecontent) {
			cd.hideBtns();
			cd.showTitle(getString(R.string.newUpdateAvailable) + version);
			cd.showMsg(updatecontent);
			cd.showBtns(new int[]{R.string.dialogPositiveButton});
			cd.setBtnsListener(new CustomDialog.BtnsListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.string.dialogPositiveButton:
							// 下载
							AppUpdateUtil.download();
							break;
					}
					cd.dismiss();
				}
			});
			cd.show();
		}

		@Override
		public void isDownloadingUpdate() {

		}

		@Override
		public void onFailure(String message) {

		}
	};
	/**
	 * The position indexes banners, the list the images were built from; only the OPEN_URL
	 * operation is handled, with operation_params parsed as JSON and the banner title, or the app
	 * name if it is empty, used as the web page title.
	 */
	private OnBannerListener mOnBannerListener = new OnBannerListener() {
		@Override
		public void OnBannerClick(int position) {
			LogUtil.print("banner", position);
			if (banners == null || banners.size() == 0) return;
			ADBanner data = banners.get(position);
			if (data == null) return;
			String operation = data.getOperation();
			if (TextUtils.isEmpty(operation)) return;
			if (getString(R.string.OPEN_URL).equals(operation)) {
				OperationParams op = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
				if (op != null) {
					String url = op.getUrl();
					if (!TextUtils.isEmpty(url)) {
						startActivity(
								new Intent(getApplicationContext(), AppWebViewActivity.class)
										.putExtra(
												"Title",
												TextUtils.isEmpty(data.getTitle()) ? getString(R.string.app_name) : data.getTitle()
										).putExtra("Url", url)
						);
					}
				}
			}
		}
	};
	/**
	 * Handles the four actions added in registerBroadcastReceiver, and only receives them between
	 * a successful chat login and the next unregister.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) return;
			String action = intent.getAction();
			if ("MSGS_ACTIVITY".equals(action)) {
				ArrayList<Msg> msgs = intent.getParcelableArrayListExtra("MSGS_ACTIVITY");
				if (msgs == null || msgs.size() == 0) return;
				// Sums unread counts across all messages, e.g. counts 0, 2 and 0 give 2, so the
				// dot is shown; an empty or null list returns early and leaves the dot as it was.
				int count = 0;
				for (Msg msg : msgs) {
					count += msg.getCount();
				}
				if (count > 0) {
					HXUtil.doctors(doctors);
					vDot.setVisibility(View.VISIBLE);
				} else {
					vDot.setVisibility(View.GONE);
				}

			} else if ("TASKS_ACTIVITY".equals(action)) {
				// 获取任务
				tasks();
			} else if ("DOCTORS_ACTIVITY".equals(action)) {
				// 获取医生
				doctors = intent.getParcelableArrayListExtra("DOCTORS_ACTIVITY");
				// The doctor list arrives ready-made in the intent extra; the adapter gets it here
				// and the redraw is posted to the UI thread.
				mAppMainActivityDoctorAdapter.setDatas(doctors);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAppMainActivityDoctorAdapter.notifyDataSetChanged();
					}
				});
			} else if ("DOCTORS_REFRESH_ACTIVITY".equals(action)) {
				// 刷新咨询
				HXUtil.doctors(doctors);
			}
		}
	};
	/**
	 * Created in onCreate and reused by both update callbacks, each of which resets its buttons
	 * and listener before showing it.
	 */
	private CustomDialog cd;
	/**
	 * True only while setUserInfo runs onLoginBroadcastReceiver, so a server-confirmed user
	 * without chat credentials does not start another session check and loop.
	 */
	private boolean mUserChecked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		cd = new CustomDialog(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_main_back_up);
		ButterKnife.bind(this);



		WXutils.init(AppUtil.getContext());
		AliUtils.init(this);


		initView();
		// Banners load for guests too; only the session check needs a stored token.
		banners();
		UserInfo mUserInfo = UserInfoUtil.getUserinfo();
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
			userCheckLogin();
		}
		// Runs for every user, independent of login state.
		AppUpdateUtil.checkForLocal(mAppUpdateUtilListener);

	}

	private void initView() {
		DrawerLayout.LayoutParams llLayoutParams = (DrawerLayout.LayoutParams) ll.getLayoutParams();
		// Sizes follow the screen width; with widthPixels 1080 the drawer panel gets 720 and llTop
		// and flBottom get 360 each.
		llLayoutParams.width = AppUtil.widthPixels() * 2 / 3;

		LinearLayout.LayoutParams llTopLayoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
		llTopLayoutParams.width = AppUtil.widthPixels() / 3;
		llTop.setOnClickListener(this);

		LinearLayout.LayoutParams flBottomLayoutParams = (LinearLayout.LayoutParams) flBottom.getLayoutParams();
		flBottomLayoutParams.width = AppUtil.widthPixels() / 3;
		flBottom.setOnClickListener(this);
		View header = View.inflate(getApplicationContext(), R.layout.activity_app_main_header, null);
		// The header strip is one twelfth of the screen height, e.g. 160 pixels on a
		// 1920-pixel-high screen.
		header.findViewById(R.id.fl).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.heightPixels() / 12));
		header.findViewById(R.id.flLeft).setOnClickListener(this);
		header.findViewById(R.id.flRight).setOnClickListener(this);
		header.findViewById(R.id.tvLeft).setOnClickListener(this);
		header.findViewById(R.id.tvRight).setOnClickListener(this);

		vDot = header.findViewById(R.id.vDot);
		llTask = header.findViewById(R.id.llTask);
		banner = (Banner) header.findViewById(R.id.banner);
		LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
		// Keeps a fixed aspect ratio: a width of 1080 gives 1080 * 193 / 360 = 579 pixels of
		// height.
		bannerLayoutParams.height = AppUtil.widthPixels() * 193 / 360;
		banner.setDelayTime(5500);
		banner.setOnBannerListener(mOnBannerListener);
		View footer = View.inflate(getApplicationContext(), R.layout.activity_app_main_footer, null);
		tvDoctor = footer.findViewById(R.id.tvDoctor);
		tvDoctors = footer.findViewById(R.id.tvDoctors);
		tvDoctors.setOnClickListener(this);
		hlv = (HorizontalListView) footer.findViewById(R.id.hlv);
		FrameLayout.LayoutParams hlvLayoutParams = (FrameLayout.LayoutParams) hlv.getLayoutParams();
		// The doctor strip is one fifth of the screen height, e.g. 384 on a 1920-pixel-high
		// screen.
		hlvLayoutParams.height = AppUtil.heightPixels() / 5;
		mAppMainActivityDoctorAdapter.setDatas(doctors);
		mAppMainActivityDoctorAdapter.setOnClickListener(this);
		hlv.setAdapter(mAppMainActivityDoctorAdapter);

		mAppMainActivityTaskAdapter.setDatas(tasks);

		// Header and footer are added before setAdapter, an order older ListView versions require.
		lvTask.addHeaderView(header);
		lvTask.addFooterView(footer);
		lvTask.setAdapter(mAppMainActivityTaskAdapter);
		srl.setOnRefreshListener(this);

		lv.setAdapter(new MainMenuAdapter(this, SystemResource.getMainMenuInfos()));
		lv.setOnItemClickListener(this);

		// At this point both lists are empty, so the task area is hidden and the no-doctor text is
		// shown until data arrives.
		setViewData();
	}

	/**
	 * Posts all view changes to the UI thread, so network callbacks and broadcasts can call it
	 * directly.
	 */
	private void setViewData() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				llTask.setVisibility(tasks.size() > 0 ? View.VISIBLE : View.GONE);
				tvDoctor.setVisibility(doctors.size() > 0 ? View.GONE : View.VISIBLE);
				tvDoctors.setVisibility(doctors.size() > 0 ? View.VISIBLE : View.GONE);
				UserInfo mUserInfo = UserInfoUtil.getUserinfo();
				if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
					ivTop.setSelected(false);
					tvTop.setText("游客");
					tvBottom.setText("登录");
				} else {
					// The display name falls back from name to phone to an empty string; the
					// avatar state depends only on whether the gender code equals "3".
					ivTop.setSelected("3".equals(mUserInfo.getGender_code()));
					tvTop.setText(
							TextUtils.isEmpty(mUserInfo.getName()) ? (TextUtils.isEmpty(mUserInfo.getPhone()) ? "" : mUserInfo.getPhone()
							) : mUserInfo.getName()
					);
					tvBottom.setText("退出");

				}
			}
		});
	}

	/**
	 * A successful response holds the full user record and replaces the stored one through
	 * setUserInfo.
	 */
	private void userCheckLogin() {
		NetworkRequest.post("https://api.health.example/patient-api/webapi/user/check-login", null, new NetworkResponseOld() {
			@Override
			public void onSuccess(String response) {
				UserInfo mUserInfo = GsonUtil.fromJson(response, UserInfo.class);
				setUserInfo(mUserInfo);
			}

			@Override
			public void onFailure(String message) {
				// A refusal ("<code>：用户未登录", either spelling) logs out locally and shows a toast.
				// Any other failure, such as a network error, leaves the session alone.
				if (message.endsWith("用户未登录") || message.endsWith("用户未登陆")) {
					onLogoutBroadcastReceiver();
					showToast("账号验证失败");
				}
			}
		});
	}

	/**
	 * Stores the fresh user, then runs the login path with mUserChecked set so that path cannot
	 * call userCheckLogin again.
	 */
	private void setUserInfo(UserInfo mUserInfo) {
		UserInfoUtil.logout();
		UserInfoUtil.login(mUserInfo);
		mUserChecked = true;
		onLoginBroadcastReceiver();
		mUserChecked = false;
	}

	/**
	 * With a token it reloads, schedules the next reload and either logs into chat or, lacking
	 * chat credentials, asks the server again unless that answer is already being handled; without
	 * a token it takes the logout path.
	 */
	@Override
	public void onLoginBroadcastReceiver() {
		setViewData();
		UserInfo mUserInfo = UserInfoUtil.getUserinfo();
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
			cycle();
			if (TextUtils.isEmpty(mUserInfo.getHuanxin_id()) || TextUtils.isEmpty(mUserInfo.getHuanxin_password())) {
				if (!mUserChecked) userCheckLogin();
			} else {
				loginHuanXin();
			}
		} else {
			onLogoutBroadcastReceiver();
			return;
		}
	}

	/**
	 * Each call loads data now and schedules one more reload, so every login pass adds a scheduled
	 * task.
	 */
	private void cycle() {
		reload();
		schedule();
	}

	private void reload() {
		tasks();
		doctors();
	}

	/**
	 * The banner receives the src of each parsed item in order, which keeps image positions
	 * aligned with banners for click handling.
	 */
	private void banners() {
		NetworkRequest.get("https://api.health.example/patient-api/webapi/advertisement/get-index-roll-picture", null, new NetworkResponseOld() {
			@Override
			public void onSuccess(String response) {
				banners = GsonUtil.fromJson(response, new TypeToken<ArrayList<ADBanner>>() {
				}.getType());
				final List<String> images = new ArrayList<>();
				// A null or empty parse leaves images empty, and the banner is still started with
				// no pictures.
				if (banners != null && banners.size() != 0) {
					for (ADBanner temp : banners) {
						images.add(temp.getSrc());
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						banner.setImages(images).setImageLoader(new FrescoImageLoader()).start();
					}
				});
			}

			@Override
			public void onFailure(String message) {
				List<String> images = new ArrayList<>();
				// Failure also starts the banner with an empty image list so it is always
				// initialised.
				banner.setImages(images).setImageLoader(new FrescoImageLoader()).start();
			}
		});
	}

	/**
	 * With no token or no user id the list is emptied and the task area hidden without any
	 * request.
	 */
	private void tasks() {
		UserInfo mUserInfo = UserInfoUtil.getUserinfo();
		if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())
				|| TextUtils.isEmpty(mUserInfo.getUser_id())) {
			tasks = new ArrayList<>();
			llTask.setVisibility(tasks.size() > 0 ? View.VISIBLE : View.GONE);
			mAppMainActivityTaskAdapter.setDatas(tasks);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAppMainActivityTaskAdapter.notifyDataSetChanged();
				}
			});
			return;
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("user_id", mUserInfo.getUser_id());
			NetworkRequest.get("https://api.health.example/patient-api/webapi/patient-task/list-new-task", params, new NetworkResponseOld() {
				@Override
				public void onSuccess(String response) {
					final ArrayList<Task> datas = new ArrayList<>();
					UserInfo mUserInfo = UserInfoUtil.getUserinfo();
					// The user is read again inside the callback, so a logout during the request
					// produces an empty list instead of stale tasks.
					if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
						ArrayList<Task> temp = GsonUtil.fromJson(response, new TypeToken<ArrayList<Task>>() {
						}.getType());
						if (temp != null && temp.size() != 0) {
							// 只保留已知类型的任务
							synchronized (this) {
								// Keeps only tasks whose category appears in
								// SystemResource.getTaskCategorys(); with categories A and B,
								// tasks A, C, B become A, B, and the inner break adds a matching
								// task only once.
								for (Task item : temp) {
									for (String category : SystemResource.getTaskCategorys()) {
										if (category.equals(item.getCategory())) {
											datas.add(item);
											break;
										}
									}
								}
							}
						}
					}
					tasks = datas;
					llTask.setVisibility(tasks.size() > 0 ? View.VISIBLE : View.GONE);
					mAppMainActivityTaskAdapter.setDatas(tasks);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAppMainActivityTaskAdapter.notifyDataSetChanged();
						}
					});
				}

				@Override
				public void onFailure(String message) {
					// Clearing in place empties the list the adapter already holds, so the notify
					// that follows hides every task.
					tasks.clear();
					llTask.setVisibility(tasks.size() > 0 ? View.VISIBLE : View.GONE);
					mAppMainActivityTaskAdapter.setDatas(tasks);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAppMainActivityTaskAdapter.notifyDataSetChanged();
						}
					});
				}
			});

		}
	}

	/**
	 * Requests the followed users of category DOCTOR and maps each to a chat partner record.
	 */
	private void doctors() {
		HashMap<String, String> params = new HashMap<>();
		params.put("category", "DOCTOR");
		NetworkRequest.get("https://api.health.example/patient-api/webapi/user/get-follow-list", params, new NetworkResponseOld() {
			@Override
			public void onSuccess(String response) {
				ArrayList<UserOfDoctor> datas = new ArrayList<>();
				UserInfo mUserInfo = UserInfoUtil.getUserinfo();
				if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
					ArrayList<UserOfFollow> temp = GsonUtil.fromJson(response, new TypeToken<ArrayList<UserOfFollow>>() {
					}.getType());
					if (temp != null && temp.size() != 0) {
						for (UserOfFollow item : temp) {
							UserOfDoctor data = new UserOfDoctor();
							// The followed user's chat id becomes the conversation id; the to
							// fields take the followed user's ids and the from fields the current
							// user's.
							data.setConversationId(item.getHuanxin_id());
							data.setUser_id(item.getUser_id());
							data.setUser_id_to(item.getUser_id());
							data.setUser_id_from(mUserInfo.getUser_id());
							data.setDpim_user_id(item.getDpim_user_id());
							data.setDpim_user_id_to(item.getDpim_user_id());
							data.setDpim_user_id_from(mUserInfo.getDpim_user_id());
							// The label falls back from remark to nickname to real name to an
							// empty string, e.g. an empty remark with nickname N gives N.
							data.setUser_remark(TextUtils.isEmpty(item.getRemark())
									? (
									TextUtils.isEmpty(item.getNick_name())
											? (
											TextUtils.isEmpty(item.getReal_name()) ? ""
													: item.getReal_name()
									)
											: item.getNick_name()
							)
									: item.getRemark());
							data.setDepartment(item.getDepartment());
							data.setGender(item.getGender());

							// Each mapped doctor starts with an unread count of zero.
							data.setCount(0);
							datas.add(data);
						}
					}
				}
				doctors = datas;
				// Exactly one of the two footer texts is visible: tvDoctor when the list is empty,
				// tvDoctors otherwise.
				tvDoctor.setVisibility(doctors.size() > 0 ? View.GONE : View.VISIBLE);
				tvDoctors.setVisibility(doctors.size() > 0 ? View.VISIBLE : View.GONE);
				mAppMainActivityDoctorAdapter.setDatas(doctors);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAppMainActivityDoctorAdapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			public void onFailure(String message) {
				doctors.clear();
			}
		});
	}

	/**
	 * Does nothing unless both chat id and password are stored; success registers the receiver and
	 * then calls dot(), while an error unregisters it.
	 */
	private void loginHuanXin() {
		// 登录环信
		UserInfo mUserInfo = UserInfoUtil.getUserinfo();
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getHuanxin_id())
				&& !TextUtils.isEmpty(mUserInfo.getHuanxin_password())) {
			HXUtil.login(mUserInfo.getHuanxin_id(), mUserInfo.getHuanxin_password(), new HXUtil.HXUtilLoginListener() {
				@Override
				public void onSuccess() {
					registerBroadcastReceiver();
					dot();
				}

				@Override
				public void onError(int code, String message) {
					unregisterBroadcastReceiver();
				}
			});
		}
	}

	private void dot() {
		HXUtil.nativeMsgs();
	}

	/**
	 * Registration happens only after chat login succeeds, so task, doctor and message broadcasts
	 * are ignored before that.
	 */
	private void registerBroadcastReceiver() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("MSGS_ACTIVITY");
		mIntentFilter.addAction("TASKS_ACTIVITY");
		mIntentFilter.addAction("DOCTORS_ACTIVITY");
		mIntentFilter.addAction("DOCTORS_REFRESH_ACTIVITY");
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
	}

	/**
	 * The null check matters after onDestroy, which sets mBroadcastReceiver to null.
	 */
	private void unregisterBroadcastReceiver() {
		if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		}
	}

	/**
	 * Clears the lists in place; they are the ones last handed to the adapters, so the notify
	 * empties both views, and the dot is hidden.
	 */
	@Override
	public void onLogoutBroadcastReceiver() {
		unregisterBroadcastReceiver();
		tasks.clear();
		doctors.clear();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAppMainActivityTaskAdapter.notifyDataSetChanged();
				mAppMainActivityDoctorAdapter.notifyDataSetChanged();
				vDot.setVisibility(View.GONE);
			}
		});
		setViewData();
	}

	/**
	 * When the task runs it checks the token again: without one it takes the logout path,
	 * otherwise it reloads tasks and doctors.
	 */
	private void schedule() {
		ThreadUtil.schedule(new Runnable() {
			@Override
			public void run() {
				UserInfo mUserInfo = UserInfoUtil.getUserinfo();
				if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
					onLogoutBroadcastReceiver();
					return;
				}
				reload();
			}
		}, 30L, TimeUnit.SECONDS);
	}

	/**
	 * Banners always reload, tasks and doctors only with a token; the spinner is stopped at once
	 * rather than after the responses arrive.
	 */
	@Override
	public void onRefresh() {
		banners();
		UserInfo mUserInfo = UserInfoUtil.getUserinfo();
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
			reload();
		}
		srl.setRefreshing(false);
	}

	/**
	 * Unregisters and nulls the receiver so later unregister calls skip it.
	 */
	@Override
	protected void onDestroy() {
		if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Back closes an open drawer first and only otherwise leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (dl.isDrawerOpen(Gravity.START)) {
			dl.closeDrawer(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The profile area opens login for guests and the profile otherwise; the footer button chooses
	 * by the label setViewData wrote, login for guests and server logout for users.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.llTop:
				UserInfo mUserInfo = UserInfoUtil.getUserinfo();
				if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
					startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
				} else {
					startActivity(new Intent(getApplicationContext(), PersonIndexActivity.class));
				}
				break;
			case R.id.flBottom:
				if ("登录".equals(tvBottom.getText().toString().trim())) {
					startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
				} else {
					logout();
				}
				break;
			case R.id.tvDoctors:
				startActivity(new Intent(getApplicationContext(), FollowDoctorActivity.class));
				break;

			case R.id.flLeft:
				dl.openDrawer(Gravity.START);
				break;
			case R.id.tvLeft:
				Intent intent = new Intent(getApplicationContext(), AppWebViewActivity.class);
				intent.putExtra("Title", "症状自诊");
				intent.putExtra("Url", "https://web.health.example/zndz-rentitu/symptom-index.html");
				startActivity(intent);
				break;
			case R.id.tvRight:
				startActivity(new Intent(getApplicationContext(), HospitalIndexActivity.class));
				break;

			case R.id.itemDoctors:
				Object tag = view.getTag();
				if (tag == null) break;
				if (doctors == null || doctors.size() == 0) break;
				mUserInfo = UserInfoUtil.getUserinfo();
				// The item tag holds the doctor's list position as text, e.g. a tag of 2 picks the
				// third doctor.
				UserOfDoctor data = doctors.get(Integer.parseInt(String.valueOf(tag)));
				// A doctor whose conversation id equals the user's own chat id is refused with a
				// toast instead of opening a chat.
				if (!TextUtils.isEmpty(mUserInfo.getHuanxin_id()) && mUserInfo.getHuanxin_id().equals(data.getConversationId())) {
					showToast("不能和自己聊天");
					break;
				}
				// Passes both sides of the conversation, the doctor's ids and label as to and the
				// user's ids and name as from.
				Intent intentChat = new Intent(getApplicationContext(), AppChatActivity.class);
				intentChat.putExtra("userId", data.getConversationId());
				intentChat.putExtra("user_id", data.getUser_id());
				intentChat.putExtra("user_id_from", mUserInfo.getUser_id());
				intentChat.putExtra("user_id_to", data.getUser_id());
				intentChat.putExtra("dpim_user_id", data.getDpim_user_id());
				intentChat.putExtra("dpim_user_id_to", data.getDpim_user_id());
				intentChat.putExtra("dpim_user_id_from", mUserInfo.getDpim_user_id());
				intentChat.putExtra("user_remark", data.getUser_remark());
				intentChat.putExtra("user_remark_to", data.getUser_remark());
				intentChat.putExtra("user_remark_from", mUserInfo.getName());
				startActivity(intentChat);
				break;
		}
	}

	/**
	 * Menu rows are matched by view id against string resource ids; attention and order lists
	 * require a token and send guests to login, while records open for everyone.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		switch (view.getId()) {
			case R.string.my_attention_user:
				UserInfo mUserInfo = UserInfoUtil.getUserinfo();
				if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
					startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
				} else {
					startActivity(new Intent(this, FollowIndexActivity.class));
				}
				break;
			case R.string.my_order:
				mUserInfo = UserInfoUtil.getUserinfo();
				if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
					startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
				} else {
					startActivity(new Intent(this, OrderIndexActivity.class));
				}
				break;
			case R.string.my_record:
				startActivity(new Intent(this, HealthMainActivity.class));
				break;
		}
	}

	/**
	 * Shows a loading dialog while the server logs out; success only sends LOGOUT_ACTIVITY and
	 * leaves local state to the handlers of that broadcast, while failure shows the server
	 * message.
	 */
	private void logout() {
		showCustomLoadingWithMsg("正在退出...");
		NetworkRequest.post("https://api.health.example/patient-api/webapi/user/logout", null, new NetworkResponseOld() {
			@Override
			public void onSuccess(String response) {
				dismissCustomLoadingWithMsg("退出成功");
				BroadcastUtil.sendBroadcast(new Intent("LOGOUT_ACTIVITY"));
			}

			@Override
			public void onFailure(String message) {
				dismissCustomLoadingWithMsg(message);
			}
		});
	}

	/**
	 * Image loader for the banner; createImageView returns a SimpleDraweeView, which the cast in
	 * displayImage relies on.
	 */
	public class FrescoImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			int widthPixels = AppUtil.widthPixels();
			final SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
			// Decoding is capped at screen width by width * 7 / 20, e.g. 1080 by 378.
			ImageRequest request = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(String.valueOf(path)))
					.setResizeOptions(new ResizeOptions(widthPixels, widthPixels * 7 / 20))
					.build();
			// Reusing the old controller lets Fresco recycle the view's state when the banner
			// rebinds images.
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setOldController(draweeView.getController())
					.setControllerListener(new BaseControllerListener<>())
					.setImageRequest(request).build();
			draweeView.setController(controller);
		}

		@Override
		public ImageView createImageView(Context context) {
			return new SimpleDraweeView(context);
		}
	}

}
