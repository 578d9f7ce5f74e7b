/*
 * Builds the home screen as one ListView: the header has an image carousel and a scrolling notice
 * strip, the rows are the user's pending tasks, and the footer has two shortcuts and a grid of up
 * to four followed doctors. onFirstLoad and pull-to-refresh fetch banners and notices for
 * everyone, and fetch tasks and doctors only when logged in. The network callbacks replace the
 * list fields and push view changes through UiThreadUtil. While logged in, cycle runs a 30-second
 * polling chain gated by the volatile scheduling flag. After the chat login, a local broadcast
 * receiver lets other screens push doctor lists, message counts or refresh requests.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppChatActivity;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.FollowDoctorActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.activity.TaskInspectActivity;
import com.ant.health.activity.TaskInspectionReportActivity;
import com.ant.health.activity.TaskMedicineActivity;
import com.ant.health.activity.TaskPayActivity;
import com.ant.health.activity.XRayFilmIndexActivity;
import com.ant.health.activity.chld.LongDuBookSuccessActivity;
import com.ant.health.activity.chld.LongDuTaskQueueUpActivity;
import com.ant.health.activity.stufy.FuYiBookSuccessActivity;
import com.ant.health.activity.stufy.FuYiHospitalIndexActivity;
import com.ant.health.activity.stufy.FuYiTaskQueueUpActivity;
import com.ant.health.adapter.AppMainHomeFragmentDoctorAdapter;
import com.ant.health.adapter.AppMainHomeFragmentTaskAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.ADBanner;
import com.ant.health.entity.EnumTaskCategorys;
import com.ant.health.entity.Msg;
import com.ant.health.entity.Notice;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.Task;
import com.ant.health.entity.UserInfo;
import com.ant.health.entity.UserOfDoctor;
import com.ant.health.entity.UserOfFollow;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A single onClick serves the footer shortcuts and the rows of both adapters, telling them apart
 * by view id, so each adapter is handed this fragment as its listener.
 */
public class AppMainHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views live in the separately inflated header and footer, so initView looks them up by
     * hand; only lvTask and srl come from the fragment layout through ButterKnife.
     */
    Banner banner;
    MarqueeView mvNotice;
    /**
     * Shown only while tasks is non-empty; see setViewData.
     */
    View v;
    /**
     * Empty-state block for doctors, shown only when the doctor list is empty; tvDoctors below has
     * the opposite visibility.
     */
    View llDoctor;
    View tvDoctors;

    RecyclerView rv;
    @BindView(R.id.lvTask)
    ListView lvTask;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Replaced wholesale by banners(); banner clicks index into it by carousel position, so its
     * order must match the image list built from it.
     */
    private ArrayList<ADBanner> banners = new ArrayList<>();

    /**
     * The field may be pointed at a new list by tasks(), and each such reassignment must be
     * followed by setDatas so the adapter does not keep the old object.
     */
    private ArrayList<Task> tasks = new ArrayList<>();
    private AppMainHomeFragmentTaskAdapter mAppMainActivityTaskAdapter = new AppMainHomeFragmentTaskAdapter();

    /**
     * doctors() fills this with at most four entries, but a DOCTORS_ACTIVITY broadcast replaces it
     * with whatever list the intent carries.
     */
    private ArrayList<UserOfDoctor> doctors = new ArrayList<>();
    private AppMainHomeFragmentDoctorAdapter mAppMainActivityDoctorAdapter = new AppMainHomeFragmentDoctorAdapter();

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * True means the receiver is not registered; registerBroadcastReceiver flips it to false so a
     * repeated chat-login event does not register twice, and unregisterBroadcastReceiver sets it
     * back to true.
     */
    private boolean unregisterReceiver = true;
    /**
     * Read inside the runnable given to ThreadUtil.schedule and written by cycle, the poll itself
     * and onDestroy; volatile makes each write visible to the other threads.
     */
    private volatile boolean scheduling = false;

    /**
     * Replaced by notices(); a marquee click looks up the entry at the clicked item's position.
     */
    private ArrayList<Notice> notices = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_main_home, null);
        // Binding has to come before initView, which uses lvTask and srl straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * setViewData runs first so the footer shows its empty state before any data arrives. When the
     * user is logged in but the chat login is not, the logout handler unregisters the receiver and
     * clears the lists; the requests that cycle just started can still refill them when they
     * return.
     */
    @Override
    public void onFirstLoad() {
        setViewData();
        banners();
        notices();
        if (UserInfoUtil.isLogin()) {
            cycle();
            if (UserInfoUtil.isHXLogin()) {
                onHXLoginBroadcastReceiver();
            } else {
                onLogoutBroadcastReceiver();
            }
        }
    }

    /**
     * Adapter between the carousel library and Fresco; createImageView returns a SimpleDraweeView,
     * which the cast in displayImage depends on.
     */
    public class FrescoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            int widthPixels = AppUtil.widthPixels();
            SimpleDraweeView sdv = (SimpleDraweeView) imageView;
            // The decode size is the screen width by 7/20 of it in integer math, so a
            // 1080-pixel-wide screen asks for 1080 by 378.
            ImageRequest ir = ImageRequestBuilder.newBuilderWithSource(Uri.parse(String.valueOf(path))).setResizeOptions(new ResizeOptions(widthPixels, widthPixels * 7 / 20)).build();
            // Passing the old controller lets Fresco reuse it when the carousel binds the same
            // view again.
            DraweeController dc = Fresco.newDraweeControllerBuilder().setOldController(sdv.getController()).setControllerListener(new BaseControllerListener<>()).setImageRequest(ir).build();
            sdv.setController(dc);
        }

        @Override
        public ImageView createImageView(Context context) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            return sdv;
        }

    }

    private void initView() {

        // Inflated with the application context and no parent; the header only joins the list at
        // addHeaderView below.
        View header = View.inflate(AppUtil.getContext(), R.layout.fragment_app_main_home_header, null);

        banner = (Banner) header.findViewById(R.id.banner);
        // The banner sits in a LinearLayout inside the header, so its params are LinearLayout
        // params and their height can be changed in place.
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height is 193/360 of the screen width, truncated; a 1080-pixel-wide screen gives 1080 *
        // 193 / 360 = 579 pixels.
        bannerLayoutParams.height = AppUtil.widthPixels() * 193 / 360;
        // Each slide stays for 5500 ms before the carousel advances.
        banner.setDelayTime(5500);
        banner.setOnBannerListener(mOnBannerListener);

        mvNotice = (MarqueeView) header.findViewById(R.id.mvNotice);
        mvNotice.setOnItemClickListener(mOnItemClickListener);

        View footer = View.inflate(AppUtil.getContext(), R.layout.fragment_app_main_home_footer, null);

        footer.findViewById(R.id.tvLeft).setOnClickListener(this);
        footer.findViewById(R.id.tvRight).setOnClickListener(this);

        v = footer.findViewById(R.id.v);
        llDoctor = footer.findViewById(R.id.llDoctor);
        tvDoctors = footer.findViewById(R.id.tvDoctors);
        tvDoctors.setOnClickListener(this);
        rv = (RecyclerView) footer.findViewById(R.id.rv);
        // The adapter gets the same list object the field holds, so in-place clears show up after
        // notify; a new list needs setDatas again.
        mAppMainActivityDoctorAdapter.setDatas(doctors);
        mAppMainActivityDoctorAdapter.setOnClickListener(this);
        rv.setAdapter(mAppMainActivityDoctorAdapter);
        // The inner GridLayoutManager below, not the library one: four columns with one cell per
        // doctor.
        rv.setLayoutManager(new GridLayoutManager(AppUtil.getContext()));

        mAppMainActivityTaskAdapter.setDatas(tasks);
        mAppMainActivityTaskAdapter.setOnClickListener(this);
        lvTask.setAdapter(mAppMainActivityTaskAdapter);

        // Header and footer become rows of the list; task clicks read the row index from the view
        // tag rather than from the ListView position, so the header does not shift them.
        lvTask.addHeaderView(header);
        lvTask.addFooterView(footer);

        srl.setEnableScrollContentWhenLoaded(true);
        // Only pull-down refresh is used; there is no paging of tasks.
        srl.setEnableLoadMore(false);

        // Repeats the loads of onFirstLoad without starting a new polling chain. finishRefresh
        // runs right after the requests are sent, so the indicator closes before any data comes
        // back.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                banners();
                notices();
                if (UserInfoUtil.isLogin()) {
                    reload();
                }
                srl.finishRefresh();
            }
        });
    }

    /**
     * Picks the action by comparing the banner's operation with string resources: open a web page,
     * open a booking hospital by hospital_id, or open the film screen by hospital_id_list. Any
     * other operation does nothing, and each branch does nothing when its parameter is missing.
     */
    private OnBannerListener mOnBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // Covers a click before any load has succeeded, or a null parse result stored by
            // banners().
            if (banners == null || banners.size() == 0) {
                return;
            }
            // Positions line up because banners() builds the image list from this same list in the
            // same order.
            ADBanner data = banners.get(position);
            if (data == null || TextUtils.isEmpty(data.getOperation())) {
                return;
            }
            String operation = data.getOperation();
            if (getString(R.string.OPEN_URL).equals(operation)) {
                OperationParams op = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
                if (op != null) {
                    String url = op.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // The page title falls back to the app name when the banner has no title.
                        startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class)
                                .putExtra("Title", TextUtils.isEmpty(data.getTitle()) ? getString(R.string.app_name) : data.getTitle())
                                .putExtra("Url", url));
                    }
                }
            } else if (getString(R.string.OPEN_BOOK_FY).equals(operation)) {
                // The booking screen needs a hospital_id from the parsed params; without it the
                // click is ignored.
                OperationParams op = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
                if (op != null) {
                    String hospital_id = op.getHospital_id();
                    if (!TextUtils.isEmpty(hospital_id)) {
                        startActivity(new Intent(AppUtil.getContext(), FuYiHospitalIndexActivity.class)
                                .putExtra("hospital_id", hospital_id));
                    }
                }
            } else if (getString(R.string.OPEN_CLOUD_FILM).equals(operation)) {
                // Only this branch needs a login; a guest is sent to the login screen with a toast
                // instead.
                if (UserInfoUtil.isLogin()) {
                    OperationParams operation_params = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
                    if (operation_params != null) {
                        String hospital_id_list = operation_params.getHospital_id_list();
                        if (!TextUtils.isEmpty(hospital_id_list)) {
                            startActivity(new Intent(AppUtil.getContext(), XRayFilmIndexActivity.class)
                                    .putExtra("hospital_id_list", hospital_id_list));
                        }
                    }
                } else {
                    startActivity(new Intent(AppUtil.getContext(), AppLoginActivity.class));
                    showToast("请先登录");
                }
            }
        }
    };

    /**
     * Only OPEN_URL is handled; the parameter string is checked for emptiness before it is parsed,
     * and the title falls back to the app name as it does for banners.
     */
    private MarqueeView.OnItemClickListener mOnItemClickListener = new MarqueeView.OnItemClickListener() {
        @Override
        public void onItemClick(int position, TextView textView) {
            if (notices == null || notices.size() == 0) {
                return;
            }
            Notice notice = notices.get(position);
            if (notice == null) {
                return;
            }
            String operation = notice.getOperation();
            if (TextUtils.isEmpty(operation)) {
                return;
            }
            if (getString(R.string.OPEN_URL).equals(operation)) {
                String OPERATION_PARAMS = notice.getOperation_params();
                if (!TextUtils.isEmpty(OPERATION_PARAMS)) {
                    OperationParams operation_params = GsonUtil.fromJson(OPERATION_PARAMS, OperationParams.class);
                    if (operation_params != null) {
                        String url = operation_params.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class)
                                    .putExtra("Title", TextUtils.isEmpty(notice.getTitle()) ? getString(R.string.app_name) : notice.getTitle())
                                    .putExtra("Url", url));
                        }
                    }
                }
            }

        }
    };

    /**
     * Only registers the receiver, so chat-related broadcasts arrive only after the chat login;
     * polling is started elsewhere, by cycle.
     */
    @Override
    public void onHXLoginBroadcastReceiver() {
        LogUtil.print(TAG, "onHXLoginBroadcastReceiver");
        registerBroadcastReceiver();
    }

    /**
     * Starts the data load and polling; the receiver still waits for the separate chat-login
     * event.
     */
    @Override
    public void onLoginBroadcastReceiver() {
        LogUtil.print(TAG, "onLoginBroadcastReceiver");

        cycle();

    }

    /**
     * Each call starts a 30-second polling chain unless one is already running.
     */
    private void cycle() {
        // 加载列表数据
        reload();
        // reload runs on every call, but the flag keeps a repeated login from adding a second
        // chain; it is cleared by onDestroy or by a poll that finds no access token.
        if (!scheduling) {
            scheduling = true;
            schedule();
        }
    }

    /**
     * Loads only the user-specific data; banners and notices are not part of it.
     */
    private void reload() {
        tasks();
        doctors();
    }

    /**
     * Asks the notice list endpoint for carousel entries, stores them in banners and hands their
     * src values, in order, to the carousel. A failure shows an empty carousel but leaves the
     * banners field unchanged.
     */
    private void banners() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("type", "首页轮播");
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/system-notice/get-list", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                // The field is replaced before the image list is built, so later clicks index the
                // same list the images came from.
                banners = GsonUtil.fromJson(response, new TypeToken<ArrayList<ADBanner>>() {
                }.getType());
                final List<String> images = new ArrayList<>();
                if (banners != null && banners.size() != 0) {
                    for (ADBanner temp : banners) {
                        images.add(temp.getSrc());
                    }
                }
                // The carousel is changed only inside the posted runnable, on the UI thread.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.setImages(images).setImageLoader(new FrescoImageLoader()).start();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list still starts the carousel, which then shows nothing,
                        // instead of leaving old slides in place.
                        banner.setImages(new ArrayList<String>()).setImageLoader(new FrescoImageLoader()).start();
                    }
                });
            }
        });
    }

    /**
     * Same endpoint with the notice type: the marquee is stopped, notices is replaced, and the
     * marquee restarts with the non-null entries' titles. A failure leaves both the field and the
     * marquee as they were.
     */
    private void notices() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("type", "首页公告");
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/system-notice/get-list", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                // Stopping first keeps the old list from flipping while the new one is set.
                mvNotice.stopFlipping();
                notices = GsonUtil.fromJson(response, new TypeToken<ArrayList<Notice>>() {
                }.getType());
                List<String> list1 = new ArrayList<>();
                if (notices != null) {
                    for (Notice notice : notices) {
                        if (notice != null) {
                            list1.add(notice.getTitle());
                        }
                    }
                }
                mvNotice.startWithList(list1);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Needs a user with an access token and a user id; without one, the list is emptied on the UI
     * thread and no request is sent. A successful response is filtered to known categories, and a
     * failure clears the list.
     */
    private void tasks() {
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token()) || TextUtils.isEmpty(mUserInfo.getUser_id())) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tasks = new ArrayList<>();
                    mAppMainActivityTaskAdapter.setDatas(tasks);
                    mAppMainActivityTaskAdapter.notifyDataSetChanged();
                }
            });
        } else {
            HashMap<String, String> hm = new HashMap<>();
            // Only user_id goes into the query map here; the token is only checked for presence.
            hm.put("user_id", mUserInfo.getUser_id());
            NetworkRequest.getOnOkhttp("https://patient-api.example/patient-api/webapi/patient-task/list-new-task", hm, new NetworkResponseOld() {

                @Override
                public void onSuccess(String response) {
                    // Starts empty, so a response that arrives after logout yields an empty list,
                    // not stale tasks.
                    ArrayList<Task> datas = new ArrayList<>();
                    // Login is checked again because the response can come back after the user has
                    // logged out.
                    if (UserInfoUtil.isLogin()) {
                        ArrayList<Task> temp = GsonUtil.fromJson(response, new TypeToken<ArrayList<Task>>() {
                        }.getType());
                        if (temp != null && temp.size() != 0) {
                            // A task is kept when its category equals one of
                            // SystemResource.getTaskCategorys(); with categories PAY and INSPECT,
                            // a task of PAY is kept while OTHER or a null category is dropped,
                            // because category.equals(null) is false.
                            synchronized (this) {
                                for (Task item : temp) {
                                    for (String category : SystemResource.getTaskCategorys()) {
                                        if (category.equals(item.getCategory())) {
                                            datas.add(item);
                                            // The break stops the scan at the first match, so a
                                            // task is added once even if a category is listed
                                            // twice.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The field then points to a new list, so the adapter must be given it again.
                    // Otherwise it keeps showing the old list.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tasks = datas;
                            mAppMainActivityTaskAdapter.setDatas(tasks);
                            mAppMainActivityTaskAdapter.notifyDataSetChanged();
                        }
                    });
                    // setViewData posts its own runnable that reads tasks on the UI thread, so it
                    // sees whatever list is current when it runs.
                    setViewData();
                }

                @Override
                public void onFailure(String message) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared in place rather than replaced, so the list the adapter holds
                            // is emptied too.
                            tasks.clear();
                            mAppMainActivityTaskAdapter.setDatas(tasks);
                            mAppMainActivityTaskAdapter.notifyDataSetChanged();
                        }
                    });
                    setViewData();
                }
            });
        }
    }

    /**
     * Fetches followed users of the doctor category and turns at most the first four into
     * UserOfDoctor entries. The display name falls back from remark to nick name to real name to
     * an empty string. The current user fills the from side and the followed user the to side.
     */
    private void doctors() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("category", "DOCTOR");
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/user/get-follow-list", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                ArrayList<UserOfDoctor> datas = new ArrayList<>();
                if (UserInfoUtil.isLogin()) {
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    ArrayList<UserOfFollow> temp = GsonUtil.fromJson(response, new TypeToken<ArrayList<UserOfFollow>>() {
                    }.getType());
                    if (temp != null && temp.size() != 0) {
                        for (UserOfFollow item : temp) {
                            // Four is the cap: once four entries are added, the loop breaks, which
                            // fills exactly one row of the four-column grid.
                            if (datas.size() < 4) {
                                UserOfDoctor data = new UserOfDoctor();
                                // The followed user's chat id becomes the conversation id; onClick
                                // compares it with the current user's chat id to block chatting
                                // with oneself.
                                data.setConversationId(item.getHuanxin_id());
                                data.setUser_id(item.getUser_id());
                                data.setUser_id_to(item.getUser_id());
                                data.setUser_id_from(mUserInfo.getUser_id());
                                data.setDpim_user_id(item.getDpim_user_id());
                                data.setDpim_user_id_to(item.getDpim_user_id());
                                data.setDpim_user_id_from(mUserInfo.getDpim_user_id());
                                // Example: remark empty, nick name "A", real name "B" gives "A";
                                // with all three empty, the name is "".
                                data.setUser_remark(TextUtils.isEmpty(item.getRemark()) ? (TextUtils.isEmpty(item.getNick_name()) ? (TextUtils.isEmpty(item.getReal_name()) ? "" : item.getReal_name()) : item.getNick_name()) : item.getRemark());
                                data.setDepartment(item.getDepartment());
                                data.setGender(item.getGender());
                                // Every entry starts with a count of zero.
                                data.setCount(0);
                                datas.add(data);
                            } else {
                                break;
                            }
                        }
                    }
                }
                // The field and the adapter's list are switched before the notify is posted, so
                // the redraw shows the new list.
                doctors = datas;
                setViewData();
                mAppMainActivityDoctorAdapter.setDatas(doctors);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAppMainActivityDoctorAdapter.notifyDataSetChanged();
                        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                        // HXUtil.doctors is called only when the current user has both a chat id
                        // and a chat password.
                        if (!(mUserInfo == null || TextUtils.isEmpty(mUserInfo.getHuanxin_id()) || TextUtils.isEmpty(mUserInfo.getHuanxin_password()))) {
                            HXUtil.doctors(doctors);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared in place, so the adapter, which holds this same list, draws it
                        // empty.
                        doctors.clear();
                        mAppMainActivityDoctorAdapter.notifyDataSetChanged();
                    }
                });
                setViewData();
            }
        });
    }

    /**
     * Shadows the support library class by name; it fixes the grid at four columns and installs
     * SizeLookup, which gives each item one cell, so four doctors fill one row.
     */
    private class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

        public GridLayoutManager(Context context) {
            super(context, 4);
            setSpanSizeLookup(new SizeLookup());
        }
    }

    private class SizeLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    /**
     * Posts the footer visibility to the UI thread: v shows only with tasks, llDoctor shows only
     * with no doctors, and tvDoctors shows only with doctors. For example, zero doctors shows
     * llDoctor and hides tvDoctors.
     */
    private void setViewData() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(tasks.size() > 0 ? View.VISIBLE : View.GONE);
                llDoctor.setVisibility(doctors.size() > 0 ? View.GONE : View.VISIBLE);
                tvDoctors.setVisibility(doctors.size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Handles the five actions registered in registerBroadcastReceiver: message totals, a task
     * reload, a pushed doctor list, a doctor message update, and a doctor reload. A pushed doctor
     * list updates the adapter but does not call setViewData, so the footer visibility keeps its
     * last state.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.print(TAG, "mBroadcastReceiver");
            if (intent != null) {
                String action = intent.getAction();
                if ("MSGS_ACTIVITY".equals(action)) {
                    LogUtil.print(TAG, "MSGS");
                    ArrayList<Msg> msgs = intent.getParcelableArrayListExtra("MSGS_ACTIVITY");
                    if (!(msgs == null || msgs.size() == 0)) {
                        // The counts of all messages are summed, and HXUtil.doctors is called only
                        // for a positive total; counts 0, 2 and 1 give 3, which triggers the call.
                        int count = 0;
                        for (Msg msg : msgs) {
                            count += msg.getCount();
                        }
                        if (count > 0) {
                            HXUtil.doctors(doctors);
                        }
                    }
                } else if ("TASKS_ACTIVITY".equals(action)) {
                    tasks();
                } else if ("DOCTORS_ACTIVITY".equals(action)) {
                    LogUtil.print(TAG, "DOCTORS");
                    // The intent's list replaces the field as it is, without the four-entry cap
                    // that doctors() applies, and the adapter is given it again because the field
                    // now points to a new object.
                    doctors = intent.getParcelableArrayListExtra("DOCTORS_ACTIVITY");
                    mAppMainActivityDoctorAdapter.setDatas(doctors);
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAppMainActivityDoctorAdapter.notifyDataSetChanged();
                        }
                    });
                } else if ("DOCTORS_MSG_ACTIVITY".equals(action)) {
                    HXUtil.doctors(doctors);
                } else if ("DOCTORS_REFRESH_ACTIVITY".equals(action)) {
                    doctors();
                }
            }
        }
    };

    /**
     * Registers once for all five actions; the flag blocks a second registration until an
     * unregister resets it.
     */
    private void registerBroadcastReceiver() {
        LogUtil.print(TAG, "registerBroadcastReceiver");

        if (unregisterReceiver) {
            unregisterReceiver = false;
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("MSGS_ACTIVITY");
            mIntentFilter.addAction("TASKS_ACTIVITY");
            mIntentFilter.addAction("DOCTORS_ACTIVITY");
            mIntentFilter.addAction("DOCTORS_MSG_ACTIVITY");
            mIntentFilter.addAction("DOCTORS_REFRESH_ACTIVITY");
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
        }
    }

    private void unregisterBroadcastReceiver() {
        // After onDestroy the receiver field is null, so this check skips unregistering twice.
        if (!(mLocalBroadcastManager == null || mBroadcastReceiver == null)) {
            unregisterReceiver = true;
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Runs on logout and also when the app login has no chat login. It unregisters the receiver,
     * empties both lists in place and updates the footer. The scheduling flag is left as it is.
     */
    @Override
    public void onLogoutBroadcastReceiver() {
        LogUtil.print(TAG, "onLogoutBroadcastReceiver");

        unregisterBroadcastReceiver();

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tasks.clear();
                doctors.clear();
                mAppMainActivityTaskAdapter.notifyDataSetChanged();
                mAppMainActivityDoctorAdapter.notifyDataSetChanged();
            }
        });
        setViewData();
    }

    // 30秒自动刷新数据
    private void schedule() {
        // This is a one-shot task delayed by 30000 ms that schedules itself again after each run.
        // The chain ends once the fragment is destroyed, or on the first run with no access token,
        // after the logout handler clears the lists. Only tasks are refreshed here; doctors are not.
        ThreadUtil.schedule(new Runnable() {
            // The flag is checked first, so a run still pending after onDestroy returns without
            // doing anything.
            public void run() {
                if (!scheduling) {
                    return;
                }
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                // Only the access token is checked here, while tasks() also needs a user id.
                if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
                    // The flag is cleared before the logout handler runs, so a later login can
                    // start a new chain through cycle.
                    scheduling = false;
                    onLogoutBroadcastReceiver();
                } else {
                    tasks();
                    // The next run is queued as soon as the task request is sent, so runs start
                    // about 30 seconds apart whether or not the request has finished.
                    schedule();
                }
            }
        }, 30000, TimeUnit.MILLISECONDS);
    }

    /**
     * The receiver field is set to null after unregistering, so a later
     * unregisterBroadcastReceiver does nothing, and clearing scheduling makes the pending poll
     * return early.
     */
    @Override
    public void onDestroy() {
        if (!(mLocalBroadcastManager == null || mBroadcastReceiver == null)) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        scheduling = false;
        super.onDestroy();
    }

    /**
     * Routes clicks by view id: the footer shortcuts open fixed screens, while doctor and task
     * rows carry their list index as the view tag. A doctor opens chat unless it is the user's own
     * chat id, and a task opens a screen chosen by its category using its parsed business
     * parameters.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDoctors:
                startActivity(new Intent(AppUtil.getContext(), FollowDoctorActivity.class));
                break;
            case R.id.tvLeft:
                // Opens a fixed web page in AppWebViewActivity with a fixed title.
                startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class)
                        .putExtra("Title", "症状自诊")
                        .putExtra("Url", "https://app-web.example/zndz-rentitu/symptom-index.html"));
                break;
            case R.id.tvRight:
                startActivity(new Intent(AppUtil.getContext(), HospitalIndexActivity.class)
                        .putExtra("HospitalBusiness", 11));
                break;
            case R.id.itemDoctors:
                Object tag = view.getTag();
                if (tag != null && doctors != null && doctors.size() != 0) {
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    // The tag is turned into an index through its string form; a tag of 2 picks
                    // the third doctor.
                    UserOfDoctor data = doctors.get(Integer.parseInt(String.valueOf(tag)));
                    // A doctor whose conversation id equals the user's own chat id is refused with
                    // a toast instead of opening a chat.
                    if (mUserInfo.getHuanxin_id() != null && mUserInfo.getHuanxin_id().equals(data.getConversationId())) {
                        showToast("不能和自己聊天");
                    } else {
                        // The followed doctor fills the to side and the current user the from
                        // side, matching how doctors() built the entry.
                        startActivity(new Intent(AppUtil.getContext(), AppChatActivity.class)
                                .putExtra("userId", data.getConversationId())
                                .putExtra("user_id", data.getUser_id())
                                .putExtra("user_id_from", mUserInfo.getUser_id())
                                .putExtra("user_id_to", data.getUser_id())
                                .putExtra("dpim_user_id", data.getDpim_user_id())
                                .putExtra("dpim_user_id_to", data.getDpim_user_id())
                                .putExtra("dpim_user_id_from", mUserInfo.getDpim_user_id())
                                .putExtra("user_remark", data.getUser_remark())
                                .putExtra("user_remark_to", data.getUser_remark())
                                .putExtra("user_remark_from", mUserInfo.getName()));
                    }
                }
                break;
            case R.id.itemTask:
                tag = view.getTag();
                if (tag != null) {
                    // The index comes from the row's tag, which is independent of the header row
                    // in lvTask.
                    Task task = tasks.get(Integer.parseInt(String.valueOf(tag)));
                    // Nothing opens when the task's business parameters do not parse.
                    OperationParams operation_params = GsonUtil.fromJson(task.getBusiness_params(), OperationParams.class);
                    if (operation_params != null) {
                        // valueOf needs the category string to name an enum constant exactly.
                        switch (EnumTaskCategorys.valueOf(task.getCategory())) {
                            case TASK_MEDICINE: // 用药提醒
                                startActivity(new Intent(AppUtil.getContext(), TaskMedicineActivity.class)
                                        .putExtra("OperationParams", operation_params)
                                        .putExtra("title", task.getTitle()));
                                break;
                            case INSPECTION_REPORT: // 检验报告单
                                startActivity(new Intent(AppUtil.getContext(), TaskInspectionReportActivity.class)
                                        .putExtra("OperationParams", operation_params)
                                        .putExtra("title", task.getTitle()));
                                break;
                            case PAY: // 待缴费
                                startActivity(new Intent(AppUtil.getContext(), TaskPayActivity.class)
                                        .putExtra("OperationParams", operation_params)
                                        .putExtra("title", task.getTitle()));
                                break;
                            case QUEUE_UP: // 待排队
                                // Hospital id "1" opens the LongDu queue screen with the task
                                // title; "2" or "6" opens the FuYi queue screen without a title;
                                // any other id opens nothing.
                                if ("1".equals(operation_params.getHospital_id())) {
                                    startActivity(new Intent(AppUtil.getContext(), LongDuTaskQueueUpActivity.class)
                                            .putExtra("OperationParams", operation_params)
                                            .putExtra("title", task.getTitle()));
                                } else if ("2".equals(operation_params.getHospital_id()) || "6".equals(operation_params.getHospital_id())) {
                                    startActivity(new Intent(AppUtil.getContext(), FuYiTaskQueueUpActivity.class)
                                            .putExtra("OperationParams", operation_params));
                                }
                                break;
                            case REGISTER: // 待挂号
                                // Same split by hospital id as the queue case: "1" opens the
                                // LongDu booking screen, "2" or "6" opens the FuYi one, and other
                                // ids open nothing.
                                if ("1".equals(operation_params.getHospital_id())) {
                                    startActivity(new Intent(AppUtil.getContext(), LongDuBookSuccessActivity.class)
                                            .putExtra("OperationParams", operation_params));
                                } else if ("2".equals(operation_params.getHospital_id()) || "6".equals(operation_params.getHospital_id())) {
                                    startActivity(new Intent(AppUtil.getContext(), FuYiBookSuccessActivity.class)
                                            .putExtra("OperationParams", operation_params));
                                }
                                break;
                            case INSPECT: // 待检查
                                startActivity(new Intent(AppUtil.getContext(), TaskInspectActivity.class)
                                        .putExtra("OperationParams", operation_params)
                                        .putExtra("title", task.getTitle()));
                                break;
                        }
                    }
                }
                break;
        }
    }

}
