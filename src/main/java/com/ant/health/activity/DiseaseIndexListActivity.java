/*
 * A two-pane picker: the left list shows body parts fetched for the gender in the incoming
 * OperationParams, and the right list shows the symptoms of the selected body part. getData loads
 * the body parts, then preselects the part whose name equals OperationParams.getName(). Tapping a
 * left row calls selectBodyPart, which rebuilds the right list from that part's symptom strings.
 * Tapping a right row marks that symptom selected and opens DiseaseSelectListActivity with the
 * symptom and gender. Both adapters share this activity as their click listener, and rows are told
 * apart by view id and a numeric tag.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.DiseaseIndexListActivityLeftAdapter;
import com.ant.health.adapter.DiseaseIndexListActivityRightAdapter;
import com.ant.health.entity.Disease1st;
import com.ant.health.entity.Disease2nd;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class DiseaseIndexListActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lvLeft)
    ListView lvLeft;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Replaced wholesale by each successful body-part response, and the empty list here only
     * serves until then. The code guards against the parsed value being null.
     */
    private ArrayList<Disease1st> leftDatas = new ArrayList<>();
    /**
     * Rebuilt by selectBodyPart each time a body part is chosen; its elements carry the selection
     * flag that selectSymptom sets.
     */
    private ArrayList<Disease2nd> rightDatas = new ArrayList<>();
    private DiseaseIndexListActivityLeftAdapter leftAdapter = new DiseaseIndexListActivityLeftAdapter();
    private DiseaseIndexListActivityRightAdapter rightAdapter = new DiseaseIndexListActivityRightAdapter();
    /**
     * Taken from OperationParams in getData and forwarded to DiseaseSelectListActivity, which
     * sends it with its symptom request.
     */
    private String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_index_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        leftAdapter.setDatas(leftDatas);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        leftAdapter.setOnClickListener(this);
        rightAdapter.setOnClickListener(this);
    }

    private void getData() {
        showCustomLoading();
        // OperationParams is a required extra: if it is absent, the getGender() call below throws
        // a NullPointerException.
        final OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        gender = operation_params.getGender();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("gender", gender);
        NetworkRequest.get("https://api.health-app.example/vitl-sign-api/webapi/Guidance/getBodyPart", hm,
                new NetworkResponseOld() {

                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        // The adapter gets the new list here, but the list views only redraw once
                        // notifyDataSetChanged runs in the posted block.
                        leftDatas = GsonUtil.fromJson(
                                response,
                                new TypeToken<ArrayList<Disease1st>>() {
                                }.getType());
                        leftAdapter.setDatas(leftDatas);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (leftDatas != null && leftDatas.size() != 0) {
                                    // Preselects the body part named in OperationParams. An empty
                                    // name makes selectBodyPart return at once, so nothing is
                                    // selected and the right list stays empty.
                                    selectBodyPart(operation_params.getName());
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                leftAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    /**
     * Marks each body part selected or not by exact string match, and for a match replaces the
     * right list with one Disease2nd per symptom string. For example, with parts "A" (symptoms x,
     * y) and "B", passing "A" selects A, deselects B, and fills the right list with x and y, none
     * of them selected. If nothing matches, every part is deselected but the right list keeps its
     * old rows. A null or empty symptom list gives an empty right list.
     */
    private void selectBodyPart(String bodyPart) {
        if (TextUtils.isEmpty(bodyPart) || leftDatas == null
                || leftDatas.size() == 0)
            return;
        for (Disease1st data : leftDatas) {
            data.setSelect(bodyPart.equals(data.getBodyPart()));
            if (bodyPart.equals(data.getBodyPart())) {
                ArrayList<Disease2nd> temps = new ArrayList<Disease2nd>();
                ArrayList<String> symptoms = data.getSymptom();
                if (symptoms != null && symptoms.size() != 0) {
                    for (String symptom : symptoms) {
                        Disease2nd temp = new Disease2nd();
                        temp.setSymptom(symptom);
                        temps.add(temp);
                    }
                }
                rightDatas = temps;
                rightAdapter.setDatas(temps);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private void selectSymptom(String symptom) {
        if (TextUtils.isEmpty(symptom) || rightDatas == null
                || rightDatas.size() == 0)
            return;
        for (Disease2nd data : rightDatas) {
            // Only rows whose symptom equals the given one end up selected; all others are
            // cleared, so the previous choice is undone.
            data.setSelect(symptom.equals(data.getSymptom()));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLeft:
                Object tag1 = v.getTag();
                if (tag1 != null) {
                    // The row tag is read as a decimal index into leftDatas. A non-numeric tag
                    // throws NumberFormatException, and an index past the end throws
                    // IndexOutOfBoundsException.
                    int index1 = Integer.parseInt(String.valueOf(tag1));
                    final Disease1st data1 = leftDatas.get(index1);
                    if (data1 != null) {
                        // This updates the selection flags and the right list; the left adapter is
                        // then refreshed so the new highlight shows.
                        selectBodyPart(data1.getBodyPart());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                leftAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                break;
            case R.id.llRight:
                Object tag2 = v.getTag();
                if (tag2 != null) {
                    int index2 = Integer.parseInt(String.valueOf(tag2));
                    final Disease2nd data2 = rightDatas.get(index2);
                    if (data2 != null && !TextUtils.isEmpty(data2.getSymptom())) {
                        String symptom = data2.getSymptom();
                        // The selection is marked before the next screen opens, so the tapped row
                        // shows as selected when the user comes back.
                        selectSymptom(symptom);
                        startActivity(new Intent(getApplicationContext(),
                                DiseaseSelectListActivity.class).putExtra(
                                "symptom", symptom).putExtra("gender", gender));
                    }
                }
                break;
        }
    }
}
