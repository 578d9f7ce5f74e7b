/*
 * Lets the user view and edit an existing family doctor contract. A ListView has a header with the
 * agent's contact, residency and health fields, one row per family member, and a footer button
 * that adds a member. onCreate binds views, then initView inflates the header and footer and
 * attaches the adapters, then initData fills the shared lists from the IsContractBean intent
 * extra. That order matters because initData reads header views and notifies adapters that
 * initView set up. On confirm, onClick checks the fields, builds contract JSON and member JSON,
 * and posts both; on success it sets a result and finishes.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.FamilyDoctorTeamItemAdapter;
import com.ant.health.adapter.FamilyMemberAdapter;
import com.ant.health.adapter.HealthStatusAdapter;
import com.ant.health.entity.FamilyContract;
import com.ant.health.entity.FamilyDoctorTeamItem;
import com.ant.health.entity.FamilyMember;
import com.ant.health.entity.HealthStatus;
import com.ant.health.entity.IsContractBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollGridView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, and onClick dispatches on view id for the header
 * toggles, footer button, confirm button, toolbar menu and the two ID images.
 */
public class FamilyDoctorModifyActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.ctb)
    CustomToolBar  ctb;

    @BindView(R.id.lv)
    ListView       lv;

    @BindView(R.id.tvYes)
    TextView       tvYes;

    /**
     * These header and footer views are looked up from the inflated header and footer in initView
     * rather than bound, because they are not part of the activity layout.
     */
    View           header;
    EditText       et_phone;
    EditText       et_addr;
    EditText       et_health;
    View           iv_health;
    Spinner        s_resident;
    View           footer;

    /**
     * The member-row adapter gets fms and the three option lists in initView, and later changes to
     * those lists are followed by notifyDataSetChanged.
     */
    private FamilyMemberAdapter adapter         = new FamilyMemberAdapter();
    private FamilyDoctorTeamItemAdapter adapter2        = new FamilyDoctorTeamItemAdapter();
    /**
     * Member rows: filled from the intent in initData, extended by addMember, and serialized into
     * member_json in onClick.
     */
    private ArrayList<FamilyMember>     fms             = new ArrayList<>();
    private ArrayList<FamilyDoctorTeamItem> fdtis           = new ArrayList<>();
    /**
     * Each option list starts with a prompt entry at index 0, so a member's stored relation,
     * gender or resident index of 0 means nothing was matched.
     */
    private ArrayList<String>       genders         = new ArrayList<>();
    private ArrayList<String>       rels            = new ArrayList<>();
    private ArrayList<String>       residents       = new ArrayList<>();
    /**
     * The header's health choices, with selection flags; their names also seed the health list of
     * every member added with addMember.
     */
    private ArrayList<HealthStatus> healths         = new ArrayList<>();
    /**
     * The contract being edited; when it is null, confirm refuses to save and the unsign screen
     * gets null extras.
     */
    private FamilyContract          fc;
    /**
     * Set by the spinner listeners to the chosen text, not the position, and compared against the
     * prompt text on confirm.
     */
    private String                  resident;
    private String                  gender;
    /**
     * Both are only read when opening the unsign screen from the toolbar menu.
     */
    private String                  team_clinic;
    private String                  family_agent_name;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_modify);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    ImageView iv_id_front;
    ImageView iv_id_back;

    /**
     * Must run before initData, which depends on header, s_resident and the adapters created here.
     */
    private void initView()
    {
        // The header is inflated on its own and added to the list, so its views scroll together
        // with the member rows.
        header = View.inflate(getApplicationContext(), R.layout.activity_family_doctor_modify_header, null);
        s_resident = (Spinner) header.findViewById(R.id.s_resident);
        NoScrollGridView nsgv_team = (NoScrollGridView) header.findViewById(R.id.nsgv_team);
        // The team grid adapter shares fdtis, which initData fills later.
        adapter2.setDatas(fdtis);
        nsgv_team.setAdapter(adapter2);
        iv_id_front = (ImageView) header.findViewById(R.id.iv_id_front);
        iv_id_front.setOnClickListener(this);
        iv_id_back = (ImageView) header.findViewById(R.id.iv_id_back);
        iv_id_back.setOnClickListener(this);
        footer = View.inflate(getApplicationContext(), R.layout.activity_family_doctor_modify_footer, null);
        adapter.setDatas(fms);
        adapter.setResidents(residents);
        adapter.setGenders(genders);
        adapter.setRelations(rels);
        lv.setAdapter(adapter);
        lv.addHeaderView(header);
        lv.addFooterView(footer);
        et_phone = (EditText) header.findViewById(R.id.et_phone);
        et_addr = (EditText) header.findViewById(R.id.et_addr);
        et_health = (EditText) header.findViewById(R.id.et_health);
        iv_health = header.findViewById(R.id.iv_health);
        iv_health.setOnClickListener(this);
        header.findViewById(R.id.tv_health).setOnClickListener(this);
        tvYes.setOnClickListener(this);
        footer.findViewById(R.id.tv_add).setOnClickListener(this);
        // A toolbar menu tap reaches onClick as R.id.ctb_fl_menu.
        ctb.setMenuOnClickListener(this);
    }

    /**
     * Adds the prompt entries, then fills teams, option lists, agent fields, health choices and
     * members from the IsContractBean extra, matching stored text to list positions.
     */
    private void initData()
    {
        Intent intent = getIntent();
        // Prompts go in first so they sit at index 0 and server values are appended after them.
        genders.add("请选择性别");
        rels.add("请选择与户主关系");
        residents.add("请选择是否常住");
        residents.add("是");
        residents.add("否");
        ArrayAdapter<String> resident_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_adapter_family_doctor_family_member_spinner, residents);
        resident_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
        s_resident.setAdapter(resident_adapter);
        s_resident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Keeps the text at the chosen position; choosing the prompt stores the prompt
                // text, which onClick rejects.
                resident = residents.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        s_resident.setSelection(0);
        // Without the extra, only the prompt entries remain, and the gender spinner below is never
        // given an adapter or listener.
        IsContractBean icb = intent.getParcelableExtra("IsContractBean");
        if (icb != null)
        {
            ArrayList<FamilyDoctorTeamItem> teams_data = icb.getTeams_data();
            if (teams_data != null && teams_data.size() > 0)
            {
                // The first team supplies the clinic and area labels, while every team is shown in
                // the grid.
                FamilyDoctorTeamItem fdti = teams_data.get(0);
                team_clinic = fdti.getTeam_clinic();
                ((TextView) header.findViewById(R.id.tv_clinic)).setText("甲方(" + team_clinic + ")");
                ((TextView) header.findViewById(R.id.tv_area)).setText(fdti.getArea_name());
                fdtis.addAll(icb.getTeams_data());
                adapter2.notifyDataSetChanged();
            }
            ArrayList<ArrayList<String>> intent_genders = icb.getGenders();
            if (intent_genders != null && intent_genders.size() > 0)
            {
                // Only the first inner list is used as the gender options; the same pattern
                // applies to relations and health names.
                genders.addAll(intent_genders.get(0));
            }
            ArrayList<ArrayList<String>> intent_rels = icb.getRels();
            if (intent_rels != null && intent_rels.size() > 0)
            {
                rels.addAll(intent_rels.get(0));
            }
            fc = icb.getContract_data();
            if (fc != null)
            {
                ((EditText) header.findViewById(R.id.et_name)).setText(family_agent_name = fc.getFamily_agent_name());
                ((EditText) header.findViewById(R.id.et_id)).setText(fc.getFamily_agent_id_card_number());
                et_phone.setText(fc.getFamily_telephone());
                et_addr.setText(fc.getFamily_address());
                // A non-empty remark turns the health toggle on and shows the remark field,
                // matching the state onClick reads back.
                String health_state_remark = fc.getHealth_state_remark();
                if (!TextUtils.isEmpty(health_state_remark))
                {
                    et_health.setText(health_state_remark);
                    iv_health.setSelected(true);
                    et_health.setVisibility(View.VISIBLE);
                }
                // Residency is matched by text against the spinner list; with no match the spinner
                // stays on the prompt.
                for (int i = 0; i < residents.size(); i++)
                {
                    if (residents.get(i).equals(fc.getIs_resident()))
                    {
                        s_resident.setSelection(i);
                        break;
                    }
                }
            }
            ArrayList<ArrayList<String>> intent_healths = icb.getHealths();
            ArrayList<String> mhealths = null;
            if (intent_healths != null && intent_healths.size() > 0)
            {
                mhealths = intent_healths.get(0);
                if (mhealths != null && mhealths.size() > 0 && fc != null)
                {
                    // The contract stores chosen health names joined by ";"; for example "A;B"
                    // marks A and B selected among the offered names, and an empty value marks
                    // none.
                    String[] health_states = TextUtils.isEmpty(fc.getHealth_state()) ? new String[0] : fc.getHealth_state().split(";");
                    for (String health : mhealths)
                    {
                        HealthStatus hs = new HealthStatus();
                        hs.setHealth(health);
                        for (String s : health_states)
                            if (s.equals(health))
                            {
                                hs.setSelect(true);
                                break;
                            }
                        healths.add(hs);
                    }
                    ((NoScrollGridView) header.findViewById(R.id.nsgv)).setAdapter(new HealthStatusAdapter(healths));
                }
            }
                // Each member's stored relation, gender and residency text is turned into its
                // index in the matching option list; for example with rels holding the prompt,
                // "A", "B", a relation of "B" gives setRelations(2), and no match leaves the index
                // unset.
                ArrayList<FamilyMember> member_data = icb.getMember_data();
                if (member_data != null && member_data.size() > 0)
                {
                    for (FamilyMember fm : member_data)
                    {
                        for (int j = 0; j < rels.size(); j++)
                        {
                            if (rels.get(j).equals(fm.getRelationship_with_agent()))
                            {
                                fm.setRelations(j);
                                break;
                            }
                        }
                        for (int j = 0; j < genders.size(); j++)
                        {
                            if (genders.get(j).equals(fm.getGender()))
                            {
                                fm.setGenders(j);
                                break;
                            }
                        }
                        for (int j = 0; j < residents.size(); j++)
                        {
                            if (residents.get(j).equals(fm.getIs_resident()))
                            {
                                fm.setResidents(j);
                                break;
                            }
                        }
                        // Per-member health choices are built only when the contract and the
                        // health name list are both present; otherwise the member gets an empty
                        // list, so no health is sent for it.
                        if (mhealths != null && mhealths.size() > 0 && fc != null)
                        {
                            ArrayList<HealthStatus> hhs = new ArrayList<>();
                            // Same ";"-joined format as the contract's health_state, marked
                            // against the same name list.
                            String[] health_status = fm.getHealth_status().split(";");
                            for (String health : mhealths)
                            {
                                HealthStatus hs = new HealthStatus();
                                hs.setHealth(health);
                                for (String s : health_status)
                                    if (s.equals(health))
                                    {
                                        hs.setSelect(true);
                                        break;
                                    }
                                hhs.add(hs);
                            }
                            fm.setHealths(hhs);
                        }
                        else
                        {
                            fm.setHealths(new ArrayList<HealthStatus>());
                        }
                        // A stored remark turns on the member's remark flag, which decides in
                        // onClick whether the remark is sent.
                        if (!TextUtils.isEmpty(fm.getHealth_status_remark()))
                        {
                            fm.setIs_health_status_remark(true);
                        }
                        fms.add(fm);
                    }
                    adapter.notifyDataSetChanged();
                }
            // The agent gender spinner uses genders only after the intent's gender options have
            // been appended.
            Spinner s_gender = (Spinner) header.findViewById(R.id.s_gender);
            ArrayAdapter<String> genders_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item_adapter_family_doctor_family_member_spinner, genders);
            genders_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
            s_gender.setAdapter(genders_adapter);
            s_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    gender = genders.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {

                }
            });
            s_gender.setSelection(0);
            // The agent's gender code is matched by text; with no match the spinner stays on the
            // prompt and confirm is refused.
            if (fc != null)
            {
                for (int i = 0; i < genders.size(); i++)
                {
                    if (genders.get(i).equals(fc.getFamily_agent_gender_code()))
                    {
                        s_gender.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Creates an empty member whose health list copies only the header's health names, all
     * unselected; the caller must refresh the adapter.
     */
    private void addMember()
    {
        FamilyMember hm = new FamilyMember();
        ArrayList<HealthStatus> mhss = new ArrayList<>();
        for (int i = 0; i < healths.size(); i++)
        {
            HealthStatus mHealthStatus = new HealthStatus();
            mHealthStatus.setHealth(healths.get(i).getHealth());
            mhss.add(mHealthStatus);
        }
        hm.setHealths(mhss);
        fms.add(hm);
    }

    @Override
    public void onClick(View v)
    {
        // The label lets the member loop leave the whole switch on a failed check, since a plain
        // break there would only end the loop and still send the request.
        clickSwitch:
        switch (v.getId())
        {
            case R.id.iv_health:
            case R.id.tv_health:
                // Flips the toggle, and the remark field is shown only while it is selected;
                // hiding keeps the typed text but confirm then sends an empty remark.
                iv_health.setSelected(!(iv_health.isSelected()));
                if (iv_health.isSelected())
                {
                    et_health.setVisibility(View.VISIBLE);
                }
                else
                {
                    et_health.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.tv_add:
                addMember();
                adapter.notifyDataSetChanged();
                // Scrolls to the new last row; with one header view and three members, the
                // position is 1 + 3 - 1 = 3.
                lv.setSelection(lv.getHeaderViewsCount() + fms.size() - 1);
                break;

            case R.id.tvYes:
                try
                {
                    JSONObject mJSONObject = new JSONObject();
                    // Each failed check refreshes the list, scrolls to the top or to the member's
                    // row, shows a message and skips the request.
                    if ("请选择性别".equals(gender))
                    {
                        adapter.notifyDataSetChanged();
                        lv.setSelection(0);
                        Toast.makeText(getApplicationContext(), "请选择性别", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mJSONObject.put("family_agent_gender_code", gender);
                    String phone = ((EditText) header.findViewById(R.id.et_phone)).getText().toString().trim();
                    if (TextUtils.isEmpty(phone))
                    {
                        adapter.notifyDataSetChanged();
                        lv.setSelection(0);
                        Toast.makeText(getApplicationContext(), "请输入联系电话", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mJSONObject.put("family_telephone", phone);
                    String addr = ((EditText) header.findViewById(R.id.et_addr)).getText().toString().trim();
                    if (TextUtils.isEmpty(addr))
                    {
                        adapter.notifyDataSetChanged();
                        lv.setSelection(0);
                        Toast.makeText(getApplicationContext(), "住址不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mJSONObject.put("family_address", addr);
                    if ("请选择是否常住".equals(resident))
                    {
                        adapter.notifyDataSetChanged();
                        lv.setSelection(0);
                        Toast.makeText(getApplicationContext(), "请选择是否常住", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mJSONObject.put("is_resident", resident);
                    JSONArray mJSONArray = new JSONArray();
                    // Members are checked in list order and the first failure stops everything;
                    // messages number members from 1.
                    for (int i = 0; i < fms.size(); i++)
                    {
                        JSONObject mJSONObject2 = new JSONObject();
                        FamilyMember hm = fms.get(i);
                        String getRelationship_with_agent = hm.getRelationship_with_agent();
                        if ("请选择与户主关系".equals(getRelationship_with_agent))
                        {
                            adapter.notifyDataSetChanged();
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            Toast.makeText(getApplicationContext(), "请选择家庭成员" + String.valueOf(i + 1) + "与户主关系", Toast.LENGTH_SHORT).show();
                            break clickSwitch;
                        }
                        mJSONObject2.put("relationship_with_agent", getRelationship_with_agent);
                        String name2 = hm.getName();
                        if (TextUtils.isEmpty(name2))
                        {
                            adapter.notifyDataSetChanged();
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            Toast.makeText(getApplicationContext(), "家庭成员" + String.valueOf(i + 1) + "姓名不能为空", Toast.LENGTH_SHORT).show();
                            break clickSwitch;
                        }
                        mJSONObject2.put("name", name2);
                        String gender2 = hm.getGender();
                        if (TextUtils.isEmpty(gender2) || "请选择性别".equals(gender2))
                        {
                            adapter.notifyDataSetChanged();
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            Toast.makeText(getApplicationContext(), "请选择家庭成员" + String.valueOf(i + 1) + "性别", Toast.LENGTH_SHORT).show();
                            break clickSwitch;
                        }
                        mJSONObject2.put("gender", gender2);
                        String id_card_number = hm.getId_card_number();
                        // An ID number may be left empty, but a non-empty one shorter than 18
                        // characters is refused.
                        if (!TextUtils.isEmpty(id_card_number) && id_card_number.length() < 18)
                        {
                            adapter.notifyDataSetChanged();
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            Toast.makeText(getApplicationContext(), "家庭成员" + String.valueOf(i + 1) + "身份证号码有误", Toast.LENGTH_SHORT).show();
                            break clickSwitch;
                        }
                        mJSONObject2.put("id_card_number", id_card_number);
                        String is_resident = hm.getIs_resident();
                        if ("请选择是否常住".equals(is_resident))
                        {
                            adapter.notifyDataSetChanged();
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            Toast.makeText(getApplicationContext(), "请选择家庭成员" + String.valueOf(i + 1) + "是否常住", Toast.LENGTH_SHORT).show();
                            break clickSwitch;
                        }
                        mJSONObject2.put("is_resident", is_resident);
                        String phone2 = hm.getPhone();
                        // Phone is optional; a non-empty one shorter than 11 characters is
                        // refused.
                        if (!TextUtils.isEmpty(phone2) && phone2.length() < 11)
                        {
                            adapter.notifyDataSetChanged();
                            lv.setSelection(i + lv.getHeaderViewsCount());
                            Toast.makeText(getApplicationContext(), "家庭成员" + String.valueOf(i + 1) + "手机号码有误", Toast.LENGTH_SHORT).show();
                            break clickSwitch;
                        }
                        mJSONObject2.put("phone", hm.getPhone());
                        StringBuilder sb = new StringBuilder();
                        for (HealthStatus hs : hm.getHealths())
                        {
                            if (hs.isSelect())
                            {
                                sb.append(hs.getHealth()).append(";");
                            }
                        }
                        String health_status = "";
                        // Joins selected names with a trailing ";" and then drops the last
                        // character; for example selected A and B give "A;B;" of length 4, cut to
                        // "A;B".
                        int length = sb.length();
                        if (length > 0)
                        {
                            health_status = sb.toString().trim();
                            health_status = health_status.substring(0, length - 1);
                        }
                        mJSONObject2.put("health_status", health_status);
                        // The remark is sent only while the member's remark flag is on; otherwise
                        // an empty string replaces it.
                        if (hm.is_health_status_remark())
                        {
                            mJSONObject2.put("health_status_remark", hm.getHealth_status_remark());
                        }
                        else
                        {
                            mJSONObject2.put("health_status_remark", "");
                        }
                        mJSONArray.put(mJSONObject2);
                    }
                    // The header's own health selections are joined the same way into
                    // health_state.
                    StringBuilder sb = new StringBuilder();
                    for (HealthStatus hs : healths)
                    {
                        if (hs.isSelect())
                        {
                            sb.append(hs.getHealth()).append(";");
                        }
                    }
                    String health_state = "";
                    int length = sb.length();
                    if (length > 0)
                    {
                        health_state = sb.toString().trim();
                        health_state = health_state.substring(0, length - 1);
                    }
                    mJSONObject.put("health_state", health_state);
                    if (iv_health.isSelected())
                    {
                        mJSONObject.put("health_state_remark", et_health.getText().toString().trim());
                    }
                    else
                    {
                        mJSONObject.put("health_state_remark", "");
                    }
                    // This check comes after all field checks, so the user may fix every field and
                    // still be refused when no contract was passed in.
                    if (fc == null)
                    {
                        Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Identity fields and the team id come from the loaded contract, not from the
                    // editable header fields.
                    mJSONObject.put("id", fc.getId());
                    mJSONObject.put("family_agent_name", fc.getFamily_agent_name());
                    mJSONObject.put("family_agent_id_card_number", fc.getFamily_agent_id_card_number());
                    mJSONObject.put("gfd_doctor_team_id", fc.getGfd_doctor_team_id());
                    showCustomLoading();
                    // The server gets both payloads as strings in form fields: the contract object
                    // and the member array.
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("contract_json", mJSONObject.toString());
                    hm.put("member_json", mJSONArray.toString());
                    NetworkRequest.post("https://api.health-app.example/new-dpim/webapi/gfd-contract/update-contract", hm, new NetworkResponseOld()
                    {
                        @Override
                        public void onSuccess(String response)
                        {
                            dismissCustomLoadingWithMsg("修改成功");
                            // Result code 0x10 tells the caller that the edit was saved before
                            // this screen closes.
                            setResult(0x10);
                            finish();
                        }

                        @Override
                        public void onFailure(String message)
                        {
                            // On failure the screen stays open with the entered data and the
                            // server's message.
                            dismissCustomLoadingWithMsg(message);
                        }
                    });
                }
                catch (Exception e)
                {
                    // An exception while building the payload lands here. The request is not sent
                    // and a message is shown.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_id_front:
                // Opens the gallery picker for images; the result arrives in onActivityResult
                // under this view's request code.
                Intent id_front_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                id_front_intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The clicked view id's lower 16 bits, all that a request code may hold, double as
                // the request code, so onActivityResult knows which image to fill.
                startActivityForResult(id_front_intent, R.id.iv_id_front & 0xFFFF);
                break;

            case R.id.iv_id_back:
                Intent id_back_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                id_back_intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(id_back_intent, R.id.iv_id_back & 0xFFFF);
                break;

            case R.id.ctb_fl_menu:
                // Opens the unsign screen with the clinic, agent name and contract fields; the
                // contract fields are null when no contract was loaded.
                startActivity(new Intent(getApplicationContext(), FamilyDoctorUnsignActivity.class)
                        .putExtra("team_clinic", team_clinic)
                        .putExtra("family_agent_name", family_agent_name)
                        .putExtra("family_agent_id_card_number_hide", fc == null ? null : fc.getFamily_agent_id_card_number_hide())
                        .putExtra("sign_time", fc == null ? null : fc.getSign_time())
                );
                break;
        }
    }

    /**
     * Closes this screen when the base class delivers its finish broadcast.
     */
    @Override
    public void onFinishBroadcastReceiver()
    {
        finish();
    }

    /**
     * Set from the picked image's URI when a pick succeeds.
     */
    private String iv_id_front_path;
    private String iv_id_back_path;

    /**
     * Shows a picked ID image as a 200 by 200 thumbnail in the matching view and remembers its
     * file path; cancelled picks leave both unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes are the lower 16 bits of the view ids passed in onClick.
        switch (requestCode)
        {
            case R.id.iv_id_front & 0xFFFF:
                switch (resultCode)
                {
                    case RESULT_OK:
                        Uri uri = data.getData();
                        ContentResolver cr = getContentResolver();
                        try
                        {
                            Bitmap bitmap;
                            // The stream is closed after decoding; a failure to open or decode
                            // leaves the image and path as they were.
                            try (InputStream is = cr.openInputStream(uri))
                            {
                                // extractThumbnail scales and centre-crops the decoded image to
                                // 200 by 200.
                                bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(is), 200, 200);
                            }
                            iv_id_front.setImageBitmap(bitmap);
                            iv_id_front_path = AppUtil.getPathByUri4KitKat(uri);
                        }
                        catch (Exception e)
                        {
                        }
                        break;

                    default:
                        break;
                }
                break;
            case R.id.iv_id_back & 0xFFFF:
                switch (resultCode)
                {
                    case RESULT_OK:
                        Uri uri = data.getData();
                        ContentResolver cr = getContentResolver();
                        try
                        {
                            Bitmap bitmap;
                            try (InputStream is = cr.openInputStream(uri))
                            {
                                bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(is), 200, 200);
                            }
                            iv_id_back.setImageBitmap(bitmap);
                            iv_id_back_path = AppUtil.getPathByUri4KitKat(uri);
                        }
                        catch (Exception e)
                        {
                        }
                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Unmatched request codes fall through to the base class as well.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
