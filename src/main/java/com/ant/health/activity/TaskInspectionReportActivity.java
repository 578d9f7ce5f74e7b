/*
 * Shows one inspection order together with its result report. The order's items are fetched,
 * filtered by remaining count and grouped into an expandable list. Result images are collected for
 * a separate image pager. onCreate runs initView to build the list header and footer, then getData
 * to send the request. On success, getData fills datas and pic, then posts setViewData to the UI
 * thread. setViewData shows a toolbar menu only when pic has entries. Tapping that menu opens the
 * pager and then calls readed, which tells the server that the report was viewed. All request ids
 * come from the intent's "OperationParams" extra.
 */
package com.ant.health.activity;

import android.content.Intent;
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
import com.ant.health.adapter.TaskInspectionReportActivityAdapter;
import com.ant.health.entity.ListOrtiItem;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.YjTreatment;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskInspectionReportActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Only these two views are injected; the header and footer views are found in initView because
     * they are not part of the activity layout.
     */
    @BindView(R.id.ctb)CustomToolBar ctb;
    @BindView(R.id.elv)ExpandableListView elv;
    SimpleDraweeView sdv;
    TextView tvQRCode;
    TextView tvNoticeText;
    TextView tvCheckRemark;
    /**
     * Groups of items that still have a remaining count, built in the success callback and read by
     * setViewData.
     */
    private ArrayList<ListOrtiItem> datas = new ArrayList();
    private TaskInspectionReportActivityAdapter mTaskInspectionReportActivityAdapter = new TaskInspectionReportActivityAdapter();
    /**
     * One entry per result record, filled in the success callback; it decides whether the report
     * menu appears and is handed to the image pager.
     */
    private ArrayList<PicModifyBean> pic = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_inspection_report);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        ctb.setTitleText(getIntent().getStringExtra("title"));

        // Sizes follow the screen width; at 1080 px: helper 1080x1080, QR box 810x540, QR image
        // 270x270, notice 864x270.
        View header = View.inflate(getApplicationContext(), R.layout.activity_task_inspection_report_header,null);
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

        View footer = View.inflate(getApplicationContext(), R.layout.activity_task_inspection_report_footer,null);
        tvCheckRemark= (TextView) footer.findViewById(R.id.tvCheckRemark);

        elv.setAdapter(mTaskInspectionReportActivityAdapter);
        elv.addHeaderView(header);
        elv.addFooterView(footer);
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        // Declared final because the anonymous callback reads its hospital id to build the image
        // paths.
        final OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        HashMap<String,String> hm = new HashMap<>();
        hm.put("yj_treatment_id",operation_params.getYj_treatment_id());
        hm.put("hospital_id",operation_params.getHospital_id());
        hm.put("need_stander_remark","0");
        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/treatment/get-yj-treatment-details-and-result", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(final String response) {
                dismissCustomLoading();
                ArrayList<YjTreatment> list_orti = GsonUtil.fromJson(response,"list_orti",new TypeToken<ArrayList<YjTreatment>>(){}.getType());
                // i tracks the most recent group. Items A, B, A (all with a nonzero leave count)
                // give three groups, because each item is compared only with the last group's
                // first item.
                int i = 0;
                // Consecutive items sharing a parent id go into the same group; refunded items are skipped
                for (int index = 0; index <list_orti.size(); index++) {
                    YjTreatment temp = list_orti.get(index);
                    if (!TextUtils.isEmpty(temp.getLeave_count()) && !"0".equals(temp.getLeave_count())) {
                        if(index!=0 && datas.size()!= 0 && datas.get(i).getmYjTreatment().get(0).getTreatment_info_parent_id().equals(temp.getTreatment_info_parent_id())) {
                            datas.get(i).getmYjTreatment().add(temp);
                        }else {
                            // Set before the add so that i equals the new group's index.
                            i = datas.size();
                            ListOrtiItem data = new ListOrtiItem();
                            ArrayList<YjTreatment> mYjTreatment = new ArrayList<>();
                            mYjTreatment.add(temp);
                            data.setmYjTreatment(mYjTreatment);
                            datas.add(data);
                        }
                    }
                }

                // Parsed from the same response as the items; a null or empty list leaves pic
                // empty, and then the report menu stays hidden.
                ArrayList<YjTreatment> list_yj_result = GsonUtil.fromJson(response,"list_yj_result",new TypeToken<ArrayList<YjTreatment>>(){}.getType());
                if(list_yj_result!=null && list_yj_result.size() != 0){
                    for (YjTreatment item:list_yj_result) {
                        PicModifyBean mPicModifyBean = new PicModifyBean();
                        // Marks each entry as a remote image; the path is the small result image
                        // for that record's id, with the hospital id added as a query parameter.
                        mPicModifyBean.setUrl(true);
                        mPicModifyBean.setPath("https://api.hospital.example/patient-api/webapi/treatment/get-treatment-result-image-small/"+item.getId()+"?hospital_id="+operation_params.getHospital_id());
                        pic.add(mPicModifyBean);
                    }
                }

                // The views are updated on the main thread, after both datas and pic are filled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData(GsonUtil.fromJson(response,"yj_treatment",YjTreatment.class));
                    }
                });
            }
            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void setViewData(YjTreatment yj_treatment) {

        sdv.setImageURI(Uri.parse(UserInfoUtil.qrcode(yj_treatment.getUser_id())));
        tvQRCode.setText((TextUtils.isEmpty(yj_treatment.getName()) ? "" : yj_treatment.getName()+" ")+"ID:"+(TextUtils.isEmpty(yj_treatment.getUser_id()) ? "" : yj_treatment.getUser_id() ));
        // The refund message appears when the filter kept no group.
        tvNoticeText.setText(datas.size()==0 ?"该验单已退费":"检查报告");
        tvCheckRemark.setText(yj_treatment.getCheck_remark());

        // The menu and its listener are set only when there are result images, so onClick can open
        // the pager only when pic has entries.
        if(pic.size()>0) {
            ctb.setMenuText("查看报告");
            ctb.setMenuOnClickListener(this);
        }

        // With no groups, the adapter never receives the list and keeps whatever data it already
        // held.
        if (datas.size()>0) {
            mTaskInspectionReportActivityAdapter.setDatas(datas);
            mTaskInspectionReportActivityAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the toolbar menu container is handled; any other id is ignored.
            case R.id.ctb_fl_menu:
                Bundle bundle = new Bundle();
                // The same pic list built in getData is passed to the pager as a parcelable array
                // list under the key "pic".
                bundle.putParcelableArrayList("pic", pic);
                Intent intent = new Intent(getApplicationContext(), AppPicViewPagerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // Runs right after the pager starts, so the read status is sent every time the
                // menu is tapped, not once.
                readed();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the user, hospital and order ids from the intent extra to the server's report-read
     * endpoint. Both callbacks are empty, so neither the response nor a failure reaches the
     * screen.
     */
    private void readed(){
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        HashMap<String,String> hm = new HashMap<>();
        hm.put("user_id",operation_params.getUser_id());
        hm.put("hospital_id",operation_params.getHospital_id());
        hm.put("yj_treatment_id",operation_params.getYj_treatment_id());
        NetworkRequest.post("https://api.hospital.example/patient-api/webapi/treatment/yj-treatment-status-report-readed", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

}
