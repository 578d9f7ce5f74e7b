/*
 * Shows and edits the signed-in patient's profile: phone, name, contact phone, gender and ID card
 * number appear as list rows under a header image that reflects gender, and a footer row opens the
 * user's QR code. Pull-to-refresh fetches the profile by user id. Tapping a row opens a dialog
 * that validates and stores the new value, and the toolbar's save item posts the edited fields
 * back. Two Person copies are kept in step: person is what gets sent and temp is what the list
 * renders.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.PersonIndexActivityAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.Person;
import com.ant.health.entity.PersonIndexItem;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.QRCodeDialog;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.SimpleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonIndexActivity extends BaseActivity implements View.OnClickListener {
    private PersonIndexActivityAdapter mPersonIndexActivityAdapter = new PersonIndexActivityAdapter();
    /**
     * Holds the values sent by update(); every fetch and every accepted edit writes the same value
     * here and into temp.
     */
    private Person person = new Person();
    /**
     * The copy the list is rendered from; it is replaced together with person on each successful
     * fetch.
     */
    private Person temp = new Person();
    /**
     * True while a save request is in flight, so repeated taps on save do not post twice; both
     * request callbacks reset it.
     */
    private boolean isUpdate = false;
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Not bound by annotation; it is assigned in initView from the inflated list header, so it is
     * null until then.
     */
    ImageView ivHeader;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private SimpleDialog sd;
    private QRCodeDialog qrcd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sd = new SimpleDialog(this);
        qrcd = new QRCodeDialog(this);
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_person_index);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it uses lv, srl and ctb.
        initView();
    }

    private void initView() {
        // Header and footer are inflated with no parent and attached to the ListView below; the
        // header image shows gender, and the footer row is the QR code entry handled in onClick.
        View vHeader = View.inflate(getApplicationContext(), R.layout.activity_person_index_header, null);
        ivHeader = (ImageView) vHeader.findViewById(R.id.ivHeader);
        View vFooter = View.inflate(getApplicationContext(), R.layout.activity_person_index_footer, null);
        View llFooter = vFooter.findViewById(R.id.llFooter);
        llFooter.setOnClickListener(this);
        lv.setAdapter(mPersonIndexActivityAdapter);
        lv.addHeaderView(vHeader);
        lv.addFooterView(vFooter);

        // Only pull-to-refresh is used and there is no paging, so load-more is turned off.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PersonIndexActivity.this.onRefresh();
            }
        });
        // Renders one row per configured item with empty text before any data arrives, so the list
        // has rows even when the user is signed out or the fetch fails.
        setPersonIndexItem(person);
        onRefresh();
    }

    @Override
    public void onLoginBroadcastReceiver() {
        ctb.setMenuText("保存");
        ctb.setMenuOnClickListener(this);
        mPersonIndexActivityAdapter.setOnClickListener(this);
        getData();
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        finish();
    }

    /**
     * Loads the profile for the cached user id and redraws the list; the loading overlay and the
     * refresh spinner are closed on both success and failure.
     */
    private void getData() {
        showCustomLoading();
        //获取用户Id
        HashMap<String, String> hm = new HashMap<>();
        hm.put("id", UserInfoUtil.getUserinfo().getUser_id());
        NetworkRequest.get("https://api.example/patient-api/webapi/hospital-patient/get", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Both copies are reset first, so a response that fails to parse leaves every
                // field empty and the list shows blank rows rather than stale values.
                person = new Person();
                temp = new Person();
                //解析
                Person data = GsonUtil.fromJson(response, Person.class);
                if (data != null) {
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    //用户资料
                    mUserInfo.setId_card_code(data.getId_card_code());
                    UserInfoUtil.setUserInfo(mUserInfo);
                    //人资料
                    person.setPhone(data.getPhone());
                    person.setName(data.getName());
                    person.setContact_phone(data.getContact_phone());
                    person.setGender_code(data.getGender_code());
                    person.setId_card_code(data.getId_card_code());

                    temp.setPhone(data.getPhone());
                    temp.setName(data.getName());
                    temp.setContact_phone(data.getContact_phone());
                    temp.setGender_code(data.getGender_code());
                    temp.setId_card_code(data.getId_card_code());

                }
                // The list redraw is posted to the UI thread because it touches the adapter and
                // the header image.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setPersonIndexItem(temp);
                    }
                });
                dismissCustomLoading();
                srl.finishRefresh();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                srl.finishRefresh();
            }
        });
    }

    /**
     * Rebuilds the whole adapter list from the given Person, in the order
     * SystemResource.getPersonIndexItems returns ids. Each item's id is the string resource id of
     * its label, the same ids onClick matches against a row's tag. Ids with no case here, such as
     * the password row, get an item whose text is never set.
     */
    private void setPersonIndexItem(Person person) {
        //头像
        ivHeader.setSelected("3".equals(person.getGender_code()));
        ArrayList<PersonIndexItem> piis = new ArrayList<>();
        for (int id : SystemResource.getPersonIndexItems()) {
            PersonIndexItem pii = new PersonIndexItem();
            pii.setId(id);
            switch (id) {
                case R.string.activity_person_index_item_phone:
                    pii.setText(TextUtils.isEmpty(person.getPhone()) ? "" : person.getPhone());
                    break;
                case R.string.activity_person_index_item_contact_phone:
                    pii.setText(TextUtils.isEmpty(person.getContact_phone()) ? "" : person.getContact_phone());
                    break;
                case R.string.activity_person_index_item_name:
                    pii.setText(TextUtils.isEmpty(person.getName()) ? "" : person.getName());
                    break;
                case R.string.activity_person_index_item_gender_code:
                    // An empty code shows nothing, "3" shows female and any other value shows
                    // male; for example "2" from the gender dialog renders as 男.
                    pii.setText(TextUtils.isEmpty(person.getGender_code()) ? "" : "3".equals(person.getGender_code()) ? "女" : "男");
                    break;
                case R.string.activity_person_index_item_id_card_code:
                    pii.setText(TextUtils.isEmpty(person.getId_card_code()) ? "" : person.getId_card_code());
                    break;
            }
            piis.add(pii);
        }
        mPersonIndexActivityAdapter.setDatas(piis);
        mPersonIndexActivityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // A single handler serves the toolbar save item, the list rows and the footer; rows route
        // here only while a user is signed in.
        switch (view.getId()) {
            case R.id.ctb_fl_menu:
                // Taps are ignored while a save is pending.
                if (!isUpdate) {
                    update();
                }
                break;
            case R.id.llItem:
                Object tag = view.getTag();
                if (tag != null) {
                    // The row tag is parsed as an int string resource id; a tag whose text is not
                    // an integer makes parseInt throw NumberFormatException.
                    switch (Integer.parseInt(String.valueOf(tag))) {
                        case R.string.activity_person_index_item_password:
                            startActivity(new Intent(getApplicationContext(), AppChangePasswordActivity.class));
                            break;
                        case R.string.activity_person_index_item_name:
                            // Name editing reuses the activity's custom dialog: it is reset,
                            // titled, given a single-line text field prefilled from temp, and
                            // given cancel and OK buttons.
                            hideBtns();
                            showTitle(R.string.activity_person_index_item_name);
                            setInputType(InputType.TYPE_CLASS_TEXT);
                            setLength(50);
                            showET(TextUtils.isEmpty(temp.getName()) ? "" : temp.getName(), "请输入姓名");
                            setLines(1);
                            showBtns(new int[]{R.string.cancel, R.string.ok});
                            setBtnsListener(new CustomDialog.BtnsListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.string.cancel:
                                            dismissCustomDialog();
                                            break;
                                        case R.string.ok:
                                            String text = getETtext();
                                            // An empty entry shows a toast and leaves the dialog
                                            // open, since the break skips dismissCustomDialog;
                                            // every validation below follows the same pattern.
                                            if (TextUtils.isEmpty(text)) {
                                                showToast("姓名不能为空");
                                                break;
                                            }
                                            // Both copies take the new value, so the save request
                                            // and the list agree.
                                            person.setName(text);
                                            temp.setName(text);
                                            setPersonIndexItem(temp);
                                            dismissCustomDialog();
                                            break;
                                    }
                                }
                            });
                            showCustomDialog();
                            break;
                        case R.string.activity_person_index_item_gender_code:
                            // Gender uses the simple dialog: male stores code "2" and female
                            // stores "3"; any other button id changes nothing but still redraws
                            // the list and closes the dialog.
                            sd.hideBtns();
                            sd.showBtns(new int[]{R.string.male, R.string.female});
                            sd.setBtnListener(new SimpleDialog.BtnListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.string.male:
                                            person.setGender_code("2");
                                            temp.setGender_code("2");
                                            break;
                                        case R.string.female:
                                            person.setGender_code("3");
                                            temp.setGender_code("3");
                                            break;
                                    }
                                    setPersonIndexItem(temp);
                                    sd.dismiss();
                                }
                            });
                            sd.show();
                            break;
                        case R.string.activity_person_index_item_contact_phone:
                            hideBtns();
                            showTitle(R.string.activity_person_index_item_contact_phone);
                            setInputType(InputType.TYPE_CLASS_PHONE);
                            setLength(11);
                            showET(TextUtils.isEmpty(temp.getContact_phone()) ? "" : temp.getContact_phone(), "请输入联系号码");
                            setLines(1);
                            showBtns(new int[]{R.string.cancel, R.string.ok});
                            setBtnsListener(new CustomDialog.BtnsListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.string.cancel:
                                            dismissCustomDialog();
                                            break;
                                        case R.string.ok:
                                            String text = getETtext();
                                            if (TextUtils.isEmpty(text)) {
                                                showToast("联系号码不能为空");
                                                break;
                                            }
                                            // Contact numbers are checked in order: non-empty, at
                                            // least 8 characters, then AppUtil.isPhone; for
                                            // example "1234567" fails at the length check before
                                            // the format check runs.
                                            if (text.length() < 8) {
                                                showToast("联系号码不合法");
                                                break;
                                            }

                                            if (!AppUtil.isPhone(text)) {
                                                showToast("联系号码格式错误");
                                                break;
                                            }
                                            person.setContact_phone(text);
                                            temp.setContact_phone(text);
                                            setPersonIndexItem(temp);
                                            dismissCustomDialog();
                                            break;
                                    }
                                }
                            });
                            showCustomDialog();
                            break;
                        case R.string.activity_person_index_item_id_card_code:
                            hideBtns();
                            showTitle(R.string.activity_person_index_item_id_card_code);
                            setInputType(InputType.TYPE_CLASS_TEXT);
                            setLength(18);
                            showET(TextUtils.isEmpty(temp.getId_card_code()) ? "" : temp.getId_card_code(), "请输入身份证号");
                            setLines(1);
                            showBtns(new int[]{R.string.cancel, R.string.ok});
                            setBtnsListener(new CustomDialog.BtnsListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.string.cancel:
                                            dismissCustomDialog();
                                            break;
                                        case R.string.ok:
                                            String text = getETtext();
                                            if (TextUtils.isEmpty(text)) {
                                                showToast("身份证号不能为空");
                                                break;
                                            }
                                            // ID numbers must be non-empty and at least 15
                                            // characters before AppUtil.isIDCard is applied;
                                            // "12345" is rejected with the 15-or-18 message.
                                            if (text.length() < 15) {
                                                showToast("身份证号长度15或18位");
                                                break;
                                            }
                                            if (!AppUtil.isIDCard(text)) {
                                                showToast("身份证号格式错误");
                                                break;
                                            }
                                            person.setId_card_code(text);
                                            temp.setId_card_code(text);
                                            setPersonIndexItem(temp);
                                            dismissCustomDialog();
                                            break;
                                    }
                                }
                            });
                            showCustomDialog();
                            break;
                    }
                }
                break;
            case R.id.llFooter:
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                // The QR dialog opens only when a cached user holds both an access token and a QR
                // code URL; otherwise the user is asked to sign in.
                if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token()) || TextUtils.isEmpty(mUserInfo.getQrcode_url())) {
                    showToast("请先登录");
                } else {
                    qrcd.setImageURI(mUserInfo.getQrcode_url());
                    qrcd.show();
                }
                break;
        }
    }

    /**
     * Posts the edited profile. On success it updates the cached user info, broadcasts
     * USERINFO_ACTIVITY and closes the activity; on failure the activity stays open and shows the
     * message.
     */
    private void update() {
        //修改
        HashMap<String, String> hm = new HashMap<>();
        // Only non-empty fields go into the request, so a field left blank is omitted rather than
        // sent empty.
        if (!TextUtils.isEmpty(person.getName())) {
            hm.put("name", person.getName());
        }
        if (!TextUtils.isEmpty(person.getContact_phone())) {
            // A contact phone that fails isPhone is left out of the request without blocking the
            // save.
            if (AppUtil.isPhone(person.getContact_phone())) {
                hm.put("contact_phone", person.getContact_phone());
            }
        }
        if (!TextUtils.isEmpty(person.getId_card_code())) {
            hm.put("id_card_code", person.getId_card_code());
        }
        if (!TextUtils.isEmpty(person.getGender_code())) {
            hm.put("gender_code", person.getGender_code());
        }
        // The user id is sent even when every other field is empty.
        hm.put("id", UserInfoUtil.getUserinfo().getUser_id());
        // The flag is set before the request starts and cleared in both callbacks; if neither
        // callback ran, save would stay disabled.
        isUpdate = true;
        showCustomLoadingWithMsg("正在保存...");
        NetworkRequest.post("https://api.example/patient-api/webapi/hospital-patient/update", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                isUpdate = false;
                dismissCustomLoadingWithMsg("保存成功");
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                // With no cached user a new one is created, so the saved name, gender and ID
                // number are still stored; the contact phone is not copied into it.
                if (mUserInfo == null) {
                    mUserInfo = new UserInfo();
                }
                mUserInfo.setName(person.getName());
                mUserInfo.setGender_code(person.getGender_code());
                mUserInfo.setId_card_code(person.getId_card_code());
                UserInfoUtil.setUserInfo(mUserInfo);
                BroadcastUtil.sendBroadcast(new Intent("USERINFO_ACTIVITY"));
                finish();
            }

            @Override
            public void onFailure(String message) {
                isUpdate = false;
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Chooses the mode by login state. Without a cached user or access token, the save item is
     * hidden, row taps are detached and the spinner is closed at once. Otherwise save and row taps
     * are enabled and getData reloads.
     */
    public void onRefresh() {
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
            ctb.hideMenuText();
            mPersonIndexActivityAdapter.setOnClickListener(null);
            srl.finishRefresh();
        } else {
            ctb.setMenuText("保存");
            ctb.setMenuOnClickListener(this);
            mPersonIndexActivityAdapter.setOnClickListener(this);
            getData();
        }
    }
}
