/*
 * Shows the details of one inspection order: it fetches the order and its items from the server,
 * groups the items that still have a remaining count, and lists them in an expandable list.
 * onCreate calls initView first, which inflates a header and a footer and looks up their views,
 * then getData, which sends the request. The success callback fills datas with the groups. It then
 * posts setViewData to the UI thread, which fills the header and footer and gives datas to the
 * adapter. The order ids come from the "OperationParams" extra of the launching intent, and the
 * toolbar title comes from its "title" extra.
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
import com.ant.health.adapter.TaskInspectActivityAdapter;
import com.ant.health.entity.ListOrtiItem;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.YjTreatment;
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

public class TaskInspectActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects only ctb and elv; the other view fields sit in the list
     * header and footer, so initView finds them by hand.
     */
    @BindView(R.id.ctb)CustomToolBar ctb;
    @BindView(R.id.elv)ExpandableListView elv;
    SimpleDraweeView sdv;
    TextView tvQRCode;
    TextView tvNoticeText;
    TextView tvCheckRemark;

    /**
     * Filled by the success callback and then passed whole to the adapter in setViewData, so the
     * grouping must finish before setViewData runs.
     */
    private ArrayList<ListOrtiItem> datas = new ArrayList();
    private TaskInspectActivityAdapter mTaskInspectActivityAdapter = new TaskInspectActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_inspect);
        // Must follow setContentView, because the bound ids are looked up in that layout.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        ctb.setTitleText(getIntent().getStringExtra("title"));

        // All header sizes scale with the screen width; at 1080 px the helper image is 1080x1080,
        // the QR box 810x540, the QR image 270x270 and the notice 864x270.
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

        View footer = View.inflate(getApplicationContext(), R.layout.activity_task_inspect_footer,null);
        tvCheckRemark= (TextView) footer.findViewById(R.id.tvCheckRemark);

        elv.setAdapter(mTaskInspectActivityAdapter);
        elv.addHeaderView(header);
        elv.addFooterView(footer);
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        // The request cannot be built without this extra, since both query ids are read from it.
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        HashMap<String,String> hm = new HashMap<>();
        hm.put("yj_treatment_id",operation_params.getYj_treatment_id());
        hm.put("hospital_id",operation_params.getHospital_id());
        hm.put("need_stander_remark","0");
        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/treatment/get-yj-treatment-details-and-result", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(final String response) {
                dismissCustomLoading();
                ArrayList<YjTreatment> temps = GsonUtil.fromJson(response,"list_orti",new TypeToken<ArrayList<YjTreatment>>(){}.getType());
                // i is the index of the most recently created group. For example, take parent ids
                // A, A, B, A with leave counts "1", "0", "2", "1". Index 0 opens group 0. Index 1
                // is skipped. Index 2 (B) differs from group 0's first item, so it opens group 1.
                // Index 3 (A) is compared only with group 1, so it opens group 2.
                int i = 0;
                // Consecutive items sharing a parent id go into the same group; refunded items are skipped
                for (int index = 0; index <temps.size(); index++) {
                    YjTreatment temp = temps.get(index);
                    if (!TextUtils.isEmpty(temp.getLeave_count()) && !"0".equals(temp.getLeave_count())) {
                        if(index!=0 && datas.size()!= 0 && datas.get(i).getmYjTreatment().get(0).getTreatment_info_parent_id().equals(temp.getTreatment_info_parent_id())) {
                            datas.get(i).getmYjTreatment().add(temp);
                        }else {
                            // i is set to the current size before the add, so it equals the new
                            // group's index.
                            i = datas.size();
                            ListOrtiItem data = new ListOrtiItem();
                            ArrayList<YjTreatment> mYjTreatment = new ArrayList<>();
                            mYjTreatment.add(temp);
                            data.setmYjTreatment(mYjTreatment);
                            datas.add(data);
                        }
                    }
                }
                // The header views and the adapter are changed through runOnUiThread, so this part
                // runs on the main thread.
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
        // The QR image is loaded from the URI that UserInfoUtil.qrcode builds from the user id.
        sdv.setImageURI(Uri.parse(UserInfoUtil.qrcode(yj_treatment.getUser_id())));
        // Shows "name ID:userid"; a missing name drops the name and its space, and a missing user
        // id leaves "ID:" bare.
        tvQRCode.setText((TextUtils.isEmpty(yj_treatment.getName()) ? "" : yj_treatment.getName()+" ")+"ID:"+(TextUtils.isEmpty(yj_treatment.getUser_id()) ? "" : yj_treatment.getUser_id() ));
        // The refund message appears when no group survived the filter, that is, when every item
        // had an empty or "0" leave count or the list was empty.
        tvNoticeText.setText(datas.size()==0 ?"该验单已退费":"检查报告");
        tvCheckRemark.setText(yj_treatment.getCheck_remark());
        mTaskInspectActivityAdapter.setDatas(datas);
        mTaskInspectActivityAdapter.notifyDataSetChanged();
    }
}
