/*
 * Builds a home tab with an auto-rotating image banner, a scrolling notice line, a task list and a
 * list of followed doctors, fed by network calls and local broadcasts. createView binds the views,
 * configures them in initView, starts the banner request, re-verifies a stored login with the
 * server, and registers a LocalBroadcastManager receiver that onDestroy unregisters. Task and
 * doctor broadcasts trigger reloads, which produce empty lists without a request when no user is
 * logged in. Network callbacks replace the m-prefixed list fields. The banner and task callbacks
 * post UI work through getActivity() and stop early when the fragment has no activity.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.adapter.AppMainActivityTaskAdapter;
import com.ant.health.entity.ADBanner;
import com.ant.health.entity.Msg;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.Task;
import com.ant.health.entity.UserInfo;
import com.ant.health.entity.UserOfDoctor;
import com.ant.health.entity.UserOfFollow;
import com.ant.health.listener.RecyclerItemClickListener;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.divider.RecycleViewDivider;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppMainTabHomeFragmentBackup extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.mv_note)
    MarqueeView mvNote;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rv_doctor)
    RecyclerView rvDoctor;
    @BindView(R.id.tv_search_disease)
    TextView tvSearchDisease;
    @BindView(R.id.tv_search_department)
    TextView tvSearchDepartment;

    /**
     * Replaced as a whole by loadBanners. The banner click listener indexes it by position, so it
     * must stay in step with the images handed to the banner.
     */
    private ArrayList<ADBanner> mBanners = new ArrayList<>();
    /**
     * Reassigned when a request succeeds rather than filled in place. updateTask passes the
     * current reference to the adapter each time.
     */
    private ArrayList<Task> mTasks = new ArrayList<>();
    /**
     * Set either from a DOCTORS_ACTIVITY broadcast extra or from the list that loadDoctors maps.
     */
    private ArrayList<UserOfDoctor> mDoctors = new ArrayList<>();

    private AppMainActivityTaskAdapter mTaskAdapter = new AppMainActivityTaskAdapter();

    /**
     * Fetched at construction. Registering and unregistering both use this same manager instance.
     */
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    /**
     * Acts only on OPEN_URL banners. operation_params is parsed as JSON into OperationParams, and
     * a non-empty url opens in the web view, titled with the banner title or with the app name
     * when the title is empty. Any other operation, or an empty or null list, does nothing.
     */
    private OnBannerListener mOnBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            LogUtil.print("banner", position);
            if (mBanners != null && mBanners.size() != 0) {
                ADBanner data = mBanners.get(position);
                if (data != null && !TextUtils.isEmpty(data.getOperation())) {
                    String operation = data.getOperation();
                    if (getString(R.string.OPEN_URL).equals(operation)) {
                        OperationParams op = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
                        if (op != null) {
                            String url = op.getUrl(); // 跳转网页链接
                            if (!TextUtils.isEmpty(url)) {
                                startActivity(new Intent(getActivity(), AppWebViewActivity.class).putExtra("Title", TextUtils.isEmpty(data.getTitle()) ? getString(R.string.app_name) : data.getTitle()).putExtra("Url", url));
                            }
                        }

                    }
                }
            }
        }
    };

    /**
     * Dispatches on the action string. TASKS_ACTIVITY reloads tasks, DOCTORS_ACTIVITY first takes
     * the doctor list carried in the intent and then reloads, and DOCTORS_REFRESH_ACTIVITY only
     * reloads.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("MSGS_ACTIVITY".equals(action)) {
                    ArrayList<Msg> msgs = intent.getParcelableArrayListExtra("MSGS_ACTIVITY");
                    if (msgs != null && msgs.size() != 0) {
                        int count = 0;

                        for (Msg msg : msgs) {
                            count += msg.getCount();
                        }
                    }
                } else if ("TASKS_ACTIVITY".equals(action)) {
                    loadTasks();
                } else if ("DOCTORS_ACTIVITY".equals(action)) {
                    // The list from the extra holds until loadDoctors clears it (when logged out
                    // or on failure) or replaces it when the follow-list request succeeds.
                    mDoctors = intent.getParcelableArrayListExtra("DOCTORS_ACTIVITY");
                    loadDoctors();
                } else if ("DOCTORS_REFRESH_ACTIVITY".equals(action)) {
                    loadDoctors();
                }
            }

        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_main_tab_home_backup, container, false);
        ButterKnife.bind(this, root);

        // initView must run first, because it sets the banner's height and click listener before
        // loadBanners can start the banner.
        initView();
        loadBanners();
        // Only a login already stored on the device is re-verified. A refusal is handled in
        // userCheckLogin's onFailure.
        if (UserInfoUtil.isLogin()) {
            userCheckLogin();
        }
        // Paired with unregisterBroadcastReceiver in onDestroy.
        registerBroadcastReceiver();

        return root;
    }

    /**
     * Lets the banner library load each image through Fresco. createImageView supplies a
     * SimpleDraweeView, and displayImage depends on that by casting the view it receives.
     */
    public class FrescoImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            int widthPixels = AppUtil.widthPixels();
            SimpleDraweeView sdv = (SimpleDraweeView) imageView;
            // Decodes at screen width by width*7/20. For example, a 1080 px screen gives a
            // 1080x378 resize target, so large source images are downsampled instead of decoded at
            // full size.
            ImageRequest ir = ImageRequestBuilder.newBuilderWithSource(Uri.parse(String.valueOf(path)))
                    .setResizeOptions(new ResizeOptions(widthPixels, widthPixels * 7 / 20))
                    .build();

            DraweeController dc = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdv.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>())
                    .setImageRequest(ir)
                    .build();
            sdv.setController(dc);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new SimpleDraweeView(context);
        }

    }

    private void initView() {
        tvMore.setOnClickListener(this);
        tvSearchDisease.setOnClickListener(this);
        tvSearchDepartment.setOnClickListener(this);

        // banner
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height follows screen width at a 193:360 ratio with integer division. For example, 1080
        // px wide gives 1080*193/360 = 579 px.
        bannerLayoutParams.height = AppUtil.widthPixels() * 193 / 360;

        // Auto-advance interval in milliseconds.
        banner.setDelayTime(5500);
        banner.setOnBannerListener(mOnBannerListener);

        // 活动
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvTask.setAdapter(mTaskAdapter);
        rvTask.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int posotion) {
            }

            @Override
            public void onLongClick(View view, int posotion) {
            }
        }));

        // 通知
        List<String> info = new ArrayList<>();
        info.add("健康通全新上线啦。");
        info.add("健康通全面升级，赶紧体验新功能");
        mvNote.startWithList(info);
    }


    private void loadData() {
        loadBanners();
    }

    /**
     * Posts with no parameters. On success the user info returned by the server replaces the
     * stored login through setUserInfo.
     */
    private void userCheckLogin() {
        NetworkRequest.post("https://api.clinic-app.example/patient-api/webapi/user/check-login", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                UserInfo mUserInfo = GsonUtil.fromJson(result, UserInfo.class);
                setUserInfo(mUserInfo);
            }

            @Override
            public void onFailure(String result) {
                // A refusal ("<code>：用户未登录", either spelling) triggers the logout hook and a
                // toast. Any other failure, such as a network error, triggers neither.
                if (result.endsWith("用户未登录") || result.endsWith("用户未登陆")) {
                    onLogoutBroadcastReceiver();
                    showToast("账号验证失败");
                }
            }
        });
    }

    /**
     * Clears the stored login first, then stores the server's copy and runs the login hook.
     */
    private void setUserInfo(UserInfo mUserInfo) {
        UserInfoUtil.logout();
        UserInfoUtil.login(mUserInfo);
        onLoginBroadcastReceiver();
    }


    /**
     * Both hooks have empty bodies here. setUserInfo and a refused check-login still call them.
     */
    @Override
    public void onLoginBroadcastReceiver() {
    }

    @Override
    public void onLogoutBroadcastReceiver() {
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast is delivered to the fragment while it
        // is being torn down.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // tvMore is also routed here but has no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.tv_search_disease:
                Intent intent1 = new Intent(getActivity(), AppWebViewActivity.class);
                intent1.putExtra("Title", "症状自诊");
                intent1.putExtra("Url", "https://web.clinic-app.example/zndz-rentitu/symptom-index.html");
                startActivity(intent1);
                break;
            case R.id.tv_search_department:
                startActivity(new Intent(getActivity(), HospitalIndexActivity.class));
                break;
        }
    }

    /**
     * Replaces mBanners with the server's list, then gives the banner one src string per item, in
     * the same order the click listener indexes.
     */
    private void loadBanners() {
        NetworkRequest.get("https://api.clinic-app.example/patient-api/webapi/advertisement/get-index-roll-picture", null, new NetworkResponseOld() {

            @Override
            public void onSuccess(String result) {
                // If parsing yields null, mBanners becomes null and the banner starts with no
                // images. The click listener checks for null before indexing.
                ArrayList<ADBanner> datas = GsonUtil.fromJson(result, new TypeToken<ArrayList<ADBanner>>() {
                }.getType());
                mBanners = datas;

                final List<String> images = new ArrayList<>();
                if (mBanners != null && mBanners.size() != 0) {
                    for (ADBanner adBanner : mBanners) {
                        images.add(adBanner.getSrc());
                    }
                }

                // The callback can arrive after the fragment has detached. With no activity there
                // is no runOnUiThread handle, so nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.setImages(images).setImageLoader(new FrescoImageLoader()).start();
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                final List<String> images = new ArrayList<>();
                banner.setImages(images).setImageLoader(new FrescoImageLoader()).start();
            }


        });
    }

    /**
     * When logged out, tasks are emptied locally with no request. When logged in, the user's id is
     * sent as user_id, and the parsed list, or an empty one if parsing yields null, becomes
     * mTasks. A failed request also empties the list.
     */
    private void loadTasks() {
        LogUtil.print("task", "tssk");
        if (!UserInfoUtil.isLogin()) {
            mTasks.clear();
            updateTask();
        } else {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("user_id", UserInfoUtil.getUserinfo().getUser_id());
            NetworkRequest.get("https://api.clinic-app.example/patient-api/webapi/patient-task/list-new-task", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String result) {
                    ArrayList<Task> datas = GsonUtil.fromJson(result, new TypeToken<ArrayList<Task>>() {
                    }.getType());
                    mTasks = datas != null ? datas : new ArrayList<Task>();
                    updateTask();
                }

                @Override
                public void onFailure(String result) {
                    mTasks.clear();
                    updateTask();
                }


            });
        }
    }


    /**
     * Hides the list when it is empty. The adapter receives the current mTasks reference each time
     * because loadTasks may have swapped in a new list. Only the notify call is posted to the UI
     * thread.
     */
    private void updateTask() {
        rvTask.setVisibility(mTasks.size() > 0 ? View.VISIBLE : View.GONE);
        mTaskAdapter.setDatas(mTasks);
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTaskAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * When logged out, the doctor list is cleared and hidden. When logged in, the method requests
     * followed users of category DOCTOR, maps each one into a UserOfDoctor, and stores the result
     * in mDoctors. A failed request clears the list.
     */
    private void loadDoctors() {
        if (!UserInfoUtil.isLogin()) {
            mDoctors.clear();
            updateDoctors();
        } else {

            HashMap<String, String> hm = new HashMap<>();
            hm.put("category", "DOCTOR");
            NetworkRequest.get("https://api.clinic-app.example/patient-api/webapi/user/get-follow-list", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String result) {
                    ArrayList<UserOfDoctor> datas = new ArrayList<>();
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    ArrayList<UserOfFollow> temp = GsonUtil.fromJson(result, new TypeToken<ArrayList<UserOfFollow>>() {
                    }.getType());
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    for (UserOfFollow item : temp) {
                        UserOfDoctor data = new UserOfDoctor();
                        data.setConversationId(item.getHuanxin_id());
                        data.setUser_id(item.getUser_id());
                        data.setUser_id_to(item.getUser_id());
                        // Each entry pairs the followed user as "to" with the current user as
                        // "from", for both the user id and the dpim id.
                        data.setUser_id_from(mUserInfo.getUser_id());
                        data.setDpim_user_id(item.getDpim_user_id());
                        data.setDpim_user_id_to(item.getDpim_user_id());
                        data.setDpim_user_id_from(mUserInfo.getDpim_user_id());
                        // The display name falls back from remark to nick name to real name, and
                        // finally to an empty string. For example, an empty remark with a nick
                        // name set uses the nick name.
                        data.setUser_remark(TextUtils.isEmpty(item.getRemark()) ? (TextUtils.isEmpty(item.getNick_name()) ? (TextUtils.isEmpty(item.getReal_name()) ? "" : item.getReal_name()) : item.getNick_name()) : item.getRemark());
                        data.setDepartment(item.getDepartment());
                        data.setGender(item.getGender());
                        data.setCount(0);
                        datas.add(data);
                    }
                    mDoctors = datas;
                }

                @Override
                public void onFailure(String result) {
                    mDoctors.clear();
                }

            });
        }
    }

    /**
     * Hides the doctor list when mDoctors is empty.
     */
    private void updateDoctors() {
        rvDoctor.setVisibility(mDoctors.size() > 0 ? View.VISIBLE : View.GONE);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The receiver is registered with a local broadcast manager, so it only gets these actions
     * from senders within this app process.
     */
    private void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("LOGIN_ACTIVITY");
        mIntentFilter.addAction("LOGOUT_ACTIVITY");
        mIntentFilter.addAction("MSGS_ACTIVITY");
        mIntentFilter.addAction("TASKS_ACTIVITY");
        mIntentFilter.addAction("DOCTORS_ACTIVITY");
        mIntentFilter.addAction("DOCTORS_REFRESH_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * Removes the same receiver instance that registerBroadcastReceiver added.
     */
    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }


}
