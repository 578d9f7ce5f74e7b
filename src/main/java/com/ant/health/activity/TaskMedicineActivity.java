/*
 * Shows the medicines of one outpatient bill that still have a remaining count. The list is
 * grouped by prescription in an expandable list, under a header holding the patient's QR code.
 * onCreate runs initView to inflate the header, then getData to request the bill with five ids
 * taken from the intent's "OperationParams" extra. The success callback rebuilds each prescription
 * with only the medicines that remain and stores the result in datas. It then posts setViewData to
 * the UI thread, which fills the header from the outpatient record and gives datas to the adapter.
 * Unlike the inspection screens, this one has no footer.
 */
package com.ant.health.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.TaskMedicineActivityAdapter;
import com.ant.health.entity.ListOrpdItem;
import com.ant.health.entity.Medicine;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.OutpatientRecordDto;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskMedicineActivity extends BaseActivity {

    /**
     * Only the toolbar and the list are injected; the header views are found by hand in initView.
     */
    @BindView(R.id.ctb)CustomToolBar ctb;
    @BindView(R.id.elv)ExpandableListView elv;
    SimpleDraweeView sdv;
    TextView tvQRCode;
    TextView tvNoticeText;
    /**
     * One entry per prescription that kept at least one medicine; every entry is a fresh object
     * built in the success callback.
     */
    private ArrayList<ListOrpdItem> datas = new ArrayList();
    private TaskMedicineActivityAdapter mTaskMedicineActivityAdapter = new TaskMedicineActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_medicine);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        ctb.setTitleText(getIntent().getStringExtra("title"));

        // This reuses the inspection header layout, so it must contain the same view ids. At a
        // width of 1080 px the views measure 1080x1080, 810x540, 270x270 and 864x270.
        View header = View.inflate(getApplicationContext(), R.layout.activity_task_inspect_header,null);
        FrameLayout.LayoutParams ivNoticeHelperlp = (FrameLayout.LayoutParams) header.findViewById(R.id.ivNoticeHelper).getLayoutParams();
        ivNoticeHelperlp.width = AppUtil.widthPixels();
        ivNoticeHelperlp.height = AppUtil.widthPixels();

        FrameLayout.LayoutParams llQRCodelp = (FrameLayout.LayoutParams) header.findViewById(R.id.llQRCode).getLayoutParams();
        llQRCodelp.width = AppUtil.widthPixels()*3/4;
        llQRCodelp.height = AppUtil.widthPixels()/2;
        sdv= (SimpleDraweeView) header.findViewById(R.id.sdv);
        tvQRCode= (TextView) header.findViewById(R.id.tvQRCode);
        tvNoticeText= (TextView) header.findViewById(R.id.tvNoticeText);
        LinearLayout.LayoutParams sdvlp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        sdvlp.width = AppUtil.widthPixels()/4;
        sdvlp.height = AppUtil.widthPixels()/4;

        FrameLayout.LayoutParams flNoticelp = (FrameLayout.LayoutParams) header.findViewById(R.id.flNotice).getLayoutParams();
        flNoticelp.width = AppUtil.widthPixels()*4/5;
        flNoticelp.height = AppUtil.widthPixels()/4;

        elv.setAdapter(mTaskMedicineActivityAdapter);
        elv.addHeaderView(header);
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        HashMap<String,String> hm = new HashMap<>();
        hm.put("user_id",operation_params.getUser_id());
        hm.put("hospital_id",operation_params.getHospital_id());
        hm.put("outpatient_record_id",operation_params.getOutpatient_record_id());
        hm.put("pay_bills_info_id",operation_params.getPay_bills_info_id());
        hm.put("group_subject_category_ids",operation_params.getGroup_subject_category_ids());
        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/drugstore/get-orinfo-with-pay-bills-details", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(final String response) {
                dismissCustomLoading();
                // The prescriptions come from the list_orp_and_details field; the patient info
                // comes later from outpatient_record_dto in the same response.
                ArrayList<ListOrpdItem> temps = GsonUtil.fromJson(response,"list_orp_and_details",new TypeToken<ArrayList<ListOrpdItem>>(){}.getType());
                // Keep only prescriptions that still have medicines not refunded
                for (ListOrpdItem temp : temps) {
                    ArrayList<Medicine> list_orpd = temp.getList_orpd();
                    // A prescription whose medicine list is null or empty is dropped without being
                    // examined.
                    if(list_orpd!= null && list_orpd.size()!= 0){
                        ArrayList<Medicine> list_orpd2nd = new ArrayList<>();
                        for (Medicine mMedicine:list_orpd) {
                            // A medicine is kept only if its leave count is non-empty and not "0".
                            // For example, counts "2", "0" and "" keep only the first medicine.
                            if (!TextUtils.isEmpty(mMedicine.getLeave_count()) && !"0".equals(mMedicine.getLeave_count())) {
                                list_orpd2nd.add(mMedicine);
                            }
                        }
                        if(list_orpd2nd.size()>0) {
                            // A new item is built rather than the fetched one being edited; it
                            // carries the filtered medicines and the original prescription data.
                            ListOrpdItem data = new ListOrpdItem();
                            data.setList_orpd(list_orpd2nd);
                            data.setOutpatient_record_prescription_dto(temp.getOutpatient_record_prescription_dto());
                            datas.add(data);
                        }
                    }
                }
                // Header and adapter updates happen on the main thread, after datas is complete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData(GsonUtil.fromJson(response,"outpatient_record_dto", OutpatientRecordDto.class));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void setViewData(OutpatientRecordDto outpatient_record_dto) {
        // The QR image URI is built by UserInfoUtil.qrcode from the record's user id.
        sdv.setImageURI(Uri.parse(UserInfoUtil.qrcode(outpatient_record_dto.getUser_id())));
        // Shows "name ID:userid", leaving out the name and its space when the user name is empty.
        tvQRCode.setText((TextUtils.isEmpty(outpatient_record_dto.getUser_name()) ? "" : outpatient_record_dto.getUser_name()+" ")+"ID:"+(TextUtils.isEmpty(outpatient_record_dto.getUser_id()) ? "" : outpatient_record_dto.getUser_id() ));
        // The refund message appears when every prescription was dropped by the filter.
        tvNoticeText.setText(datas.size()==0 ?"该药单已退费":"取药通知");
        mTaskMedicineActivityAdapter.setDatas(datas);
        mTaskMedicineActivityAdapter.notifyDataSetChanged();

    }
}
