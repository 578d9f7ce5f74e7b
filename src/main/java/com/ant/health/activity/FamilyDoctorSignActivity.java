/*
 * Collects a family-doctor sign-up form inside one ListView: the header holds the household head's
 * fields, the household health grid and two ID-photo pickers, the rows are family members, and the
 * footer holds an add button. onCreate binds views, initView wires the list and click handlers,
 * and initData fills the option lists and health grid from the IsContractBean extra. Spinner
 * listeners store the chosen gender and residency in fields. The confirm click checks the header
 * and then each member in order, stops at the first failure, builds the contract and member JSON
 * and uploads them with the picked photo files. When the reply's status code is "0", it opens the
 * success screen, sends the doctor a share-card chat message and broadcasts SHARE_ACTIVITY.
 */
package com.ant.health.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.FamilyMemberAdapter;
import com.ant.health.adapter.HealthStatusAdapter;
import com.ant.health.entity.FamilyDoctorTeam;
import com.ant.health.entity.FamilyMember;
import com.ant.health.entity.HealthStatus;
import com.ant.health.entity.IsContractBean;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.NoScrollGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick switch serves the confirm button, the
 * health toggle, the add-member footer and both ID image views.
 */
public class FamilyDoctorSignActivity extends BaseActivity implements View.OnClickListener {

    // ButterKnife
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvYes)
    TextView tvYes;

    // 适配器和数据
    private FamilyMemberAdapter adapter = new FamilyMemberAdapter();
    /**
     * Members are kept in list order: member i sits at list row i plus the header count, and both
     * the validation scroll and the add-member scroll rely on this.
     */
    private ArrayList<FamilyMember> fms = new ArrayList<>();
    /**
     * Gender options: a prompt string at index 0, followed by the first inner list of the bean's
     * genders. The header spinner and the member adapter both use it.
     */
    private ArrayList<String> genders = new ArrayList<>();
    /**
     * Relation options with their prompt at index 0; only the member adapter uses them, and a
     * member still holding the prompt fails validation.
     */
    private ArrayList<String> rels = new ArrayList<>();
    /**
     * Residency options: the prompt and then two answer strings, used by the header spinner and by
     * the member adapter.
     */
    private ArrayList<String> residents = new ArrayList<>();
    /**
     * Household health states built from the bean. The confirm click reads each item's isSelect to
     * build health_state, and addMember copies the names into new items for each member.
     */
    private ArrayList<HealthStatus> healths = new ArrayList<>();

    // Controls
    View header, footer;

    // Data store
    private String gender;
    /**
     * Same rule as gender: holds the chosen residency string, and the prompt is rejected on
     * confirm.
     */
    private String resident;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_sign);
        ButterKnife.bind(this);

        // initView must run first, because initData looks up the spinners and the grid inside the
        // inflated header.
        initView();

        initData();
    }

    /**
     * 初始化View相关
     */
    private void initView() {
        // The header is inflated on its own and added to the list, so its views must be found
        // through header rather than through the activity.
        header = View.inflate(getApplicationContext(), R.layout.activity_family_doctor_sign_header, null);
        // iv_id_front, iv_id_back
        iv_id_front = (ImageView) header.findViewById(R.id.iv_id_front);
        iv_id_front.setOnClickListener(this);
        iv_id_back = (ImageView) header.findViewById(R.id.iv_id_back);
        iv_id_back.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.lv);

        footer = View.inflate(getApplicationContext(), R.layout.activity_family_doctor_sign_footer, null);

        adapter.setDatas(fms);
        adapter.setResidents(residents);
        adapter.setGenders(genders);
        adapter.setRelations(rels);

        // The header and footer are added after the adapter is set; this puts the member rows
        // between the head's form and the add button.
        lv.setAdapter(adapter);
        lv.addHeaderView(header);
        lv.addFooterView(footer);

        // The remark box and its toggle: onClick flips the toggle's selected state and shows or
        // hides the box, and the remark is sent only while the toggle is selected.
        et_health = (EditText) header.findViewById(R.id.et_health);
        iv_health = header.findViewById(R.id.iv_health);
        iv_health.setOnClickListener(this);
        header.findViewById(R.id.tv_health).setOnClickListener(this);
        tvYes.setOnClickListener(this);
        footer.findViewById(R.id.tv_add).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each prompt is added before any bean data, so index 0 stays the prompt and matches the
        // spinners' initial selection.
        Intent intent = getIntent();
        genders.add("请选择性别");
        rels.add("请选择与户主关系");

        // Without the bean, the gender and relation lists hold only their prompts and the health
        // grid gets no adapter.
        IsContractBean mIsContractBean = intent.getParcelableExtra("IsContractBean");
        if (mIsContractBean != null) {
            // genders, rels, healths
            ArrayList<ArrayList<String>> intent_genders = mIsContractBean.getGenders();
            if (intent_genders != null && intent_genders.size() > 0) {
                // Only the first inner list is used; any further inner lists are ignored.
                genders.addAll(intent_genders.get(0));
            }
            ArrayList<ArrayList<String>> intent_rels = mIsContractBean.getRels();
            if (intent_rels != null && intent_rels.size() > 0) {
                rels.addAll(intent_rels.get(0));
            }
            // 健康状态
            ArrayList<ArrayList<String>> intent_healths = mIsContractBean.getHealths();
            // A missing or empty health list gives no health items, and the grid stays empty.
            ArrayList<String> mhealths = (intent_healths != null && intent_healths.size() > 0) ? intent_healths.get(0) : new ArrayList<String>();
            for (String health : mhealths) {
                HealthStatus hs = new HealthStatus();
                hs.setHealth(health);
                healths.add(hs);
            }
            ((NoScrollGridView) header.findViewById(R.id.nsgv)).setAdapter(new HealthStatusAdapter(healths));
        }

        Spinner s_gender = (Spinner) header.findViewById(R.id.s_gender);
        ArrayAdapter<String> genders_adapter = new ArrayAdapter<String>(getApplicationContext()
                , R.layout.item_adapter_family_doctor_family_member_spinner, genders);
        genders_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
        s_gender.setAdapter(genders_adapter);
        s_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the option text rather than the position, because the confirm check
                // compares it with the prompt text.
                gender = genders.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on the prompt, so the user must actively pick a gender.
        s_gender.setSelection(0);

        // This list is filled after initView has already handed it to the member adapter; the
        // notifyDataSetChanged at the end refreshes the rows that read it.
        residents.add("请选择是否常住");
        residents.add("是");
        residents.add("否");
        Spinner s_resident = (Spinner) header.findViewById(R.id.s_resident);
        ArrayAdapter<String> resident_adapter = new ArrayAdapter<String>(getApplicationContext()
                , R.layout.item_adapter_family_doctor_family_member_spinner, residents);
        resident_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
        s_resident.setAdapter(resident_adapter);
        s_resident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                resident = residents.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on the prompt, just as the gender spinner does.
        s_resident.setSelection(0);

        adapter.notifyDataSetChanged();
    }

    /**
     * 添加家庭成员
     */
    private void addMember() {
        FamilyMember fm = new FamilyMember();

        // 健康状态列表独立，防止出现后续相关问题
        ArrayList<HealthStatus> mhss = new ArrayList<>();
        for (int i = 0; i < healths.size(); i++) {
            HealthStatus mHealthStatus = new HealthStatus();
            mHealthStatus.setHealth(healths.get(i).getHealth());
            mhss.add(mHealthStatus);
        }
        fm.setHealths(mhss);
        // addMember only appends; the caller must notify the adapter and scroll to the new row.
        fms.add(fm);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYes:
                // The whole confirm path sits in one try, so a JSON or lookup exception is printed
                // and the submit stops with no toast.
                try {
                    JSONObject mJSONObject = new JSONObject();
                    // family_agent_name
                    String name = ((EditText) header.findViewById(R.id.et_name)).getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        // Scrolls back to the header before the toast so the field is visible;
                        // each header check does the same and returns without sending.
                        lv.setSelection(0);
                        showToast("真实姓名不能为空");
                        return;
                    }
                    mJSONObject.put("family_agent_name", name);
                    // family_agent_gender_code
                    if ("请选择性别".equals(gender)) {
                        lv.setSelection(0);
                        showToast("请选择性别");
                        return;
                    }
                    mJSONObject.put("family_agent_gender_code", gender);
                    // family_agent_id_card_number
                    String id = ((EditText) header.findViewById(R.id.et_id)).getText().toString().trim();
                    // Rejects only an empty entry or one shorter than 18 characters. For example,
                    // a 17-character entry fails, while any 18 or more characters pass with no
                    // further format check.
                    if (TextUtils.isEmpty(id) || id.length() < 18) {
                        lv.setSelection(0);
                        showToast("身份证号码有误");
                        return;
                    }
                    mJSONObject.put("family_agent_id_card_number", id);

                    // family_telephone
                    String phone = ((EditText) header.findViewById(R.id.et_phone)).getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        lv.setSelection(0);
                        showToast("请输入联系电话");
                        return;
                    }
                    mJSONObject.put("family_telephone", phone);

                    // family_address
                    String addr = ((EditText) header.findViewById(R.id.et_addr)).getText().toString().trim();
                    // Like name and phone, the address is required and is checked after trimming,
                    // so input made only of spaces counts as empty.
                    if (TextUtils.isEmpty(addr)) {
                        lv.setSelection(0);
                        showToast("住址不能为空");
                        return;
                    }
                    mJSONObject.put("family_address", addr);

                    // is_resident
                    if ("请选择是否常住".equals(resident)) {
                        lv.setSelection(0);
                        showToast("请选择是否常住");
                        return;
                    }
                    mJSONObject.put("is_resident", resident);

                    // member_json
                    JSONArray mJSONArray = new JSONArray();
                    // Checks and serialises each member in list order, and the first failing
                    // member stops the whole submit. For example, a failure at index 2 scrolls to
                    // row 2 plus the header count, and the toast names member 3.
                    for (int i = 0; i < fms.size(); i++) {
                        JSONObject mJSONObject2 = new JSONObject();
                        FamilyMember fm = fms.get(i);
                        String getRelationship_with_agent = fm.getRelationship_with_agent();
                        // Rejected only when it still equals the relation prompt.
                        if ("请选择与户主关系".equals(getRelationship_with_agent)) {
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            showToast("请选择家庭成员" + String.valueOf(i + 1) + "与户主关系");
                            return;
                        }
                        mJSONObject2.put("relationship_with_agent", getRelationship_with_agent);
                        String name2 = fm.getName();
                        if (TextUtils.isEmpty(name2)) {
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            showToast("家庭成员" + String.valueOf(i + 1) + "姓名不能为空");
                            return;
                        }
                        mJSONObject2.put("name", name2);
                        String gender2 = fm.getGender();
                        // Member gender is rejected both when empty and when it equals the prompt.
                        if (TextUtils.isEmpty(gender2) || "请选择性别".equals(gender2)) {
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            showToast("请选择家庭成员" + String.valueOf(i + 1) + "性别");
                            return;
                        }
                        mJSONObject2.put("gender", gender2);
                        String id_card_number = fm.getId_card_number();
                        // ID number is optional for a member: an empty value passes, but a
                        // non-empty value shorter than 18 characters fails.
                        if (!TextUtils.isEmpty(id_card_number) && id_card_number.length() < 18) {
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            showToast("家庭成员" + String.valueOf(i + 1) + "身份证号码有误");
                            return;
                        }
                        mJSONObject2.put("id_card_number", id_card_number);
                        String is_resident = fm.getIs_resident();
                        if ("请选择是否常住".equals(is_resident)) {
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            showToast("请选择家庭成员" + String.valueOf(i + 1) + "是否常住");
                            return;
                        }
                        mJSONObject2.put("is_resident", is_resident);
                        String phone2 = fm.getPhone();
                        // Phone is optional as well: an empty value passes, but a non-empty value
                        // shorter than 11 characters fails.
                        if (!TextUtils.isEmpty(phone2) && phone2.length() < 11) {
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            showToast("家庭成员" + String.valueOf(i + 1) + "手机号码有误");
                            return;
                        }
                        mJSONObject2.put("phone", fm.getPhone());
                        StringBuilder sb = new StringBuilder();
                        // Joins the selected health names with ";" and then drops the last
                        // character. For example, A and C selected gives "A;C;" and then "A;C";
                        // with none selected, an empty string is sent.
                        for (HealthStatus hs : fm.getHealths()) {
                            if (hs.isSelect()) {
                                sb.append(hs.getHealth()).append(";");
                            }
                        }
                        String health_status = "";
                        int length = sb.length();
                        if (length > 0) {
                            health_status = sb.toString().trim();
                            health_status = health_status.substring(0, length - 1);
                        }
                        mJSONObject2.put("health_status", health_status);
                        // The member remark key is added only when that member's remark flag is
                        // on; otherwise the key is absent.
                        if (fm.is_health_status_remark()) {
                            mJSONObject2.put("health_status_remark", fm.getHealth_status_remark());
                        }
                        mJSONArray.put(mJSONObject2);
                    }

                    // 健康状况
                    StringBuilder sb = new StringBuilder();
                    // Uses the same join and trailing-character cut as the per-member
                    // health_status, applied to the household list.
                    for (HealthStatus hs : healths) {
                        if (hs.isSelect()) {
                            sb.append(hs.getHealth()).append(";");
                        }
                    }
                    String health_state = "";
                    int length = sb.length();
                    if (length > 0) {
                        health_state = sb.toString().trim();
                        health_state = health_state.substring(0, length - 1);
                    }

                    mJSONObject.put("health_state", health_state);
                    // 是否选中
                    if (iv_health.isSelected()) {
                        // Sent only while the toggle is selected, so text left in a hidden box is
                        // dropped.
                        mJSONObject.put("health_state_remark", et_health.getText().toString().trim());
                    }
                    // 家庭医生信息
                    final FamilyDoctorTeam fdt = getIntent().getParcelableExtra("FamilyDoctorTeam");
                    mJSONObject.put("gfd_doctor_team_id", fdt.getGfd_doctor_team_id());

                    // 网络请求
                    showCustomLoading();
                    HashMap<String, String> hm = new HashMap<String, String>();
                    // Both payloads go as string form fields, and the picked ID photos as file parts
                    // named as the contract's picture paths.
                    hm.put("contract_json", mJSONObject.toString());
                    hm.put("member_json", mJSONArray.toString());
                    HashMap<String, File> files = new HashMap<String, File>();
                    // A photo that was never picked still has its key, mapped to null rather than
                    // left out.
                    files.put("family_agent_id_card_picture_path_front", iv_id_front_path == null ? null : new File(iv_id_front_path));
                    files.put("family_agent_id_card_pciture_path_back", iv_id_back_path == null ? null : new File(iv_id_back_path));

                    NetworkRequest.upload("https://api.example/new-dpim/webapi/gfd-contract/signe-contract", hm, files, new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissCustomLoadingWithMsg("签约失败");
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            try {
                                // An empty body counts as a failed sign-up.
                                if (TextUtils.isEmpty(response.toString())) {
                                    dismissCustomLoadingWithMsg("签约失败");
                                    return;
                                }
                                // Success means a status_code equal to the string "0"; any other
                                // value shows the server's error_msg instead.
                                if ("0".equals(GsonUtil.fromJson(response.toString(), "status_code", String.class))) {
                                    dismissCustomLoading();
                                    /**
                                     * 跳转界面
                                     */
                                    startActivity(new Intent(getApplicationContext(), FamilyDoctorSignedSucessActivity.class));
                                    /**
                                     * 签约成功：分享名片
                                     */
                                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();

                                    // 环信
                                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                    // The share card goes to the doctor's chat id from the team
                                    // extra. The sender's name falls back from name to phone to
                                    // chat id, so an empty name with a phone set sends the phone.
                                    message.setTo(fdt.getDoctor_huanxin_id());
                                    // 名片内容

                                    // 发送和接收
                                    message.setAttribute("message_from_name", TextUtils.isEmpty(mUserInfo.getName()) ? TextUtils.isEmpty(mUserInfo.getPhone()) ? mUserInfo.getHuanxin_id() : mUserInfo.getPhone() : mUserInfo.getName());
                                    message.setAttribute("message_to_name", fdt.getDoctor_huanxin_id());
                                    // 标识
                                    message.setAttribute("is_share_card", true);
                                    // 类型
                                    message.setAttribute("indicator_share_type", 13);
                                    // user_id_from *
                                    message.setAttribute("user_id_from", mUserInfo.getUser_id());
                                    // dpim_user_id_from *
                                    message.setAttribute("dpim_user_id_from", mUserInfo.getDpim_user_id());
                                    // user_remark_from *
                                    message.setAttribute("user_remark_from", TextUtils.isEmpty(mUserInfo.getName()) ? TextUtils.isEmpty(mUserInfo.getPhone()) ? mUserInfo.getHuanxin_id() : mUserInfo.getPhone() : mUserInfo.getName());
                                    // user_id
                                    message.setAttribute("user_id", "");
                                    // dpim_user_id
                                    message.setAttribute("dpim_user_id", "");
                                    // user_id_to *
                                    message.setAttribute("user_id_to", "");
                                    // dpim_user_id_to *
                                    message.setAttribute("dpim_user_id_to", "");
                                    // user_remark *
                                    message.setAttribute("user_remark", TextUtils.isEmpty(fdt.getDoctor_name()) ? TextUtils.isEmpty(fdt.getDoctor_phone()) ? fdt.getDoctor_huanxin_id() : fdt.getDoctor_phone() : fdt.getDoctor_name());
                                    // user_remark_to *
                                    message.setAttribute("user_remark_to", TextUtils.isEmpty(fdt.getDoctor_name()) ? TextUtils.isEmpty(fdt.getDoctor_phone()) ? fdt.getDoctor_huanxin_id() : fdt.getDoctor_phone() : fdt.getDoctor_name());
                                    // json json字符串
                                    JSONObject mJSONObject = new JSONObject();
                                    // fried_id *
                                    mJSONObject.put("fried_id", mUserInfo.getUser_id());
                                    // indicator_data is a JSON string whose only key holds the
                                    // user's own id.
                                    message.setAttribute("indicator_data", mJSONObject.toString());
                                    // 文字
                                    EMTextMessageBody txtBody = new EMTextMessageBody("[签约家庭医生]");
                                    // The text body is a fixed label, while the card data rides in
                                    // the attributes set above.
                                    message.addBody(txtBody);
                                    // 发送消息
                                    EMClient.getInstance().chatManager().sendMessage(message);

                                    // SHARE_ACTIVITY is broadcast after the send call, and the
                                    // return skips the error message below.
                                    BroadcastUtil.sendBroadcast(new Intent("SHARE_ACTIVITY"));
                                    return;
                                }
                                // A non-zero status closes loading with the server's error_msg
                                // text.
                                dismissCustomLoadingWithMsg(GsonUtil.fromJson(response.toString(), "error_msg", String.class));
                            } catch (Exception e) {
                                // Any exception while parsing the reply or building the message is
                                // shown as a failed sign-up.
                                dismissCustomLoadingWithMsg("签约失败");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_health:
            case R.id.iv_health:
                // iv_health
                iv_health.setSelected(!iv_health.isSelected());
                if (iv_health.isSelected()) {
                    et_health.setVisibility(View.VISIBLE);
                } else {
                    et_health.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_add:
                // tv_add
                // 添加成员
                addMember();
                adapter.notifyDataSetChanged();
                // 设置选中item为底部
                lv.setSelection(lv.getHeaderViewsCount() + fms.size() - 1);
                break;
            // SELECT_IMAGE
            case R.id.iv_id_front:
                // The view id's lower 16 bits, all that a request code may hold, double as the
                // request code, and onActivityResult switches on the same values.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), R.id.iv_id_front & 0xFFFF);
                break;
            // SELECT_IMAGE
            case R.id.iv_id_back:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), R.id.iv_id_back & 0xFFFF);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        // Closes this screen when the base activity's finish-broadcast hook fires.
        finish();
    }

    // Controls
    EditText et_health;
    View iv_health;
    ImageView iv_id_front;
    ImageView iv_id_back;
    // Data store
    private String iv_id_front_path;
    private String iv_id_back_path;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These cases match the masked view ids used as request codes in onClick; any other code
        // goes straight on to super.
        switch (requestCode) {
            case R.id.iv_id_front & 0xFFFF:
                switch (resultCode) {
                    // Only RESULT_OK is handled, so a cancelled pick leaves the previous preview
                    // and path in place.
                    case RESULT_OK:
                        Uri uri = data.getData();
                        ContentResolver cr = this.getContentResolver();
                        try {
                            Bitmap bitmap;
                            // The stream closes once decoding ends. The 200 by 200 thumbnail is
                            // only for the preview, and the upload uses the file at the stored
                            // path.
                            try (InputStream is = cr.openInputStream(uri)) {
                                bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(is), 200, 200);
                            }
                            iv_id_front.setImageBitmap(bitmap);
                            // Any exception in decoding or path lookup is ignored, and the stored
                            // path stays as it was.
                            iv_id_front_path = AppUtil.getPathByUri4KitKat(uri);
                        } catch (Exception e) {
                        }
                        break;
                }
                break;
            // Same steps as the front photo, but they update the back preview and back path.
            case R.id.iv_id_back & 0xFFFF:
                switch (resultCode) {
                    case RESULT_OK:
                        Uri uri = data.getData();
                        ContentResolver cr = this.getContentResolver();
                        try {
                            Bitmap bitmap;
                            try (InputStream is = cr.openInputStream(uri)) {
                                bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(is), 200, 200);
                            }
                            iv_id_back.setImageBitmap(bitmap);
                            iv_id_back_path = AppUtil.getPathByUri4KitKat(uri);
                        } catch (Exception e) {
                        }
                        break;
                }
                break;
            default:
                break;
        }
        // super runs for every request code after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
