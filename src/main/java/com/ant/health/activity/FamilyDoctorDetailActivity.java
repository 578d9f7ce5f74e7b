/*
 * Shows a family-doctor contract built from three JSON strings passed as intent extras.
 * "contract_data" fills a header with the signer's details, "teams_data" fills a grid of doctor
 * teams inside that header, and "member_data" fills the list of family members below it. The
 * header is inflated by hand and added to the list view, so it scrolls with the members. initData
 * keeps the signer's name, masked ID number, sign time and first team's clinic in fields, and the
 * toolbar menu later sends them as JSON parameters to an agreement page in AppWebViewActivity.
 * initView must run first, because initData writes into the header that initView creates.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.FamilyDoctorServiceDetailAdapter;
import com.ant.health.adapter.FamilyDoctorTeamItemAdapter;
import com.ant.health.entity.FamilyDoctorTeamItem;
import com.ant.health.entity.FamilyMember;
import com.ant.health.entity.HomeContract;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FamilyDoctorDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Inflated in initView rather than bound, since it is not part of the activity layout;
     * initData finds the header's text views through it.
     */
    View header;
    /**
     * Empty until initData parses the contract and teams, and read only by onClick when it builds
     * the agreement parameters.
     */
    private String team_clinic, family_agent_name, family_agent_id_card_number_hide;
    private String sign_time;
    /**
     * The team grid adapter; adapter2 feeds the member list. Both get their lists in initView, and
     * the lists are filled in place later, so notifyDataSetChanged is enough to show new rows.
     */
    private FamilyDoctorTeamItemAdapter adapter = new FamilyDoctorTeamItemAdapter();
    private ArrayList<FamilyDoctorTeamItem> fdtis = new ArrayList<>();
    private FamilyDoctorServiceDetailAdapter adapter2 = new FamilyDoctorServiceDetailAdapter();
    private ArrayList<FamilyMember> fms = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        header=View.inflate(getApplicationContext(),R.layout.activity_family_doctor_detail_header,null);
        NoScrollGridView nsgv=(NoScrollGridView)header.findViewById(R.id.nsgv);
        adapter.setDatas(fdtis);
        nsgv.setAdapter(adapter);
        adapter2.setDatas(fms);
        lv.setAdapter(adapter2);
        // Added as a list header, so it sits at position 0 of lv and scrolls away with the member
        // rows.
        lv.addHeaderView(header);
        ctb.setMenuOnClickListener(this);
    }

    private void initData() {
        // Any parse failure is logged and otherwise ignored. Views filled before the failure keep
        // their text, later ones stay empty, and the lists keep whatever was added.
        try {
            HomeContract hc=GsonUtil.fromJson(getIntent().getStringExtra("contract_data"), HomeContract.class);
            // These values are stored in fields before any header text is set, so the menu can use
            // them even if a later step fails.
            family_agent_name =hc.getFamily_agent_name();
            family_agent_id_card_number_hide=hc.getFamily_agent_id_card_number_hide();
            sign_time = hc.getSign_time();
            ((TextView)header.findViewById(R.id.tv_name)).setText(family_agent_name);
            ((TextView)header.findViewById(R.id.tv_gender)).setText(hc.getFamily_agent_gender_code());
            ((TextView)header.findViewById(R.id.tv_id)).setText(hc.getFamily_agent_id_card_number_hide());
            ((TextView)header.findViewById(R.id.tv_phone)).setText(hc.getFamily_telephone());
            ((TextView)header.findViewById(R.id.tv_addr)).setText(hc.getFamily_address());
            ((TextView)header.findViewById(R.id.tv_resident)).setText(hc.getIs_resident());
            // Joins state and remark with ";". For example, "A" and "B" give "A;B", only "B" gives
            // "B", and only "A" gives "A". A null health_state is treated as empty.
            String health_state=hc.getHealth_state()
                    ,health_state_remark=hc.getHealth_state_remark();
            ((TextView)header.findViewById(R.id.tv_health)).setText(new StringBuilder(TextUtils.isEmpty(health_state)?"":health_state).append(TextUtils.isEmpty(health_state_remark)?"":new StringBuilder(TextUtils.isEmpty(health_state)?"":";").append(health_state_remark).toString()).toString());
            JSONArray mJSONArray = new JSONArray(getIntent().getStringExtra("teams_data"));
            if (mJSONArray != null) {
                for (int i = 0; i < mJSONArray.length(); i++) {
                    FamilyDoctorTeamItem fdti=GsonUtil.fromJson(mJSONArray.getJSONObject(i).toString(),FamilyDoctorTeamItem.class);
                    // Only the first team supplies the clinic and area labels. With two teams, for
                    // example, the header shows the first team's clinic and area, while both teams
                    // appear in the grid.
                    if(i==0){
                        team_clinic=fdti.getTeam_clinic();
                        ((TextView)header.findViewById(R.id.tv_clinic)).setText("甲方("+team_clinic+")");
                        ((TextView)header.findViewById(R.id.tv_area)).setText(fdti.getArea_name());
                    }
                    fdtis.add(fdti);
                }adapter.notifyDataSetChanged();
            }
            // Members are parsed after teams, so a teams_data string that fails to parse skips the
            // members through the outer catch.
            mJSONArray = new JSONArray(getIntent().getStringExtra("member_data"));
            if (mJSONArray != null) {
                for (int i = 0; i < mJSONArray.length(); i++) {
                    FamilyMember fm=GsonUtil.fromJson(mJSONArray.getJSONObject(i).toString(),FamilyMember.class);
                    fms.add(fm);
                }adapter2.notifyDataSetChanged();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu:
                try {
                    JSONObject mJSONObject = new JSONObject();
                    // If initData stopped before setting team_clinic or sign_time, the value is
                    // null, and org.json's put then removes the key instead of storing null, so
                    // the page gets no such key.
                    mJSONObject.put("team_clinic", team_clinic);
                    // Joins the name and the masked ID with one space, and an empty part becomes
                    // "": name "A" with no ID gives "A ", and neither part gives " ".
                    mJSONObject.put("family_agent_name", new StringBuilder().append(TextUtils.isEmpty(family_agent_name) ? "" : family_agent_name)
                            .append(" ")
                            .append(TextUtils.isEmpty(family_agent_id_card_number_hide) ? "" : family_agent_id_card_number_hide).toString());
                    mJSONObject.put("date", sign_time);
                    startActivity(new Intent(getApplicationContext(),
                            AppWebViewActivity.class).putExtra("Url",
                            "https://resource.health-app.example/Agreement/views/agreement.html").putExtra("Params",mJSONObject.toString()));
                } catch (Exception e) {e.printStackTrace();}
                break;
        }
    }
}
