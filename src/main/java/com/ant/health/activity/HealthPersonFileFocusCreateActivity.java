/*
 * Lets the user bind a patient card by filling in the hospital flag, patient ID, phone number and
 * holder, then posting these to the server. Every field is edited through the one dialog inherited
 * from BaseActivity. A tap resets that dialog, sets it up as a picker or a text input, and on OK
 * copies the value back into the tapped TextView. The toolbar menu validates the fields and calls
 * uploadData, which sends all four values and, on success, returns result code 15 to the caller
 * and closes.
 */
package com.ant.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绑定就诊人
 */
public class HealthPersonFileFocusCreateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvHospitalFlag)
    TextView tvHospitalFlag;
    @BindView(R.id.tvPatientId)
    TextView tvPatientId;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares the shared dialog that every field handler reconfigures and shows.
        initCustomDialog();
        setContentView(R.layout.activity_health_person_file_focus_create);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The hospital flag is editable only when the caller passes a true tvHospitalFlag extra;
        // otherwise its tap listener is never set and its text stays as laid out.
        if (getIntent().getBooleanExtra("tvHospitalFlag", false)) {
            tvHospitalFlag.setOnClickListener(this);
        }
        tvPatientId.setOnClickListener(this);
        tvPhoneNum.setOnClickListener(this);
        tvRemark.setOnClickListener(this);
        // The toolbar menu click arrives in onClick as ctb_fl_menu and starts validation and
        // upload.
        ctb.setMenuOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHospitalFlag:
                showTitle(getString(R.string.focus_label_5));
                // The dialog is shared, so the picker, input and buttons left over from a previous
                // field are hidden before this field's parts are shown.
                hidePV();
                hideET();
                hideBtns();
                ArrayList<String> data = new ArrayList<>();
                data.add(getString(R.string.focus_text_1));
                data.add(getString(R.string.focus_text_2));
                // Preselects the option equal to the current text. For example, if the field shows
                // the second option's text, index becomes 1; if it matches neither option, such as
                // an empty field, index stays -1.
                int index = -1;
                for (int i = 0; i < data.size(); i++) {
                    String text = data.get(i);
                    if (text.equals(tvHospitalFlag.getText().toString().trim())) {
                        index = i;
                        break;
                    }
                }
                setSelectIndex(index);
                showPV(data);
                showBtns(new int[]{R.string.ok, R.string.cancel});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes on any button, and only OK writes the picker's
                        // selection back, so cancel leaves the field unchanged.
                        dismissCustomDialog();
                        switch (v.getId()) {
                            case R.string.ok:
                                tvHospitalFlag.setText(getPVtext());
                                break;
                        }
                    }
                });
                showCustomDialog();
                break;
            case R.id.tvPatientId:
                showTitle("请输入ID号");
                hidePV();
                hideET();
                hideBtns();
                // The input is limited to one line and prefilled with the field's current trimmed
                // text, so the user edits the value rather than retyping it.
                setLines(1);
                showET(tvPatientId.getText().toString().trim(), null);
                showBtns(new int[]{R.string.ok, R.string.cancel});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        dismissCustomDialog();
                        switch (v.getId()) {
                            case R.string.ok:
                                // Only OK copies the entered text; cancel keeps the previous ID.
                                tvPatientId.setText(getETtext());
                                break;
                        }
                    }
                });
                showCustomDialog();
                break;
            case R.id.tvPhoneNum:
                showTitle("请输入联系电话");
                hidePV();
                hideET();
                hideBtns();
                setLines(1);
                // The input is prefilled with the current phone number, and as with the other
                // fields only OK below writes it back.
                showET(tvPhoneNum.getText().toString().trim(), null);
                showBtns(new int[]{R.string.ok, R.string.cancel});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        dismissCustomDialog();
                        switch (v.getId()) {
                            case R.string.ok:
                                tvPhoneNum.setText(getETtext());
                                break;
                        }
                    }
                });
                showCustomDialog();
                break;
            case R.id.tvRemark:
                showTitle("请输入持有人");
                hidePV();
                hideET();
                hideBtns();
                setLines(1);
                // The input is prefilled with the current holder, and as with the other fields
                // only OK below writes it back.
                showET(tvRemark.getText().toString().trim(), null);
                showBtns(new int[]{R.string.ok, R.string.cancel});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        dismissCustomDialog();
                        switch (v.getId()) {
                            case R.string.ok:
                                tvRemark.setText(getETtext());
                                break;
                        }
                    }
                });
                showCustomDialog();
                break;
            case R.id.ctb_fl_menu:
                // Checks run in the order ID, phone, holder and stop at the first empty field, so
                // each tap shows one toast naming one missing field; the hospital flag is not
                // checked.
                String patient_id = tvPatientId.getText().toString().trim();
                if (TextUtils.isEmpty(patient_id)) {
                    showToast("ID号不能为空");
                    break;
                }
                String phone_num = tvPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone_num)) {
                    showToast("联系电话不能为空");
                    break;
                }
                String remark = tvRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    showToast("持有人不能为空");
                    break;
                }
                // Passes the already trimmed values, so the request matches what was validated.
                uploadData(patient_id, phone_num, remark);
                break;
        }
    }


    private void uploadData(String patient_id, String phone_num, String remark) {
        // The loading dialog stays up until one of the callbacks dismisses it.
        showCustomLoadingWithMsg("正在绑定中...");
        HashMap<String, String> hm = new HashMap<>();
        // The hospital flag is read here directly from its view and may be empty.
        hm.put("hospital_flag", tvHospitalFlag.getText().toString().trim());
        hm.put("patient_id", patient_id);
        hm.put("phone_num", phone_num);
        hm.put("remark", remark);
        NetworkRequest.post("https://api.health.example/new-dpim/webapi/hospital/bind-health-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("绑定成功");
                // Result code 15 tells the starting screen that a binding was created.
                setResult(15);
                finish();
            }

            @Override
            public void onFailure(String message) {
                // On failure the server message is shown and the screen stays open with the
                // entered values for another try.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }
}
