/*
 * Backs a list of image-based health reports. Each row shows the capture time and report name
 * under labels from string resources, the findings and result texts, a flag marker and an optional
 * selection image. setDatas and setBrowse configure the adapter. setOnClickListener must be called
 * before rows are first inflated, because getView attaches the listener only to new rows. Clicks
 * on the selection image and on the tv view go to that one caller-supplied listener, which can
 * read the row position from the clicked view's tag.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.HealthReport;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class HealthReportAdapter extends BaseAdapter {
    /**
     * Held by reference; null is treated as an empty list, so getView is not reached with it.
     */
    private ArrayList<HealthReport> data;
    /**
     * Read only when a row is inflated, so changing it later does not reach rows that already
     * exist.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * When true, the selection image is removed from the layout with GONE and its tag is left as
     * it was.
     */
    private boolean isBrowse;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setBrowse(boolean browse) {
        isBrowse = browse;
    }

    public void setDatas(ArrayList<HealthReport> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder mVH = null;
        if (v == null) {
            v = View.inflate(AppUtil.getContext(), R.layout.item_health_hospital_services_health_report, null);
            mVH = new ViewHolder(v);
            // Both views share one listener, and their integer tags, set on each bind below, tell
            // the listener which report was tapped.
            mVH.iv.setOnClickListener(mOnClickListener);
            mVH.tv.setOnClickListener(mOnClickListener);
            v.setTag(mVH);
        } else {
            // A reused row brings its holder back from the tag set when it was inflated.
            mVH = (ViewHolder) v.getTag();
        }

        HealthReport healthReport = data.get(i);
        if (isBrowse) {
            mVH.iv.setVisibility(View.GONE);
        } else {
            mVH.iv.setVisibility(View.VISIBLE);
            mVH.iv.setSelected(healthReport.isSelect());
            mVH.iv.setTag(i);
        }
        // The label text is placed directly before the value: with label L and pac_time T the text
        // is L followed by T, with no separator added here.
        mVH.tvPacTime.setText(new StringBuilder(AppUtil.getContext().getString(R.string.health_video_report_list_item_label_pac_time)).append(healthReport.getPac_time()).toString());
        mVH.tvReportName.setText(new StringBuilder(AppUtil.getContext().getString(R.string.health_video_report_list_item_label_report_name)).append(healthReport.getReport_name()).toString());
        mVH.tvImageSeen.setText(healthReport.getImage_seen());
        mVH.tvImageResult.setText(healthReport.getImage_result());
        // Only the string "1" shows the flag; INVISIBLE hides it while keeping its space in the
        // row.
        if ("1".equals(healthReport.getFlag())) {
            mVH.flFlag.setVisibility(View.VISIBLE);
        } else {
            mVH.flFlag.setVisibility(View.INVISIBLE);
        }
        // The tv tag is set even in browse mode, unlike the image tag, so clicks on tv carry the
        // current position.
        mVH.tv.setTag(i);

        return v;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvPacTime)
        TextView tvPacTime;
        @BindView(R.id.tvReportName)
        TextView tvReportName;
        @BindView(R.id.tvImageSeen)
        TextView tvImageSeen;
        @BindView(R.id.tvImageResult)
        TextView tvImageResult;
        @BindView(R.id.flFlag)
        FrameLayout flFlag;
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View v) {
            // Fills the seven annotated fields from v; the Unbinder it returns is discarded.
            ButterKnife.bind(this, v);
        }
    }
}
