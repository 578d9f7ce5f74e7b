/*
 * Lets the signed-in user look up another user by the text typed into a search box, show that
 * user's name and follow state, and follow or unfollow them. Searched keys are kept as a per-user
 * history in a cache and shown in a drop-down popup, filtered by the current input. Each
 * successful search moves its key to the front of that history. Two lists share the history:
 * historys is the full saved order and historysTemp is the filtered copy the adapter displays, so
 * adapter positions index historysTemp. The search result is stored in data, which setViewData
 * renders and the follow button reads.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.PopupWindowHistorySelectListAdapter;
import com.ant.health.entity.UserOfFollow;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @描述 关注添加
 */
public class FollowAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ivClean)
    ImageView ivClean;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.vShadow)
    View vShadow;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvFollow)
    TextView tvFollow;

    /**
     * Full search history, most recent first; this is the list written back to the cache.
     */
    private ArrayList<String> historys = new ArrayList<>();
    /**
     * Filtered view of historys that the popup adapter shows; popup row tags are positions in this
     * list, and it is reset to all of historys whenever the popup is dismissed.
     */
    private ArrayList<String> historysTemp = new ArrayList<>();
    private PopupWindowHistorySelectListAdapter historyAdapter = new PopupWindowHistorySelectListAdapter();
    PopupWindow mPopupWindow;
    /**
     * Every show sets this to true and the dismiss listener flips it back, so it must only be
     * toggled where the popup actually opens or closes.
     */
    private boolean isShowing;
    /**
     * Read once, when the activity is created, from the cache keyed by the current user's id; it
     * may be null until the first write creates a Cache.
     */
    private Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
    /**
     * Set just before a history row's text is put into the box, so the text watcher skips one
     * filtering pass instead of reopening the popup for the chosen key.
     */
    private boolean isSelect;//点击关键字

    /**
     * Latest search result, null before any successful search; the follow button and both follow
     * requests read its user id.
     */
    private UserOfFollow data;

    /**
     * Kept between dialogs, so the last remark is pre-filled the next time and sent with the
     * follow request.
     */
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_follow_add);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ctb.setMenuOnClickListener(this);
        ivClean.setOnClickListener(this);
        tvFollow.setOnClickListener(this);

        // Pull-to-refresh acts as a second search trigger; loading more is turned off because only
        // one user is ever shown.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With an empty box the refresh indicator must be finished here, because search(),
                // which would otherwise finish it, is not called.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    showToast("请输入ID号或手机号");
                    srl.finishRefresh();
                } else {
                    search();
                }

            }
        });

        // initPopupWindow may put a saved key into the box; it runs before the text watcher is
        // attached, so that setText neither filters the list nor opens the popup.
        initPopupWindow();
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the box opens the history only if it has entries and the popup is not
                // already open.
                if (hasFocus && !isShowing && historysTemp.size() > 0) {
                    isShowing = !isShowing;
                    mPopupWindow.showAsDropDown(ll, 0, 0);
                    vShadow.setVisibility(View.VISIBLE);
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isSelect) {
                    isSelect = false;
                } else {
                    // Filtering is a plain substring match against every saved key; for example,
                    // history ["13800", "2001", "138"] with input "138" leaves ["13800", "138"],
                    // and an empty input restores the whole list.
                    String temp = s.toString().trim();
                    if (TextUtils.isEmpty(temp)) {
                        historysTemp.clear();
                        historysTemp.addAll(historys);
                    } else {
                        ArrayList<String> temps = new ArrayList<>();
                        for (String history : historys) {
                            if (history.contains(temp)) {
                                temps.add(history);
                            }
                        }
                        historysTemp.clear();
                        historysTemp.addAll(temps);
                    }
                    historyAdapter.notifyDataSetChanged();
                    // An open popup closes once nothing matches, and a closed popup opens once
                    // something matches; the dismiss listener then resets the filter.
                    if (isShowing) {
                        if (historysTemp.size() == 0) {
                            mPopupWindow.dismiss();
                        }
                    } else {
                        if (historysTemp.size() > 0) {
                            isShowing = !isShowing;
                            mPopupWindow.showAsDropDown(ll, 0, 0);
                            vShadow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    private void initPopupWindow() {
        if (cache != null) {
            ArrayList<String> search_follow = cache.getSearch_follow();
            if (search_follow != null && search_follow.size() != 0) {
                // With exactly one saved key, that key is put in the box ready to search again.
                if (search_follow.size() == 1) {
                    et.setText(search_follow.get(0));
                }
                historys.addAll(search_follow);
                historysTemp.addAll(search_follow);
            }
        }

        View view = View.inflate(getApplicationContext(), R.layout.popup_window_history, null);
        view.findViewById(R.id.tvClean).setOnClickListener(this);
        view.findViewById(R.id.tvClose).setOnClickListener(this);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(historyAdapter);
        historyAdapter.setDatas(historysTemp);
        historyAdapter.setOnClickListener(this);

        mPopupWindow = new PopupWindow(FollowAddActivity.this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        // A background drawable is set together with outside touch, so touching outside the popup
        // dismisses it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by outside touch, a row tap, close or clear, flips
                // isShowing back, hides the shadow and restores the unfiltered list.
                isShowing = !isShowing;
                vShadow.setVisibility(View.GONE);
                historysTemp.clear();
                historysTemp.addAll(historys);
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu://搜索
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    showToast("请输入ID号或手机号");
                } else {
                    search();
                    AppUtil.hideSoftInputFromWindow(v);
                }
                break;
            case R.id.ivClean:
                et.setText("");
                break;
            // Row tags hold the position as a string; it indexes historysTemp because that is the
            // list the adapter shows.
            case R.id.tv://关键字
                Object tag = v.getTag();
                if (tag != null) {
                    isSelect = true;
                    // setText fires the text watcher, which sees isSelect and skips filtering; the
                    // dismiss that follows restores the full list.
                    et.setText(historysTemp.get(Integer.parseInt(String.valueOf(tag))));
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.iv://删除关键字
                tag = v.getTag();
                if (tag != null) {
                    int position = Integer.parseInt(String.valueOf(tag));
                    // The key is read from the filtered list, and then the first equal entry is
                    // removed from the full list; since search keeps keys unique, this removes the
                    // one saved copy.
                    String history = historysTemp.get(position);
                    historysTemp.remove(position);
                    historyAdapter.notifyDataSetChanged();
                    if (historysTemp.size() == 0) {
                        mPopupWindow.dismiss();
                    }

                    for (int i = 0; i < historys.size(); i++) {
                        if (history.equals(historys.get(i))) {
                            historys.remove(i);
                            break;
                        }
                    }

                    // A Cache is created for users with no saved entry, and the whole updated list
                    // is written back under the current user's id.
                    if (cache == null) {
                        cache = new Cache();
                    }
                    cache.setSearch_follow(historys);
                    SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);

                    AppUtil.hideSoftInputFromWindow(v);
                }
                break;
            // The popup is dismissed first, and both lists are emptied after the dismiss call, so
            // nothing is left to show or save.
            case R.id.tvClean:
                mPopupWindow.dismiss();
                historys.clear();
                historysTemp.clear();
                historyAdapter.notifyDataSetChanged();

                if (cache == null) {
                    cache = new Cache();
                }
                cache.setSearch_follow(historys);
                SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);
                break;
            case R.id.tvClose:
                mPopupWindow.dismiss();
                break;
            case R.id.tvFollow:
                // The selected state mirrors data's follow flag as set in setViewData: selected
                // means already followed, so the tap asks to confirm unfollowing.
                if (tvFollow.isSelected()) {
                    hideBtns();
                    hideET();
                    showTitle("确定取消关注？");
                    showBtns(new int[]{R.string.cancel, R.string.ok});
                    setBtnsListener(new CustomDialog.BtnsListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Dialog buttons are identified by the string resource ids passed
                                // to showBtns, so only the ok button runs the request; either
                                // button closes the dialog.
                                case R.string.ok:
                                    unsubscribe();
                                    break;
                            }
                            dismissCustomDialog();
                        }
                    });
                    showCustomDialog();
                } else {
                    // data is the latest search result; following one's own id is refused before
                    // any dialog is shown.
                    if (data.getUser_id().equals(UserInfoUtil.getUserinfo().getUser_id())) {
                        showToast("不能关注自己");
                    } else {
                        hideBtns();
                        showTitle("备注名");
                        showET(remark, "请输入备注名");
                        setLines(1);
                        showBtns(new int[]{R.string.cancel, R.string.ok});
                        setBtnsListener(new CustomDialog.BtnsListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.string.ok:
                                        // The remark is read from the dialog's text field before
                                        // the request is sent, so subscribe includes it.
                                        remark = getETtext();
                                        subscribe();
                                        break;
                                }
                                dismissCustomDialog();
                            }
                        });
                        showCustomDialog();
                    }
                }
                break;
        }
    }

    /**
     * 取消关注
     */
    private void unsubscribe() {
        // Sends the current result's user id; on success the local follow flag is flipped and the
        // view redrawn without searching again.
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", data.getUser_id());
        NetworkRequest.post("https://patient-api.example/patient-api/webapi/user/cancel-follow", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Sets result code 11 for the calling activity; setViewData is posted through
                // runOnUiThread because it touches views.
                setResult(11);
                data.setIs_follow(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData();
                    }
                });
                // A broadcast with this action is sent after each successful follow change.
                BroadcastUtil.sendBroadcast(new Intent("DOCTORS_REFRESH_ACTIVITY"));
                dismissCustomLoadingWithMsg("取消关注成功");
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg("取消关注失败");
            }
        });
    }

    /**
     * 关注
     */
    private void subscribe() {
        // Same flow as unsubscribe, except that the remark is added to the parameters and the flag
        // is set to true on success.
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", data.getUser_id());
        hm.put("remark", remark);
        NetworkRequest.post("https://patient-api.example/patient-api/webapi/user/follow-user-by-id", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                setResult(11);
                data.setIs_follow(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData();
                    }
                });
                BroadcastUtil.sendBroadcast(new Intent("DOCTORS_REFRESH_ACTIVITY"));
                dismissCustomLoadingWithMsg("关注成功");
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg("关注失败");
            }
        });
    }

    private void search() {
        showCustomLoading();

        // The trimmed key is captured before the request and reused in the callback to update the
        // history.
        String key = et.getText().toString().trim();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("key", key);
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/user/get-user-info-with-follow-by-key", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The parsed result replaces data; setViewData shows the empty view if parsing
                // gives null.
                data = GsonUtil.fromJson(response, UserOfFollow.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData();
                    }
                });

                // Moves the key to the front without duplicates: history [a, b, c] searched for b
                // gives [b, a, c], and a new key d gives [d, a, b, c]. The history changes only on
                // success.
                for (int i = 0; i < historys.size(); i++) {
                    if (key.equals(historys.get(i))) {
                        historys.remove(i);
                        break;
                    }
                }
                historys.add(0, key);
                historysTemp.clear();
                historysTemp.addAll(historys);
                historyAdapter.notifyDataSetChanged();

                if (cache == null) {
                    cache = new Cache();
                }
                cache.setSearch_follow(historys);
                SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);

                // Both the refresh indicator and the loading dialog are finished here, which
                // covers searches started from the menu and from pull-to-refresh.
                srl.finishRefresh();
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure the previous result is hidden, the empty view is shown, and the
                // message passed to onFailure is displayed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llResult.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });

                srl.finishRefresh();
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void setViewData() {
        // With no data, only the empty view is visible.
        if (data == null) {
            llResult.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        llResult.setVisibility(View.VISIBLE);
        // The name view is selected only when the gender field equals "3".
        tvResult.setSelected("3".equals(data.getGender()));
        // The shown name falls back in order: nickname, then contact phone, then user id.
        tvResult.setText(TextUtils.isEmpty(data.getNick_name()) ? TextUtils.isEmpty(data.getContact_phone()) ? data.getUser_id() : data.getContact_phone() : data.getNick_name());
        // This selected state is what onClick checks to choose between the follow and unfollow
        // dialogs.
        tvFollow.setSelected(data.isIs_follow());
        tvFollow.setText(data.isIs_follow() ? "已关注" : "未关注");
        emptyView.setVisibility(View.GONE);
    }

}
